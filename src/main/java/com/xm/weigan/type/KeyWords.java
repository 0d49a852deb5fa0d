/*
 * Wraps a single keyword field that Gson fills by its JSON name.
 */
package com.xm.weigan.type;

/*
热门搜索的关键字类
 */
public class KeyWords {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
