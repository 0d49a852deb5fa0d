/*
 * Holds one banner as Gson fills it from the banner response; the fields keep the JSON key names,
 * so renaming one breaks parsing.
 */
package com.xm.weigan.type;

public class Banner {
    private String id;
    private String pic_url;
    private String jump_url;
    private String sort;

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    /**
     * Setters exist only for pic_url and jump_url; id and sort can only be read.
     */
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getSort() {
        return sort;
    }
}
