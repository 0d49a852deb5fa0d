package com.xm.weigan;

public final class R {
    public static final class anim {
        public static final int arrow_rotate_close=0x7f040000;
        public static final int arrow_rotate_open=0x7f040001;
        public static final int dialog_anim_in=0x7f040002;
        public static final int dialog_anim_out=0x7f040003;
        public static final int push_left_in=0x7f040004;
        public static final int push_left_out=0x7f040005;
        public static final int push_right_in=0x7f040006;
        public static final int push_right_out=0x7f040007;
        public static final int umeng_socialize_fade_in=0x7f040008;
        public static final int umeng_socialize_fade_out=0x7f040009;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000a;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04000b;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04000c;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04000d;
        public static final int welcome_loading=0x7f04000e;
        public static final int welcome_loading_test=0x7f04000f;
    }
    public static final class attr {
        public static final int absListViewStyle=0x7f01000c;
        public static final int accessibilityFocusable=0x7f010059;
        public static final int addStatesFromChildren=0x7f010061;
        public static final int alpha=0x7f010049;
        public static final int alwaysDrawnWithCache=0x7f010060;
        public static final int animateLayoutChanges=0x7f01005a;
        public static final int animationCache=0x7f01005e;
        public static final int cacheColorHint=0x7f01006a;
        public static final int centered=0x7f01007a;
        public static final int choiceMode=0x7f01006d;
        public static final int clickable=0x7f01003b;
        public static final int clipChildren=0x7f01005b;
        public static final int clipPadding=0x7f010080;
        public static final int clipToPadding=0x7f01005c;
        public static final int color=0x7f010005;
        public static final int colorkk=0x7f010008;
        public static final int contentDescription=0x7f010046;
        public static final int count=0x7f010000;
        public static final int descendantFocusability=0x7f010062;
        public static final int dividerHeight=0x7f01006f;
        public static final int drawSelectorOnTop=0x7f010065;
        public static final int drawingCacheQuality=0x7f01003f;
        public static final int duplicateParentState=0x7f010041;
        public static final int fadeDelay=0x7f01008c;
        public static final int fadeLength=0x7f01008d;
        public static final int fadeScrollbars=0x7f010029;
        public static final int fades=0x7f01008b;
        public static final int fadingEdge=0x7f010033;
        public static final int fadingEdgeLength=0x7f010035;
        public static final int fastScrollAlwaysVisible=0x7f01006e;
        public static final int fastScrollEnabled=0x7f01006b;
        public static final int filterTouchesWhenObscured=0x7f01003e;
        public static final int fitsSystemWindows=0x7f010025;
        public static final int focusable=0x7f010022;
        public static final int focusableInTouchMode=0x7f010023;
        public static final int footerColor=0x7f010081;
        public static final int footerDividersEnabled=0x7f010071;
        public static final int footerIndicatorHeight=0x7f010084;
        public static final int footerIndicatorStyle=0x7f010083;
        public static final int footerIndicatorUnderlinePadding=0x7f010085;
        public static final int footerLineHeight=0x7f010082;
        public static final int footerPadding=0x7f010086;
        public static final int gapWidth=0x7f01007f;
        public static final int hapticFeedbackEnabled=0x7f010045;
        public static final int headerDividersEnabled=0x7f010070;
        public static final int icon=0x7f010007;
        public static final int id=0x7f010017;
        public static final int importantForAccessibility=0x7f010058;
        public static final int isScrollContainer=0x7f010028;
        public static final int keepScreenOn=0x7f010040;
        public static final int layerType=0x7f010054;
        public static final int layoutAnimation=0x7f01005d;
        public static final int layoutDirection=0x7f010055;
        public static final int linePosition=0x7f010087;
        public static final int lineWidth=0x7f01007e;
        public static final int listSelector=0x7f010064;
        public static final int listViewStyle=0x7f01000d;
        public static final int longClickable=0x7f01003c;
        public static final int minHeight=0x7f010042;
        public static final int minWidth=0x7f010043;
        public static final int nextFocusDown=0x7f010039;
        public static final int nextFocusForward=0x7f01003a;
        public static final int nextFocusLeft=0x7f010036;
        public static final int nextFocusRight=0x7f010037;
        public static final int nextFocusUp=0x7f010038;
        public static final int normalColor=0x7f010003;
        public static final int onClick=0x7f010047;
        public static final int overScrollFooter=0x7f010073;
        public static final int overScrollHeader=0x7f010072;
        public static final int overScrollMode=0x7f010048;
        public static final int padding=0x7f01001b;
        public static final int paddingBottom=0x7f01001f;
        public static final int paddingEnd=0x7f010021;
        public static final int paddingLeft=0x7f01001c;
        public static final int paddingRight=0x7f01001e;
        public static final int paddingStart=0x7f010020;
        public static final int paddingTop=0x7f01001d;
        public static final int persistentDrawingCache=0x7f01005f;
        public static final int plaColumnNumber=0x7f01000e;
        public static final int plaColumnPaddingLeft=0x7f010010;
        public static final int plaColumnPaddingRight=0x7f010011;
        public static final int plaLandscapeColumnNumber=0x7f01000f;
        public static final int ptrArrowMarginRight=0x7f010014;
        public static final int ptrHeight=0x7f010012;
        public static final int ptrLastUpdateTextSize=0x7f010016;
        public static final int ptrSpinnerMarginRight=0x7f010013;
        public static final int ptrTextSize=0x7f010015;
        public static final int radius=0x7f010002;
        public static final int redTipsVisibility=0x7f01000b;
        public static final int requiresFadingEdge=0x7f010034;
        public static final int rotation=0x7f01004e;
        public static final int rotationX=0x7f01004f;
        public static final int rotationY=0x7f010050;
        public static final int saveEnabled=0x7f01003d;
        public static final int scaleX=0x7f010051;
        public static final int scaleY=0x7f010052;
        public static final int scrollX=0x7f010019;
        public static final int scrollY=0x7f01001a;
        public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010031;
        public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010032;
        public static final int scrollbarDefaultDelayBeforeFade=0x7f01002b;
        public static final int scrollbarFadeDuration=0x7f01002a;
        public static final int scrollbarSize=0x7f01002c;
        public static final int scrollbarStyle=0x7f010027;
        public static final int scrollbarThumbHorizontal=0x7f01002d;
        public static final int scrollbarThumbVertical=0x7f01002e;
        public static final int scrollbarTrackHorizontal=0x7f01002f;
        public static final int scrollbarTrackVertical=0x7f010030;
        public static final int scrollbars=0x7f010026;
        public static final int scrollingCache=0x7f010067;
        public static final int selectedBold=0x7f010088;
        public static final int selectedColor=0x7f01007b;
        public static final int seletedColor=0x7f010004;
        public static final int smoothScrollbar=0x7f01006c;
        public static final int soundEffectsEnabled=0x7f010044;
        public static final int space=0x7f010001;
        public static final int splitMotionEvents=0x7f010063;
        public static final int stackFromBottom=0x7f010066;
        public static final int strokeWidth=0x7f01007c;
        public static final int tag=0x7f010018;
        public static final int text=0x7f010006;
        public static final int textAlignment=0x7f010057;
        public static final int textDirection=0x7f010056;
        public static final int textFilterEnabled=0x7f010068;
        public static final int text_size=0x7f01000a;
        public static final int textkk=0x7f010009;
        public static final int titlePadding=0x7f010089;
        public static final int topPadding=0x7f01008a;
        public static final int transcriptMode=0x7f010069;
        public static final int transformPivotX=0x7f01004c;
        public static final int transformPivotY=0x7f01004d;
        public static final int translationX=0x7f01004a;
        public static final int translationY=0x7f01004b;
        public static final int unselectedColor=0x7f01007d;
        public static final int verticalScrollbarPosition=0x7f010053;
        public static final int visibility=0x7f010024;
        public static final int vpiCirclePageIndicatorStyle=0x7f010074;
        public static final int vpiIconPageIndicatorStyle=0x7f010075;
        public static final int vpiLinePageIndicatorStyle=0x7f010076;
        public static final int vpiTabPageIndicatorStyle=0x7f010078;
        public static final int vpiTitlePageIndicatorStyle=0x7f010077;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010079;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f0a0000;
        public static final int default_circle_indicator_snap=0x7f0a0001;
        public static final int default_line_indicator_centered=0x7f0a0002;
        public static final int default_title_indicator_selected_bold=0x7f0a0003;
        public static final int default_underline_indicator_fades=0x7f0a0004;
    }
    public static final class color {
        public static final int c_bt01=0x7f06000a;
        public static final int c_bt02=0x7f06000b;
        public static final int c_bt03=0x7f06000c;
        public static final int c_bt04=0x7f06000d;
        public static final int c_bt05=0x7f06000e;
        public static final int c_bt06=0x7f06000f;
        public static final int c_bt07=0x7f060010;
        public static final int c_bt08=0x7f060011;
        public static final int c_bt09=0x7f060012;
        public static final int default_circle_indicator_fill_color=0x7f06002c;
        public static final int default_circle_indicator_page_color=0x7f06002d;
        public static final int default_circle_indicator_stroke_color=0x7f06002e;
        public static final int default_line_indicator_selected_color=0x7f06002f;
        public static final int default_line_indicator_unselected_color=0x7f060030;
        public static final int default_title_indicator_footer_color=0x7f060031;
        public static final int default_title_indicator_selected_color=0x7f060032;
        public static final int default_title_indicator_text_color=0x7f060033;
        public static final int default_underline_indicator_selected_color=0x7f060034;
        public static final int gray=0x7f060004;
        public static final int half_dark=0x7f060016;
        public static final int light_gray=0x7f060008;
        public static final int light_red=0x7f060003;
        public static final int light_red_1=0x7f060015;
        public static final int radio_button_default=0x7f060013;
        public static final int radio_button_selected=0x7f060014;
        public static final int red=0x7f060002;
        public static final int share_time=0x7f060009;
        public static final int tab_background=0x7f060005;
        public static final int tab_default=0x7f060007;
        public static final int tab_select=0x7f060006;
        public static final int umeng_socialize_color_group=0x7f060018;
        public static final int umeng_socialize_comments_bg=0x7f060017;
        public static final int umeng_socialize_divider=0x7f06001b;
        public static final int umeng_socialize_edit_bg=0x7f060022;
        public static final int umeng_socialize_grid_divider_line=0x7f060023;
        public static final int umeng_socialize_list_item_bgcolor=0x7f06001a;
        public static final int umeng_socialize_list_item_textcolor=0x7f060019;
        public static final int umeng_socialize_text_friends_list=0x7f06001e;
        public static final int umeng_socialize_text_share_content=0x7f06001f;
        public static final int umeng_socialize_text_time=0x7f06001c;
        public static final int umeng_socialize_text_title=0x7f06001d;
        public static final int umeng_socialize_text_ucenter=0x7f060021;
        public static final int umeng_socialize_ucenter_bg=0x7f060020;
        public static final int vpi__background_holo_dark=0x7f060024;
        public static final int vpi__background_holo_light=0x7f060025;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060028;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f060029;
        public static final int vpi__bright_foreground_holo_dark=0x7f060026;
        public static final int vpi__bright_foreground_holo_light=0x7f060027;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f06002a;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f06002b;
        public static final int vpi__dark_theme=0x7f060035;
        public static final int vpi__light_theme=0x7f060036;
        public static final int white=0x7f060000;
        public static final int white_half=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int alphabet_size=0x7f070008;
        public static final int default_circle_indicator_radius=0x7f07000b;
        public static final int default_circle_indicator_stroke_width=0x7f07000c;
        public static final int default_line_indicator_gap_width=0x7f07000e;
        public static final int default_line_indicator_line_width=0x7f07000d;
        public static final int default_line_indicator_stroke_width=0x7f07000f;
        public static final int default_title_indicator_clip_padding=0x7f070010;
        public static final int default_title_indicator_footer_indicator_height=0x7f070012;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070013;
        public static final int default_title_indicator_footer_line_height=0x7f070011;
        public static final int default_title_indicator_footer_padding=0x7f070014;
        public static final int default_title_indicator_text_size=0x7f070015;
        public static final int default_title_indicator_title_padding=0x7f070016;
        public static final int default_title_indicator_top_padding=0x7f070017;
        public static final int dim_12=0x7f070006;
        public static final int dim_5=0x7f070005;
        public static final int jifen_exchange_tab_height=0x7f070003;
        public static final int menber_height=0x7f070004;
        public static final int nav_bar_text_size=0x7f070007;
        public static final int tab_image_size=0x7f070002;
        public static final int umeng_socialize_pad_window_height=0x7f070009;
        public static final int umeng_socialize_pad_window_width=0x7f07000a;
    }
    public static final class drawable {
        public static final int actionbar_btn_bg=0x7f020000;
        public static final int ad_button_015_refresh_down_arrow=0x7f020001;
        public static final int ad_product=0x7f020002;
        public static final int ad_search=0x7f020003;
        public static final int ad_search_main=0x7f020004;
        public static final int arrow=0x7f020005;
        public static final int back=0x7f020006;
        public static final int base_action_bar_bg=0x7f020007;
        public static final int base_tabpager_indicator_selected=0x7f020008;
        public static final int bg_checkin=0x7f020009;
        public static final int bg_empty_item=0x7f02000a;
        public static final int bg_login=0x7f02000b;
        public static final int bg_login_qq=0x7f02000c;
        public static final int bg_login_sina=0x7f02000d;
        public static final int bg_login_wx=0x7f02000e;
        public static final int bg_ractangle=0x7f02000f;
        public static final int bg_radio_button=0x7f020010;
        public static final int bg_search_exittext=0x7f020011;
        public static final int bg_start_app=0x7f020012;
        public static final int bt_share=0x7f020013;
        public static final int bt_share_new=0x7f020014;
        public static final int bt_to_top_new=0x7f020015;
        public static final int btn_style_one=0x7f020016;
        public static final int btn_style_one_default=0x7f020017;
        public static final int btn_style_one_disabled=0x7f020018;
        public static final int btn_style_one_focused=0x7f020019;
        public static final int btn_style_one_normal=0x7f02001a;
        public static final int btn_style_one_pressed=0x7f02001b;
        public static final int c1_background=0x7f02001c;
        public static final int c_btn01=0x7f02001d;
        public static final int c_btn02=0x7f02001e;
        public static final int c_btn03=0x7f02001f;
        public static final int c_btn04=0x7f020020;
        public static final int c_btn05=0x7f020021;
        public static final int c_btn06=0x7f020022;
        public static final int c_btn07=0x7f020023;
        public static final int c_btn08=0x7f020024;
        public static final int c_btn09=0x7f020025;
        public static final int c_btn10=0x7f020026;
        public static final int check_button_style=0x7f020027;
        public static final int checkin=0x7f020028;
        public static final int checkin_red=0x7f020029;
        public static final int corners_bg=0x7f02002a;
        public static final int corners_bg_transparent=0x7f02002b;
        public static final int f_btn1=0x7f02002c;
        public static final int f_btn1_1=0x7f02002d;
        public static final int f_btn2=0x7f02002e;
        public static final int f_btn2_2=0x7f02002f;
        public static final int f_btn3=0x7f020030;
        public static final int f_btn3_3=0x7f020031;
        public static final int f_btn4=0x7f020032;
        public static final int f_btn4_4=0x7f020033;
        public static final int f_btn5=0x7f020034;
        public static final int f_btn5_5=0x7f020035;
        public static final int feature_point=0x7f020036;
        public static final int feature_point_cur=0x7f020037;
        public static final int fg_checkin=0x7f020038;
        public static final int get_voucher=0x7f020039;
        public static final int get_voucher_white=0x7f02003a;
        public static final int greenprogress=0x7f02003b;
        public static final int guide00=0x7f02003c;
        public static final int guide01=0x7f02003d;
        public static final int guide02=0x7f02003e;
        public static final int ic_launcher=0x7f02003f;
        public static final int ic_login_qq_nor=0x7f020040;
        public static final int ic_login_qq_press=0x7f020041;
        public static final int ic_login_sina_nor=0x7f020042;
        public static final int ic_login_sina_press=0x7f020043;
        public static final int ic_login_wx_nor=0x7f020044;
        public static final int ic_login_wx_press=0x7f020045;
        public static final int img_category=0x7f020046;
        public static final int img_login=0x7f020047;
        public static final int img_resigter=0x7f020048;
        public static final int jifen_history_white=0x7f020049;
        public static final int loading=0x7f02004a;
        public static final int m_email=0x7f02004b;
        public static final int m_infomation=0x7f02004c;
        public static final int m_jifen=0x7f02004d;
        public static final int m_password=0x7f02004e;
        public static final int m_phone=0x7f02004f;
        public static final int m_qq=0x7f020050;
        public static final int m_username=0x7f020051;
        public static final int my_advertise=0x7f020052;
        public static final int my_infomation=0x7f020053;
        public static final int my_jifen_detail=0x7f020054;
        public static final int my_jifen_exchange=0x7f020055;
        public static final int my_jifen_exchange_history=0x7f020056;
        public static final int my_progress_indeterminate=0x7f020057;
        public static final int my_right_array=0x7f020058;
        public static final int my_voucher=0x7f020059;
        public static final int photo_background=0x7f02005a;
        public static final int quit=0x7f02005b;
        public static final int report_mistake=0x7f02005c;
        public static final int selector_tabtext=0x7f02005d;
        public static final int start_app=0x7f02005e;
        public static final int tab_indicator=0x7f02005f;
        public static final int tab_weixin_normal=0x7f020060;
        public static final int tag01=0x7f020061;
        public static final int tag02=0x7f020062;
        public static final int tag03=0x7f020063;
        public static final int test_drawable=0x7f020064;
        public static final int textview=0x7f020065;
        public static final int umeng_socialize_action_back=0x7f020066;
        public static final int umeng_socialize_action_back_normal=0x7f020067;
        public static final int umeng_socialize_action_back_selected=0x7f020068;
        public static final int umeng_socialize_at_button=0x7f020069;
        public static final int umeng_socialize_at_normal=0x7f02006a;
        public static final int umeng_socialize_at_selected=0x7f02006b;
        public static final int umeng_socialize_bind_bg=0x7f02006c;
        public static final int umeng_socialize_button_blue=0x7f02006d;
        public static final int umeng_socialize_button_grey=0x7f02006e;
        public static final int umeng_socialize_button_grey_blue=0x7f02006f;
        public static final int umeng_socialize_button_login=0x7f020070;
        public static final int umeng_socialize_button_login_normal=0x7f020071;
        public static final int umeng_socialize_button_login_pressed=0x7f020072;
        public static final int umeng_socialize_button_red=0x7f020073;
        public static final int umeng_socialize_button_red_blue=0x7f020074;
        public static final int umeng_socialize_button_white=0x7f020075;
        public static final int umeng_socialize_button_white_blue=0x7f020076;
        public static final int umeng_socialize_default_avatar=0x7f020077;
        public static final int umeng_socialize_douban_off=0x7f020078;
        public static final int umeng_socialize_douban_on=0x7f020079;
        public static final int umeng_socialize_facebook=0x7f02007a;
        public static final int umeng_socialize_fetch_image=0x7f02007b;
        public static final int umeng_socialize_follow_check=0x7f02007c;
        public static final int umeng_socialize_follow_off=0x7f02007d;
        public static final int umeng_socialize_follow_on=0x7f02007e;
        public static final int umeng_socialize_google=0x7f02007f;
        public static final int umeng_socialize_light_bar_bg=0x7f020080;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020081;
        public static final int umeng_socialize_location_ic=0x7f020082;
        public static final int umeng_socialize_location_off=0x7f020083;
        public static final int umeng_socialize_location_on=0x7f020084;
        public static final int umeng_socialize_nav_bar_bg=0x7f020085;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020086;
        public static final int umeng_socialize_oauth_check=0x7f020087;
        public static final int umeng_socialize_oauth_check_off=0x7f020088;
        public static final int umeng_socialize_oauth_check_on=0x7f020089;
        public static final int umeng_socialize_qq_off=0x7f02008a;
        public static final int umeng_socialize_qq_on=0x7f02008b;
        public static final int umeng_socialize_qzone_off=0x7f02008c;
        public static final int umeng_socialize_qzone_on=0x7f02008d;
        public static final int umeng_socialize_refersh=0x7f02008e;
        public static final int umeng_socialize_renren_off=0x7f02008f;
        public static final int umeng_socialize_renren_on=0x7f020090;
        public static final int umeng_socialize_search_icon=0x7f020091;
        public static final int umeng_socialize_shape_solid_black=0x7f020092;
        public static final int umeng_socialize_shape_solid_grey=0x7f020093;
        public static final int umeng_socialize_share_music=0x7f020094;
        public static final int umeng_socialize_share_pic=0x7f020095;
        public static final int umeng_socialize_share_to_button=0x7f020096;
        public static final int umeng_socialize_share_transparent_corner=0x7f020097;
        public static final int umeng_socialize_share_video=0x7f020098;
        public static final int umeng_socialize_shareboard_item_background=0x7f020099;
        public static final int umeng_socialize_sidebar_normal=0x7f02009a;
        public static final int umeng_socialize_sidebar_selected=0x7f02009b;
        public static final int umeng_socialize_sidebar_selector=0x7f02009c;
        public static final int umeng_socialize_sina_off=0x7f02009d;
        public static final int umeng_socialize_sina_on=0x7f02009e;
        public static final int umeng_socialize_title_back_bt=0x7f02009f;
        public static final int umeng_socialize_title_back_bt_normal=0x7f0200a0;
        public static final int umeng_socialize_title_back_bt_selected=0x7f0200a1;
        public static final int umeng_socialize_title_right_bt=0x7f0200a2;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0200a3;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0200a4;
        public static final int umeng_socialize_title_tab_button_left=0x7f0200a5;
        public static final int umeng_socialize_title_tab_button_right=0x7f0200a6;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0200a7;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0200a8;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0200a9;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0200aa;
        public static final int umeng_socialize_twitter=0x7f0200ab;
        public static final int umeng_socialize_tx_off=0x7f0200ac;
        public static final int umeng_socialize_tx_on=0x7f0200ad;
        public static final int umeng_socialize_wechat=0x7f0200ae;
        public static final int umeng_socialize_wechat_gray=0x7f0200af;
        public static final int umeng_socialize_window_shadow_pad=0x7f0200b0;
        public static final int umeng_socialize_wxcircle=0x7f0200b1;
        public static final int umeng_socialize_wxcircle_gray=0x7f0200b2;
        public static final int umeng_socialize_x_button=0x7f0200b3;
        public static final int updating=0x7f0200b4;
        public static final int updating_spinner=0x7f0200b5;
        public static final int vpi__tab_indicator=0x7f0200b6;
        public static final int vpi__tab_selected_focused_holo=0x7f0200b7;
        public static final int vpi__tab_selected_holo=0x7f0200b8;
        public static final int vpi__tab_selected_pressed_holo=0x7f0200b9;
        public static final int vpi__tab_unselected_focused_holo=0x7f0200ba;
        public static final int vpi__tab_unselected_holo=0x7f0200bb;
        public static final int vpi__tab_unselected_pressed_holo=0x7f0200bc;
        public static final int welcome=0x7f0200bd;
        public static final int welcome_loading_bg=0x7f0200be;
        public static final int welcome_loading_item=0x7f0200bf;
    }
    public static final class id {
        public static final int ProgressBar=0x7f0500eb;
        public static final int action_bar=0x7f050033;
        public static final int action_settings=0x7f05013d;
        public static final int ad_category=0x7f050083;
        public static final int ad_category_temp=0x7f050082;
        public static final int ad_check=0x7f050085;
        public static final int ad_check_temp=0x7f050084;
        public static final int ad_hi=0x7f05008b;
        public static final int ad_image=0x7f05007e;
        public static final int ad_kkk=0x7f050080;
        public static final int ad_message=0x7f050086;
        public static final int ad_price=0x7f050081;
        public static final int ad_search_result=0x7f05007d;
        public static final int ad_show_time=0x7f050087;
        public static final int ad_time=0x7f050088;
        public static final int ad_title_kkk=0x7f05007f;
        public static final int afterDescendants=0x7f050027;
        public static final int all=0x7f050025;
        public static final int always=0x7f05000d;
        public static final int alwaysScroll=0x7f05002b;
        public static final int animation=0x7f050023;
        public static final int anyRtl=0x7f05001a;
        public static final int auto=0x7f05000a;
        public static final int auto_scroll_image=0x7f0500ab;
        public static final int auto_scroll_viewpager=0x7f0500ae;
        public static final int auto_scroll_viewpager_kk=0x7f0500d5;
        public static final int beforeDescendants=0x7f050026;
        public static final int blocksDescendants=0x7f050028;
        public static final int bottom=0x7f050031;
        public static final int bt_checkin=0x7f0500b4;
        public static final int bt_login=0x7f05004f;
        public static final int bt_search=0x7f050046;
        public static final int bt_share=0x7f0500bf;
        public static final int bt_singup=0x7f050070;
        public static final int button1=0x7f050078;
        public static final int card_list=0x7f0500f3;
        public static final int center=0x7f05001e;
        public static final int checkBox1=0x7f05006e;
        public static final int checkBox2=0x7f050073;
        public static final int checkBox3=0x7f050074;
        public static final int checkBox4=0x7f050075;
        public static final int checkBox5=0x7f050076;
        public static final int custom_textview=0x7f0500e1;
        public static final int defaultPosition=0x7f050010;
        public static final int disabled=0x7f050029;
        public static final int empty_list_view=0x7f0500c3;
        public static final int empty_view_gridview=0x7f0500f7;
        public static final int emptyview_item=0x7f0500a9;
        public static final int et_email=0x7f05006d;
        public static final int et_loing_password=0x7f05004e;
        public static final int et_loing_password_again=0x7f05006c;
        public static final int et_user_name=0x7f05004d;
        public static final int firstStrong=0x7f050019;
        public static final int fragment_container=0x7f050039;
        public static final int get_voucher=0x7f0500bb;
        public static final int gone=0x7f050002;
        public static final int gravity=0x7f05001b;
        public static final int gv_jifen_image=0x7f0500cb;
        public static final int gv_jifen_price=0x7f0500cd;
        public static final int gv_jifen_product_title=0x7f0500cc;
        public static final int gv_loading_footer=0x7f0500e9;
        public static final int gv_main_image=0x7f0500d0;
        public static final int gv_main_price=0x7f0500d2;
        public static final int gv_main_product_title=0x7f0500d1;
        public static final int gv_main_sales=0x7f0500d3;
        public static final int hardware=0x7f050014;
        public static final int header=0x7f050118;
        public static final int high=0x7f05000c;
        public static final int horizontal=0x7f050004;
        public static final int id_actionbar_share=0x7f050035;
        public static final int id_ad_listView=0x7f050062;
        public static final int id_addtime=0x7f0500db;
        public static final int id_autoscroll=0x7f0500d4;
        public static final int id_comfirm_exchange=0x7f050044;
        public static final int id_content=0x7f0500da;
        public static final int id_email_address=0x7f050066;
        public static final int id_ex_add=0x7f050042;
        public static final int id_ex_alipay=0x7f05003e;
        public static final int id_ex_email=0x7f05003c;
        public static final int id_ex_name=0x7f05003a;
        public static final int id_ex_note=0x7f050043;
        public static final int id_ex_qq=0x7f050040;
        public static final int id_ex_tel=0x7f05003b;
        public static final int id_exchange=0x7f0500cf;
        public static final int id_get_voucher=0x7f050045;
        public static final int id_indicator=0x7f05006b;
        public static final int id_indicator_five=0x7f050097;
        public static final int id_indicator_four=0x7f050096;
        public static final int id_indicator_one=0x7f050093;
        public static final int id_indicator_three=0x7f050095;
        public static final int id_indicator_two=0x7f050094;
        public static final int id_jifen=0x7f050065;
        public static final int id_jifen_detail=0x7f0500b7;
        public static final int id_jifen_exchange=0x7f0500b8;
        public static final int id_jifen_exchange_history=0x7f0500b9;
        public static final int id_jifen_listView=0x7f05004b;
        public static final int id_leftalign=0x7f0500e3;
        public static final int id_main_gridview=0x7f0500b2;
        public static final int id_my_Voucher=0x7f0500ba;
        public static final int id_my_ad=0x7f0500be;
        public static final int id_my_infomation=0x7f0500b6;
        public static final int id_nine_listView=0x7f0500c2;
        public static final int id_num=0x7f0500ce;
        public static final int id_qq_num=0x7f050067;
        public static final int id_quit=0x7f050063;
        public static final int id_search_ad_product=0x7f0500bc;
        public static final int id_show_ad_product=0x7f0500bd;
        public static final int id_special_gridview=0x7f0500ca;
        public static final int id_taobao=0x7f05007c;
        public static final int id_tel_num=0x7f050068;
        public static final int id_tv_addtime=0x7f05004a;
        public static final int id_tv_content=0x7f050048;
        public static final int id_tv_jifen=0x7f050049;
        public static final int id_uaername=0x7f050064;
        public static final int id_update_info=0x7f050069;
        public static final int id_user_name=0x7f0500b3;
        public static final int id_viewpager=0x7f05006a;
        public static final int id_webview=0x7f05009b;
        public static final int id_welcome_loading=0x7f05009d;
        public static final int ifContentScrolls=0x7f05000e;
        public static final int indicator=0x7f050098;
        public static final int inherit=0x7f050017;
        public static final int insideInset=0x7f050007;
        public static final int insideOverlay=0x7f050006;
        public static final int invisible=0x7f050000;
        public static final int it_ad_category=0x7f0500d8;
        public static final int it_ad_status=0x7f0500d9;
        public static final int it_ad_time=0x7f0500d7;
        public static final int it_ad_title=0x7f0500d6;
        public static final int iv_auto_scroll=0x7f0500aa;
        public static final int iv_navigation=0x7f0500c0;
        public static final int iv_start_app=0x7f0500c1;
        public static final int iv_welcome=0x7f05009c;
        public static final int left=0x7f050011;
        public static final int like=0x7f0500f5;
        public static final int list=0x7f0500f6;
        public static final int listView=0x7f05010a;
        public static final int listitem_count=0x7f0500e2;
        public static final int listitem_image=0x7f0500dc;
        public static final int listitem_price=0x7f0500df;
        public static final int listitem_promotion_price=0x7f0500de;
        public static final int listitem_sales=0x7f0500e0;
        public static final int listitem_title=0x7f0500dd;
        public static final int ll_add=0x7f050041;
        public static final int ll_alipay=0x7f05003d;
        public static final int ll_qq=0x7f05003f;
        public static final int locale=0x7f050018;
        public static final int login_by_qq=0x7f050051;
        public static final int login_by_sina=0x7f050052;
        public static final int login_by_sina_a=0x7f050071;
        public static final int login_by_wx=0x7f050050;
        public static final int low=0x7f05000b;
        public static final int ltr=0x7f050015;
        public static final int multipleChoice=0x7f05002d;
        public static final int multipleChoiceModal=0x7f05002e;
        public static final int never=0x7f05000f;
        public static final int no=0x7f050022;
        public static final int none=0x7f050003;
        public static final int normal=0x7f05002a;
        public static final int outsideInset=0x7f050009;
        public static final int outsideOverlay=0x7f050008;
        public static final int pager=0x7f050099;
        public static final int points=0x7f0500b0;
        public static final int progress=0x7f0500a8;
        public static final int progressBar1=0x7f0500ea;
        public static final int progress_bar_parent=0x7f050123;
        public static final int ptr_id_arrow=0x7f0500f1;
        public static final int ptr_id_header=0x7f0500ed;
        public static final int ptr_id_header_container=0x7f0500ec;
        public static final int ptr_id_last_updated=0x7f0500f0;
        public static final int ptr_id_spinner=0x7f0500f2;
        public static final int ptr_id_text=0x7f0500ef;
        public static final int ptr_id_textwrapper=0x7f0500ee;
        public static final int radio_button_four=0x7f0500c8;
        public static final int radio_button_group=0x7f0500c4;
        public static final int radio_button_one=0x7f0500c5;
        public static final int radio_button_three=0x7f0500c7;
        public static final int radio_button_two=0x7f0500c6;
        public static final int report_mistake=0x7f050092;
        public static final int report_mistake_other_msg=0x7f050077;
        public static final int right=0x7f050012;
        public static final int riv_01=0x7f05009f;
        public static final int riv_02=0x7f0500a0;
        public static final int riv_03=0x7f0500a1;
        public static final int riv_04=0x7f0500a2;
        public static final int riv_05=0x7f0500a3;
        public static final int riv_06=0x7f0500a4;
        public static final int riv_07=0x7f0500a5;
        public static final int riv_08=0x7f0500a6;
        public static final int riv_09=0x7f0500a7;
        public static final int rtl=0x7f050016;
        public static final int scrolling=0x7f050024;
        public static final int search_result_container=0x7f05007b;
        public static final int search_text=0x7f050109;
        public static final int search_words=0x7f050079;
        public static final int section=0x7f050106;
        public static final int service_term=0x7f05006f;
        public static final int show_ad_01=0x7f05008c;
        public static final int show_ad_02=0x7f05008d;
        public static final int show_ad_03=0x7f05008e;
        public static final int show_ad_04=0x7f05008f;
        public static final int show_ad_05=0x7f050090;
        public static final int show_ad_06=0x7f050091;
        public static final int singleChoice=0x7f05002c;
        public static final int slideBar=0x7f05010b;
        public static final int software=0x7f050013;
        public static final int start_get_voucher=0x7f05004c;
        public static final int start_jifen_exchange_history=0x7f050047;
        public static final int start_search=0x7f05007a;
        public static final int stretch_panel=0x7f0500b1;
        public static final int sv_main=0x7f0500ad;
        public static final int sv_today_special=0x7f0500c9;
        public static final int tab_five=0x7f05005f;
        public static final int tab_four=0x7f05005c;
        public static final int tab_iv_five=0x7f050060;
        public static final int tab_iv_four=0x7f05005d;
        public static final int tab_iv_one=0x7f050054;
        public static final int tab_iv_three=0x7f05005a;
        public static final int tab_iv_two=0x7f050057;
        public static final int tab_one=0x7f050053;
        public static final int tab_three=0x7f050059;
        public static final int tab_tv_five=0x7f050061;
        public static final int tab_tv_four=0x7f05005e;
        public static final int tab_tv_one=0x7f050055;
        public static final int tab_tv_three=0x7f05005b;
        public static final int tab_tv_two=0x7f050058;
        public static final int tab_two=0x7f050056;
        public static final int textEnd=0x7f05001d;
        public static final int textStart=0x7f05001c;
        public static final int textView1=0x7f050072;
        public static final int textView2=0x7f0500e4;
        public static final int textView3=0x7f0500e5;
        public static final int textView4=0x7f0500e6;
        public static final int textView5=0x7f0500e7;
        public static final int textView6=0x7f0500e8;
        public static final int textview=0x7f0500ac;
        public static final int thumbnail=0x7f0500f4;
        public static final int title=0x7f050107;
        public static final int top=0x7f050032;
        public static final int triangle=0x7f05002f;
        public static final int tv=0x7f05009e;
        public static final int tv_back=0x7f050034;
        public static final int tv_checkin_actionbar=0x7f050038;
        public static final int tv_option=0x7f050037;
        public static final int tv_title=0x7f050036;
        public static final int umeng_socialize_alert_body=0x7f05010e;
        public static final int umeng_socialize_alert_button=0x7f050110;
        public static final int umeng_socialize_alert_footer=0x7f05010f;
        public static final int umeng_socialize_avatar_imv=0x7f0500fd;
        public static final int umeng_socialize_bind_cancel=0x7f050117;
        public static final int umeng_socialize_bind_douban=0x7f050115;
        public static final int umeng_socialize_bind_no_tip=0x7f050116;
        public static final int umeng_socialize_bind_qzone=0x7f050111;
        public static final int umeng_socialize_bind_renren=0x7f050114;
        public static final int umeng_socialize_bind_sina=0x7f050113;
        public static final int umeng_socialize_bind_tel=0x7f050112;
        public static final int umeng_socialize_first_area=0x7f05011b;
        public static final int umeng_socialize_first_area_title=0x7f05011a;
        public static final int umeng_socialize_follow=0x7f050120;
        public static final int umeng_socialize_follow_check=0x7f050121;
        public static final int umeng_socialize_follow_layout=0x7f050127;
        public static final int umeng_socialize_full_alert_dialog_divider=0x7f05011e;
        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0500ff;
        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f050101;
        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f050100;
        public static final int umeng_socialize_line_serach=0x7f050108;
        public static final int umeng_socialize_list_fds=0x7f0500fa;
        public static final int umeng_socialize_list_fds_root=0x7f0500fc;
        public static final int umeng_socialize_list_progress=0x7f0500fb;
        public static final int umeng_socialize_list_recently_fds_root=0x7f0500f9;
        public static final int umeng_socialize_location_ic=0x7f050129;
        public static final int umeng_socialize_location_progressbar=0x7f05012a;
        public static final int umeng_socialize_platforms_lv=0x7f050104;
        public static final int umeng_socialize_platforms_lv_second=0x7f050105;
        public static final int umeng_socialize_post_fetch_image=0x7f050131;
        public static final int umeng_socialize_progress=0x7f05010c;
        public static final int umeng_socialize_second_area=0x7f05011d;
        public static final int umeng_socialize_second_area_title=0x7f05011c;
        public static final int umeng_socialize_share_at=0x7f05012b;
        public static final int umeng_socialize_share_bottom_area=0x7f050126;
        public static final int umeng_socialize_share_edittext=0x7f05012f;
        public static final int umeng_socialize_share_info=0x7f050103;
        public static final int umeng_socialize_share_location=0x7f050128;
        public static final int umeng_socialize_share_previewImg=0x7f05012c;
        public static final int umeng_socialize_share_previewImg_progressbar=0x7f05012e;
        public static final int umeng_socialize_share_previewImg_remove=0x7f05012d;
        public static final int umeng_socialize_share_root=0x7f050124;
        public static final int umeng_socialize_share_titlebar=0x7f050125;
        public static final int umeng_socialize_share_word_num=0x7f050130;
        public static final int umeng_socialize_shareboard_image=0x7f050132;
        public static final int umeng_socialize_shareboard_pltform_name=0x7f050133;
        public static final int umeng_socialize_spinner_img=0x7f050134;
        public static final int umeng_socialize_spinner_txt=0x7f050135;
        public static final int umeng_socialize_switcher=0x7f0500f8;
        public static final int umeng_socialize_text_view=0x7f0500fe;
        public static final int umeng_socialize_tipinfo=0x7f05010d;
        public static final int umeng_socialize_title=0x7f050102;
        public static final int umeng_socialize_title_bar_leftBt=0x7f050136;
        public static final int umeng_socialize_title_bar_middleTv=0x7f050137;
        public static final int umeng_socialize_title_bar_middle_tab=0x7f050138;
        public static final int umeng_socialize_title_bar_rightBt=0x7f05013b;
        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f05013c;
        public static final int umeng_socialize_title_middle_left=0x7f050139;
        public static final int umeng_socialize_title_middle_right=0x7f05013a;
        public static final int umeng_socialize_titlebar=0x7f05011f;
        public static final int umeng_xp_ScrollView=0x7f050119;
        public static final int underline=0x7f050030;
        public static final int user_jifen=0x7f0500b5;
        public static final int vertical=0x7f050005;
        public static final int viewEnd=0x7f050020;
        public static final int viewStart=0x7f05001f;
        public static final int view_pager_index=0x7f0500af;
        public static final int visible=0x7f050001;
        public static final int voucher_title=0x7f05009a;
        public static final int webView=0x7f050122;
        public static final int web_view_share=0x7f050089;
        public static final int webkit=0x7f05008a;
        public static final int yes=0x7f050021;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0b0000;
        public static final int default_title_indicator_footer_indicator_style=0x7f0b0001;
        public static final int default_title_indicator_line_position=0x7f0b0002;
        public static final int default_underline_indicator_fade_delay=0x7f0b0003;
        public static final int default_underline_indicator_fade_length=0x7f0b0004;
    }
    public static final class layout {
        public static final int action_bar=0x7f030000;
        public static final int activity_category=0x7f030001;
        public static final int activity_exchange=0x7f030002;
        public static final int activity_get_voucher=0x7f030003;
        public static final int activity_jifen_detail=0x7f030004;
        public static final int activity_jifen_exchange=0x7f030005;
        public static final int activity_jifen_history=0x7f030006;
        public static final int activity_jifen_voucher=0x7f030007;
        public static final int activity_login=0x7f030008;
        public static final int activity_main=0x7f030009;
        public static final int activity_my_advertise=0x7f03000a;
        public static final int activity_myinfo=0x7f03000b;
        public static final int activity_navigation=0x7f03000c;
        public static final int activity_register=0x7f03000d;
        public static final int activity_report_mistake=0x7f03000e;
        public static final int activity_search=0x7f03000f;
        public static final int activity_search_advertise=0x7f030010;
        public static final int activity_service_term=0x7f030011;
        public static final int activity_show_ad_webview=0x7f030012;
        public static final int activity_show_advertise_product=0x7f030013;
        public static final int activity_show_webview=0x7f030014;
        public static final int activity_view_pager_main=0x7f030015;
        public static final int activity_viewpager=0x7f030016;
        public static final int activity_voucher=0x7f030017;
        public static final int activity_webview=0x7f030018;
        public static final int activity_welcome=0x7f030019;
        public static final int auto_complete_item=0x7f03001a;
        public static final int category_content_tab=0x7f03001b;
        public static final int category_stretch_tab=0x7f03001c;
        public static final int category_tabs=0x7f03001d;
        public static final int custon_dialog=0x7f03001e;
        public static final int emptyview_gridview_item=0x7f03001f;
        public static final int fragment_auto_scroll=0x7f030020;
        public static final int fragment_image_auto_scroll=0x7f030021;
        public static final int fragment_item=0x7f030022;
        public static final int fragment_main=0x7f030023;
        public static final int fragment_my=0x7f030024;
        public static final int fragment_navigation=0x7f030025;
        public static final int fragment_nine_free_ship=0x7f030026;
        public static final int fragment_today_special=0x7f030027;
        public static final int fragment_today_special_viewpager=0x7f030028;
        public static final int fragment_two_column_gridview=0x7f030029;
        public static final int griditem_jifen_product=0x7f03002a;
        public static final int griditem_main_product=0x7f03002b;
        public static final int griditem_main_product_test=0x7f03002c;
        public static final int item_auto_scroll_view_pager=0x7f03002d;
        public static final int line_divider=0x7f03002e;
        public static final int listitem_advertise_products=0x7f03002f;
        public static final int listitem_jifen=0x7f030030;
        public static final int listitem_nine=0x7f030031;
        public static final int listitem_tmall=0x7f030032;
        public static final int listitem_voucher=0x7f030033;
        public static final int loading_footer=0x7f030034;
        public static final int progress_logining=0x7f030035;
        public static final int progressbar=0x7f030036;
        public static final int pull_to_refresh_header=0x7f030037;
        public static final int sample_item=0x7f030038;
        public static final int sample_pull_to_refresh_act=0x7f030039;
        public static final int search_result_empty_view=0x7f03003a;
        public static final int tab_dividor=0x7f03003b;
        public static final int umeng_bak_at_list=0x7f03003c;
        public static final int umeng_bak_at_list_item=0x7f03003d;
        public static final int umeng_bak_platform_item_simple=0x7f03003e;
        public static final int umeng_bak_platform_selector_dialog=0x7f03003f;
        public static final int umeng_socialize_at_item=0x7f030040;
        public static final int umeng_socialize_at_overlay=0x7f030041;
        public static final int umeng_socialize_at_view=0x7f030042;
        public static final int umeng_socialize_base_alert_dialog=0x7f030043;
        public static final int umeng_socialize_base_alert_dialog_button=0x7f030044;
        public static final int umeng_socialize_bind_select_dialog=0x7f030045;
        public static final int umeng_socialize_composer_header=0x7f030046;
        public static final int umeng_socialize_failed_load_page=0x7f030047;
        public static final int umeng_socialize_full_alert_dialog=0x7f030048;
        public static final int umeng_socialize_full_alert_dialog_item=0x7f030049;
        public static final int umeng_socialize_full_curtain=0x7f03004a;
        public static final int umeng_socialize_oauth_dialog=0x7f03004b;
        public static final int umeng_socialize_post_share=0x7f03004c;
        public static final int umeng_socialize_shareboard_item=0x7f03004d;
        public static final int umeng_socialize_simple_spinner_item=0x7f03004e;
        public static final int umeng_socialize_titile_bar=0x7f03004f;
        public static final int vertical_line_divider=0x7f030050;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int alert_dialog_cancel=0x7f08000d;
        public static final int alert_dialog_ok=0x7f08000c;
        public static final int app_name=0x7f080000;
        public static final int cancel=0x7f080004;
        public static final int com_facebook_loading=0x7f080049;
        public static final int hello_world=0x7f080001;
        public static final int main=0x7f080005;
        public static final int ok=0x7f080003;
        public static final int ptr_last_updated=0x7f080009;
        public static final int ptr_loading=0x7f080008;
        public static final int ptr_pull_to_refresh=0x7f080006;
        public static final int ptr_release_to_refresh=0x7f080007;
        public static final int pull_to_refresh_pull_label=0x7f08000e;
        public static final int pull_to_refresh_refreshing_label=0x7f080010;
        public static final int pull_to_refresh_release_label=0x7f08000f;
        public static final int pull_to_refresh_tap_label=0x7f080011;
        public static final int umeng_example_home_btn_plus=0x7f080042;
        public static final int umeng_socialize_back=0x7f080015;
        public static final int umeng_socialize_cancel_btn_str=0x7f080045;
        public static final int umeng_socialize_comment=0x7f080013;
        public static final int umeng_socialize_comment_detail=0x7f080014;
        public static final int umeng_socialize_content_hint=0x7f080044;
        public static final int umeng_socialize_friends=0x7f080017;
        public static final int umeng_socialize_img_des=0x7f080047;
        public static final int umeng_socialize_login=0x7f080022;
        public static final int umeng_socialize_login_qq=0x7f080021;
        public static final int umeng_socialize_msg_hor=0x7f08001d;
        public static final int umeng_socialize_msg_min=0x7f08001c;
        public static final int umeng_socialize_msg_sec=0x7f08001b;
        public static final int umeng_socialize_near_At=0x7f080016;
        public static final int umeng_socialize_network_break_alert=0x7f080012;
        public static final int umeng_socialize_send=0x7f080018;
        public static final int umeng_socialize_send_btn_str=0x7f080046;
        public static final int umeng_socialize_share=0x7f080048;
        public static final int umeng_socialize_share_content=0x7f080020;
        public static final int umeng_socialize_text_add_custom_platform=0x7f080041;
        public static final int umeng_socialize_text_authorize=0x7f080024;
        public static final int umeng_socialize_text_choose_account=0x7f080023;
        public static final int umeng_socialize_text_comment_hint=0x7f080028;
        public static final int umeng_socialize_text_douban_key=0x7f08003e;
        public static final int umeng_socialize_text_friend_list=0x7f080029;
        public static final int umeng_socialize_text_loading_message=0x7f080038;
        public static final int umeng_socialize_text_login_fail=0x7f080027;
        public static final int umeng_socialize_text_qq_key=0x7f08003b;
        public static final int umeng_socialize_text_qq_zone_key=0x7f08003c;
        public static final int umeng_socialize_text_renren_key=0x7f08003d;
        public static final int umeng_socialize_text_sina_key=0x7f08003a;
        public static final int umeng_socialize_text_tencent_key=0x7f080039;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f08002b;
        public static final int umeng_socialize_text_tencent_no_install=0x7f08002e;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f08002c;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f08002d;
        public static final int umeng_socialize_text_ucenter=0x7f080026;
        public static final int umeng_socialize_text_unauthorize=0x7f080025;
        public static final int umeng_socialize_text_visitor=0x7f08002a;
        public static final int umeng_socialize_text_waitting=0x7f08002f;
        public static final int umeng_socialize_text_waitting_message=0x7f080037;
        public static final int umeng_socialize_text_waitting_qq=0x7f080034;
        public static final int umeng_socialize_text_waitting_qzone=0x7f080035;
        public static final int umeng_socialize_text_waitting_redirect=0x7f080036;
        public static final int umeng_socialize_text_waitting_share=0x7f080043;
        public static final int umeng_socialize_text_waitting_weixin=0x7f080030;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f080031;
        public static final int umeng_socialize_text_waitting_yixin=0x7f080032;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f080033;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f080040;
        public static final int umeng_socialize_text_weixin_key=0x7f08003f;
        public static final int umeng_socialize_tip_blacklist=0x7f080019;
        public static final int umeng_socialize_tip_loginfailed=0x7f08001a;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f08001e;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f08001f;
        public static final int update=0x7f08000a;
        public static final int update_cancel=0x7f08000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int CustomTabPageIndicator=0x7f09000e;
        public static final int CustomTabPageIndicator_Text=0x7f09000f;
        public static final int DialogAnimation=0x7f090012;
        public static final int TextAppearance_TabPageIndicator=0x7f09000c;
        public static final int Theme_UMDefault=0x7f09001d;
        public static final int Theme_UMDialog=0x7f09001c;
        public static final int UasrName=0x7f090003;
        public static final int Widget=0x7f09000a;
        public static final int Widget_IconPageIndicator=0x7f09000d;
        public static final int Widget_TabPageIndicator=0x7f09000b;
        public static final int action_bar=0x7f090002;
        public static final int editText=0x7f090008;
        public static final int jifen_exchange=0x7f090007;
        public static final int jifen_title=0x7f090006;
        public static final int menber_style=0x7f090004;
        public static final int progress_dialog=0x7f090009;
        public static final int radiobutton_style=0x7f090010;
        public static final int report_checkbox_style=0x7f090013;
        public static final int result_value=0x7f090005;
        public static final int show_advertise_product_style=0x7f090011;
        public static final int umeng_socialize_action_bar_item_im=0x7f090015;
        public static final int umeng_socialize_action_bar_item_tv=0x7f090016;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f090014;
        public static final int umeng_socialize_dialog_anim_fade=0x7f09001a;
        public static final int umeng_socialize_dialog_animations=0x7f090019;
        public static final int umeng_socialize_divider=0x7f09001e;
        public static final int umeng_socialize_edit_padding=0x7f090020;
        public static final int umeng_socialize_list_item=0x7f09001f;
        public static final int umeng_socialize_popup_dialog=0x7f090018;
        public static final int umeng_socialize_popup_dialog_anim=0x7f090017;
        public static final int umeng_socialize_shareboard_animation=0x7f09001b;
    }
    public static final class styleable {
        /**
         @attr name com.xm.weigan:cacheColorHint
         */
        public static final int AbsListView_cacheColorHint = 6;
        /**
         @attr name com.xm.weigan:choiceMode
         */
        public static final int AbsListView_choiceMode = 9;
        /**
         @attr name com.xm.weigan:drawSelectorOnTop
         */
        public static final int AbsListView_drawSelectorOnTop = 1;
        /**
         @attr name com.xm.weigan:fastScrollAlwaysVisible
         */
        public static final int AbsListView_fastScrollAlwaysVisible = 10;
        /**
         @attr name com.xm.weigan:fastScrollEnabled
         */
        public static final int AbsListView_fastScrollEnabled = 7;
        /**
         @attr name com.xm.weigan:listSelector
         */
        public static final int AbsListView_listSelector = 0;
        /**
         @attr name com.xm.weigan:scrollingCache
         */
        public static final int AbsListView_scrollingCache = 3;
        /**
         @attr name com.xm.weigan:smoothScrollbar
         */
        public static final int AbsListView_smoothScrollbar = 8;
        /**
         @attr name com.xm.weigan:stackFromBottom
         */
        public static final int AbsListView_stackFromBottom = 2;
        /**
         @attr name com.xm.weigan:textFilterEnabled
         */
        public static final int AbsListView_textFilterEnabled = 4;
        /**
         @attr name com.xm.weigan:transcriptMode
         */
        public static final int AbsListView_transcriptMode = 5;
        /**
         @attr name com.xm.weigan:colorkk
         */
        public static final int ChangeColorIconWithTextView_colorkk = 1;
        /**
         @attr name com.xm.weigan:icon
         */
        public static final int ChangeColorIconWithTextView_icon = 0;
        /**
         @attr name com.xm.weigan:text_size
         */
        public static final int ChangeColorIconWithTextView_text_size = 3;
        /**
         @attr name com.xm.weigan:textkk
         */
        public static final int ChangeColorIconWithTextView_textkk = 2;
        /**
         @attr name com.xm.weigan:count
         */
        public static final int Indicator_count = 0;
        /**
         @attr name com.xm.weigan:normalColor
         */
        public static final int Indicator_normalColor = 3;
        /**
         @attr name com.xm.weigan:radius
         */
        public static final int Indicator_radius = 2;
        /**
         @attr name com.xm.weigan:seletedColor
         */
        public static final int Indicator_seletedColor = 4;
        /**
         @attr name com.xm.weigan:space
         */
        public static final int Indicator_space = 1;
        /**
         @attr name android:background
         */
        public static final int LinePageIndicator_android_background = 0;
        /**
         @attr name com.xm.weigan:centered
         */
        public static final int LinePageIndicator_centered = 1;
        /**
         @attr name com.xm.weigan:gapWidth
         */
        public static final int LinePageIndicator_gapWidth = 6;
        /**
         @attr name com.xm.weigan:lineWidth
         */
        public static final int LinePageIndicator_lineWidth = 5;
        /**
         @attr name com.xm.weigan:selectedColor
         */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
         @attr name com.xm.weigan:strokeWidth
         */
        public static final int LinePageIndicator_strokeWidth = 3;
        /**
         @attr name com.xm.weigan:unselectedColor
         */
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
         @attr name com.xm.weigan:dividerHeight
         */
        public static final int ListView_dividerHeight = 0;
        /**
         @attr name com.xm.weigan:footerDividersEnabled
         */
        public static final int ListView_footerDividersEnabled = 2;
        /**
         @attr name com.xm.weigan:headerDividersEnabled
         */
        public static final int ListView_headerDividersEnabled = 1;
        /**
         @attr name com.xm.weigan:overScrollFooter
         */
        public static final int ListView_overScrollFooter = 4;
        /**
         @attr name com.xm.weigan:overScrollHeader
         */
        public static final int ListView_overScrollHeader = 3;
        /**
         @attr name com.xm.weigan:plaColumnNumber
         */
        public static final int MultiColumnListView_plaColumnNumber = 0;
        /**
         @attr name com.xm.weigan:plaColumnPaddingLeft
         */
        public static final int MultiColumnListView_plaColumnPaddingLeft = 2;
        /**
         @attr name com.xm.weigan:plaColumnPaddingRight
         */
        public static final int MultiColumnListView_plaColumnPaddingRight = 3;
        /**
         @attr name com.xm.weigan:plaLandscapeColumnNumber
         */
        public static final int MultiColumnListView_plaLandscapeColumnNumber = 1;
        /**
         @attr name com.xm.weigan:ptrArrowMarginRight
         */
        public static final int PullToRefreshView_ptrArrowMarginRight = 2;
        /**
         @attr name com.xm.weigan:ptrHeight
         */
        public static final int PullToRefreshView_ptrHeight = 0;
        /**
         @attr name com.xm.weigan:ptrLastUpdateTextSize
         */
        public static final int PullToRefreshView_ptrLastUpdateTextSize = 4;
        /**
         @attr name com.xm.weigan:ptrSpinnerMarginRight
         */
        public static final int PullToRefreshView_ptrSpinnerMarginRight = 1;
        /**
         @attr name com.xm.weigan:ptrTextSize
         */
        public static final int PullToRefreshView_ptrTextSize = 3;
        /**
         @attr name com.xm.weigan:redTipsVisibility
         */
        public static final int RedTipTextView_redTipsVisibility = 0;
        /**
         @attr name com.xm.weigan:color
         */
        public static final int RoundBackgroundImageView_color = 0;
        /**
         @attr name com.xm.weigan:text
         */
        public static final int RoundBackgroundImageView_text = 1;
        /**
         @attr name android:background
         */
        public static final int TitlePageIndicator_android_background = 2;
        /**
         @attr name android:textColor
         */
        public static final int TitlePageIndicator_android_textColor = 1;
        /**
         @attr name android:textSize
         */
        public static final int TitlePageIndicator_android_textSize = 0;
        /**
         @attr name com.xm.weigan:clipPadding
         */
        public static final int TitlePageIndicator_clipPadding = 4;
        /**
         @attr name com.xm.weigan:footerColor
         */
        public static final int TitlePageIndicator_footerColor = 5;
        /**
         @attr name com.xm.weigan:footerIndicatorHeight
         */
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        /**
         @attr name com.xm.weigan:footerIndicatorStyle
         */
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        /**
         @attr name com.xm.weigan:footerIndicatorUnderlinePadding
         */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        /**
         @attr name com.xm.weigan:footerLineHeight
         */
        public static final int TitlePageIndicator_footerLineHeight = 6;
        /**
         @attr name com.xm.weigan:footerPadding
         */
        public static final int TitlePageIndicator_footerPadding = 10;
        /**
         @attr name com.xm.weigan:linePosition
         */
        public static final int TitlePageIndicator_linePosition = 11;
        /**
         @attr name com.xm.weigan:selectedBold
         */
        public static final int TitlePageIndicator_selectedBold = 12;
        /**
         @attr name com.xm.weigan:selectedColor
         */
        public static final int TitlePageIndicator_selectedColor = 3;
        /**
         @attr name com.xm.weigan:titlePadding
         */
        public static final int TitlePageIndicator_titlePadding = 13;
        /**
         @attr name com.xm.weigan:topPadding
         */
        public static final int TitlePageIndicator_topPadding = 14;
        /**
         @attr name android:background
         */
        public static final int UnderlinePageIndicator_android_background = 0;
        /**
         @attr name com.xm.weigan:fadeDelay
         */
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        /**
         @attr name com.xm.weigan:fadeLength
         */
        public static final int UnderlinePageIndicator_fadeLength = 4;
        /**
         @attr name com.xm.weigan:fades
         */
        public static final int UnderlinePageIndicator_fades = 2;
        /**
         @attr name com.xm.weigan:selectedColor
         */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        /**
         @attr name com.xm.weigan:addStatesFromChildren
         */
        public static final int ViewGroup_addStatesFromChildren = 7;
        /**
         @attr name com.xm.weigan:alwaysDrawnWithCache
         */
        public static final int ViewGroup_alwaysDrawnWithCache = 6;
        /**
         @attr name com.xm.weigan:animateLayoutChanges
         */
        public static final int ViewGroup_animateLayoutChanges = 0;
        /**
         @attr name com.xm.weigan:animationCache
         */
        public static final int ViewGroup_animationCache = 4;
        /**
         @attr name com.xm.weigan:clipChildren
         */
        public static final int ViewGroup_clipChildren = 1;
        /**
         @attr name com.xm.weigan:clipToPadding
         */
        public static final int ViewGroup_clipToPadding = 2;
        /**
         @attr name com.xm.weigan:descendantFocusability
         */
        public static final int ViewGroup_descendantFocusability = 8;
        /**
         @attr name com.xm.weigan:layoutAnimation
         */
        public static final int ViewGroup_layoutAnimation = 3;
        /**
         @attr name com.xm.weigan:persistentDrawingCache
         */
        public static final int ViewGroup_persistentDrawingCache = 5;
        /**
         @attr name com.xm.weigan:splitMotionEvents
         */
        public static final int ViewGroup_splitMotionEvents = 9;
        /**
         @attr name com.xm.weigan:vpiCirclePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         @attr name com.xm.weigan:vpiIconPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
         @attr name com.xm.weigan:vpiLinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
         @attr name com.xm.weigan:vpiTabPageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
         @attr name com.xm.weigan:vpiTitlePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
         @attr name com.xm.weigan:vpiUnderlinePageIndicatorStyle
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         @attr name com.xm.weigan:accessibilityFocusable
         */
        public static final int View_accessibilityFocusable = 66;
        /**
         @attr name com.xm.weigan:alpha
         */
        public static final int View_alpha = 50;
        /**
         @attr name com.xm.weigan:clickable
         */
        public static final int View_clickable = 36;
        /**
         @attr name com.xm.weigan:contentDescription
         */
        public static final int View_contentDescription = 47;
        /**
         @attr name com.xm.weigan:drawingCacheQuality
         */
        public static final int View_drawingCacheQuality = 40;
        /**
         @attr name com.xm.weigan:duplicateParentState
         */
        public static final int View_duplicateParentState = 42;
        /**
         @attr name com.xm.weigan:fadeScrollbars
         */
        public static final int View_fadeScrollbars = 18;
        /**
         @attr name com.xm.weigan:fadingEdge
         */
        public static final int View_fadingEdge = 28;
        /**
         @attr name com.xm.weigan:fadingEdgeLength
         */
        public static final int View_fadingEdgeLength = 30;
        /**
         @attr name com.xm.weigan:filterTouchesWhenObscured
         */
        public static final int View_filterTouchesWhenObscured = 39;
        /**
         @attr name com.xm.weigan:fitsSystemWindows
         */
        public static final int View_fitsSystemWindows = 14;
        /**
         @attr name com.xm.weigan:focusable
         */
        public static final int View_focusable = 11;
        /**
         @attr name com.xm.weigan:focusableInTouchMode
         */
        public static final int View_focusableInTouchMode = 12;
        /**
         @attr name com.xm.weigan:hapticFeedbackEnabled
         */
        public static final int View_hapticFeedbackEnabled = 46;
        /**
         @attr name com.xm.weigan:id
         */
        public static final int View_id = 0;
        /**
         @attr name com.xm.weigan:importantForAccessibility
         */
        public static final int View_importantForAccessibility = 65;
        /**
         @attr name com.xm.weigan:isScrollContainer
         */
        public static final int View_isScrollContainer = 17;
        /**
         @attr name com.xm.weigan:keepScreenOn
         */
        public static final int View_keepScreenOn = 41;
        /**
         @attr name com.xm.weigan:layerType
         */
        public static final int View_layerType = 61;
        /**
         @attr name com.xm.weigan:layoutDirection
         */
        public static final int View_layoutDirection = 62;
        /**
         @attr name com.xm.weigan:longClickable
         */
        public static final int View_longClickable = 37;
        /**
         @attr name com.xm.weigan:minHeight
         */
        public static final int View_minHeight = 43;
        /**
         @attr name com.xm.weigan:minWidth
         */
        public static final int View_minWidth = 44;
        /**
         @attr name com.xm.weigan:nextFocusDown
         */
        public static final int View_nextFocusDown = 34;
        /**
         @attr name com.xm.weigan:nextFocusForward
         */
        public static final int View_nextFocusForward = 35;
        /**
         @attr name com.xm.weigan:nextFocusLeft
         */
        public static final int View_nextFocusLeft = 31;
        /**
         @attr name com.xm.weigan:nextFocusRight
         */
        public static final int View_nextFocusRight = 32;
        /**
         @attr name com.xm.weigan:nextFocusUp
         */
        public static final int View_nextFocusUp = 33;
        /**
         @attr name com.xm.weigan:onClick
         */
        public static final int View_onClick = 48;
        /**
         @attr name com.xm.weigan:overScrollMode
         */
        public static final int View_overScrollMode = 49;
        /**
         @attr name com.xm.weigan:padding
         */
        public static final int View_padding = 4;
        /**
         @attr name com.xm.weigan:paddingBottom
         */
        public static final int View_paddingBottom = 8;
        /**
         @attr name com.xm.weigan:paddingEnd
         */
        public static final int View_paddingEnd = 10;
        /**
         @attr name com.xm.weigan:paddingLeft
         */
        public static final int View_paddingLeft = 5;
        /**
         @attr name com.xm.weigan:paddingRight
         */
        public static final int View_paddingRight = 7;
        /**
         @attr name com.xm.weigan:paddingStart
         */
        public static final int View_paddingStart = 9;
        /**
         @attr name com.xm.weigan:paddingTop
         */
        public static final int View_paddingTop = 6;
        /**
         @attr name com.xm.weigan:requiresFadingEdge
         */
        public static final int View_requiresFadingEdge = 29;
        /**
         @attr name com.xm.weigan:rotation
         */
        public static final int View_rotation = 55;
        /**
         @attr name com.xm.weigan:rotationX
         */
        public static final int View_rotationX = 56;
        /**
         @attr name com.xm.weigan:rotationY
         */
        public static final int View_rotationY = 57;
        /**
         @attr name com.xm.weigan:saveEnabled
         */
        public static final int View_saveEnabled = 38;
        /**
         @attr name com.xm.weigan:scaleX
         */
        public static final int View_scaleX = 58;
        /**
         @attr name com.xm.weigan:scaleY
         */
        public static final int View_scaleY = 59;
        /**
         @attr name com.xm.weigan:scrollX
         */
        public static final int View_scrollX = 2;
        /**
         @attr name com.xm.weigan:scrollY
         */
        public static final int View_scrollY = 3;
        /**
         @attr name com.xm.weigan:scrollbarAlwaysDrawHorizontalTrack
         */
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
        /**
         @attr name com.xm.weigan:scrollbarAlwaysDrawVerticalTrack
         */
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
        /**
         @attr name com.xm.weigan:scrollbarDefaultDelayBeforeFade
         */
        public static final int View_scrollbarDefaultDelayBeforeFade = 20;
        /**
         @attr name com.xm.weigan:scrollbarFadeDuration
         */
        public static final int View_scrollbarFadeDuration = 19;
        /**
         @attr name com.xm.weigan:scrollbarSize
         */
        public static final int View_scrollbarSize = 21;
        /**
         @attr name com.xm.weigan:scrollbarStyle
         */
        public static final int View_scrollbarStyle = 16;
        /**
         @attr name com.xm.weigan:scrollbarThumbHorizontal
         */
        public static final int View_scrollbarThumbHorizontal = 22;
        /**
         @attr name com.xm.weigan:scrollbarThumbVertical
         */
        public static final int View_scrollbarThumbVertical = 23;
        /**
         @attr name com.xm.weigan:scrollbarTrackHorizontal
         */
        public static final int View_scrollbarTrackHorizontal = 24;
        /**
         @attr name com.xm.weigan:scrollbarTrackVertical
         */
        public static final int View_scrollbarTrackVertical = 25;
        /**
         @attr name com.xm.weigan:scrollbars
         */
        public static final int View_scrollbars = 15;
        /**
         @attr name com.xm.weigan:soundEffectsEnabled
         */
        public static final int View_soundEffectsEnabled = 45;
        /**
         @attr name com.xm.weigan:tag
         */
        public static final int View_tag = 1;
        /**
         @attr name com.xm.weigan:textAlignment
         */
        public static final int View_textAlignment = 64;
        /**
         @attr name com.xm.weigan:textDirection
         */
        public static final int View_textDirection = 63;
        /**
         @attr name com.xm.weigan:transformPivotX
         */
        public static final int View_transformPivotX = 53;
        /**
         @attr name com.xm.weigan:transformPivotY
         */
        public static final int View_transformPivotY = 54;
        /**
         @attr name com.xm.weigan:translationX
         */
        public static final int View_translationX = 51;
        /**
         @attr name com.xm.weigan:translationY
         */
        public static final int View_translationY = 52;
        /**
         @attr name com.xm.weigan:verticalScrollbarPosition
         */
        public static final int View_verticalScrollbarPosition = 60;
        /**
         @attr name com.xm.weigan:visibility
         */
        public static final int View_visibility = 13;
        public static final int[] AbsListView = {
            0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
            0x7f010068, 0x7f010069, 0x7f01006a, 0x7f01006b,
            0x7f01006c, 0x7f01006d, 0x7f01006e
        };
        public static final int[] ChangeColorIconWithTextView = {
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int[] Indicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f01007a, 0x7f01007b, 0x7f01007c,
            0x7f01007d, 0x7f01007e, 0x7f01007f
        };
        public static final int[] ListView = {
            0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072,
            0x7f010073
        };
        public static final int[] MultiColumnListView = {
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int[] PullToRefreshView = {
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016
        };
        public static final int[] RedTipTextView = {
            0x7f01000b
        };
        public static final int[] RoundBackgroundImageView = {
            0x7f010005, 0x7f010006
        };
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f01007b,
            0x7f010080, 0x7f010081, 0x7f010082, 0x7f010083,
            0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087,
            0x7f010088, 0x7f010089, 0x7f01008a
        };
        public static final int[] UnderlinePageIndicator = {
            0x010100d4, 0x7f01007b, 0x7f01008b, 0x7f01008c,
            0x7f01008d
        };
        public static final int[] View = {
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
            0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
            0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
            0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
            0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
            0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
            0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
            0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
            0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
            0x7f010057, 0x7f010058, 0x7f010059
        };
        public static final int[] ViewGroup = {
            0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d,
            0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
            0x7f010062, 0x7f010063
        };
        public static final int[] ViewPagerIndicator = {
            0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077,
            0x7f010078, 0x7f010079
        };
    }
}
