/*
 * Maps string resource names to the integer IDs the Android resource system uses to look up text
 * at run time. No text is stored here; each constant is only a key into the app's compiled
 * resource table. A caller passes one of these ints to an API such as Context.getString(int) or
 * TextView.setText(int), and the platform returns the entry for the current configuration, for
 * example the device locale. The class has no methods and no mutable state. Call order and
 * threading therefore do not matter, and every read of a field yields the same value.
 */
package com.garriren.vvdcomic;

/**
 * The dollar sign is a legal identifier character, so R$string is an ordinary top-level final
 * class that callers reference by that exact name. It declares no constructor, so the compiler
 * supplies a public no-argument one, but an instance has no state of its own and every member is
 * static. Each field is a static final int set from a constant literal, which makes it a
 * compile-time constant. javac copies such values straight into the bytecode of classes that use
 * them. If a value here changes, any class compiled against the old value keeps the old number
 * until it is recompiled.
 */
public final class R$string {

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: the top byte is the package,
     * the next byte is the resource type, and the low 16 bits are the entry index within that
     * type. In every field of this class the top two bytes are 0x7F and 0x08. For this field the
     * entry index is 0x0000, which is 0 and the lowest value in the class. The decimal form of
     * 0x7F080000 is 127*16777216 + 8*65536 = 2131230720. That is below Integer.MAX_VALUE, so the
     * literal fits in an int without a long suffix and the value is positive.
     */
    public static final int abc_action_bar_home_description = 0x7F080000;

    public static final int abc_action_bar_up_description = 0x7F080001;

    public static final int abc_action_menu_overflow_description = 0x7F080002;

    public static final int abc_action_mode_done = 0x7F080003;

    public static final int abc_activity_chooser_view_see_all = 0x7F080004;

    public static final int abc_activitychooserview_choose_application = 0x7F080005;

    public static final int abc_capital_off = 0x7F080006;

    public static final int abc_capital_on = 0x7F080007;

    /**
     * Fields are listed in name order, but values do not follow that order. After abc_capital_on
     * at 0x7F080007, this group jumps to entry 0x1B, which is 27, and runs through 0x26, which is
     * 38, for the twelve abc_font_family fields. Code that relies on IDs being adjacent in name
     * order, for example by adding 1 to one ID to reach the next field, would land on an unrelated
     * entry. Always refer to the named field instead.
     */
    public static final int abc_font_family_body_1_material = 0x7F08001B;

    public static final int abc_font_family_body_2_material = 0x7F08001C;

    public static final int abc_font_family_button_material = 0x7F08001D;

    public static final int abc_font_family_caption_material = 0x7F08001E;

    public static final int abc_font_family_display_1_material = 0x7F08001F;

    public static final int abc_font_family_display_2_material = 0x7F080020;

    public static final int abc_font_family_display_3_material = 0x7F080021;

    public static final int abc_font_family_display_4_material = 0x7F080022;

    public static final int abc_font_family_headline_material = 0x7F080023;

    public static final int abc_font_family_menu_material = 0x7F080024;

    public static final int abc_font_family_subhead_material = 0x7F080025;

    public static final int abc_font_family_title_material = 0x7F080026;

    /**
     * The value drops back to entry 0x08 here and the abc_search and abc_searchview fields
     * continue upward. The abc_ group ends at 0x10 with abc_toolbar_collapse_description. Together
     * with the earlier abc_ fields, this fills entries 0x00 through 0x10 with no gap.
     */
    public static final int abc_search_hint = 0x7F080008;

    public static final int abc_searchview_description_clear = 0x7F080009;

    public static final int abc_searchview_description_query = 0x7F08000A;

    public static final int abc_searchview_description_search = 0x7F08000B;

    public static final int abc_searchview_description_submit = 0x7F08000C;

    public static final int abc_searchview_description_voice = 0x7F08000D;

    public static final int abc_shareactionprovider_share_with = 0x7F08000E;

    public static final int abc_shareactionprovider_share_with_application = 0x7F08000F;

    public static final int abc_toolbar_collapse_description = 0x7F080010;

    /**
     * Entry 0x27, which is 39, begins the long run where values rise by one per field in name
     * order, ending at 0x240. The exceptions are the fields given the low block 0x11 through 0x1A:
     * common_google_play_services_unknown_issue, s1 to s7, search_menu_title and
     * status_bar_notification_info_overflow. Each of those sits in its alphabetical place but
     * keeps a low value, so the run simply skips over it. For example, comment is 0x61, the next
     * field holds 0x11, and confirm resumes the run at 0x62.
     */
    public static final int action_settings = 0x7F080027;

    public static final int ad_click = 0x7F080028;

    public static final int ad_time = 0x7F080029;

    public static final int add_shujia = 0x7F08002A;

    public static final int again_exit = 0x7F08002B;

    public static final int all_images = 0x7F08002C;

    public static final int allpicture = 0x7F08002D;

    /**
     * Passing this ID to Resources.getString(int) returns the text stored under this name for the
     * active configuration. If the resource table holds no entry for the ID, the call throws
     * Resources.NotFoundException rather than returning null. The same lookup rule applies to
     * every field in the class, so a bad ID shows up as an exception at the point of lookup.
     */
    public static final int app_name = 0x7F08002E;

    public static final int appbar_scrolling_view_behavior = 0x7F08002F;

    public static final int author = 0x7F080030;

    public static final int back_18 = 0x7F080031;

    public static final int banbenhao = 0x7F080032;

    public static final int baocuo = 0x7F080033;

    public static final int beizhu = 0x7F080034;

    public static final int benzhou_paiming = 0x7F080035;

    public static final int bianjiqiangtui = 0x7F080036;

    public static final int bianjituijian = 0x7F080037;

    public static final int biaoqian1 = 0x7F080038;

    public static final int biaoqian2 = 0x7F080039;

    public static final int biaoqian3 = 0x7F08003A;

    public static final int biaoqian4 = 0x7F08003B;

    public static final int biaoti = 0x7F08003C;

    public static final int bookselfclear = 0x7F08003D;

    public static final int bottom_sheet_behavior = 0x7F08003E;

    public static final int buzaitixing = 0x7F08003F;

    public static final int bwtc = 0x7F080040;

    /**
     * cancel and cancle are two separate fields holding two separate IDs, 0x7F080041 and
     * 0x7F080042. The resource behind each can carry its own text. Changing the text for one name
     * leaves callers of the other name unchanged, so both must be checked when editing
     * user-visible wording.
     */
    public static final int cancel = 0x7F080041;

    public static final int cancle = 0x7F080042;

    public static final int canshuyichang = 0x7F080043;

    public static final int caozuochengg = 0x7F080044;

    public static final int caozuoshibagain = 0x7F080045;

    public static final int care_mini = 0x7F080046;

    public static final int changenew = 0x7F080047;

    public static final int chanpjiany = 0x7F080048;

    public static final int character_counter_pattern = 0x7F080049;

    public static final int charge = 0x7F08004A;

    public static final int charge_desc = 0x7F08004B;

    public static final int charge_fail = 0x7F08004C;

    public static final int charge_now = 0x7F08004D;

    public static final int charge_success = 0x7F08004E;

    public static final int checknew = 0x7F08004F;

    public static final int chengren_content = 0x7F080050;

    public static final int chengren_content1 = 0x7F080051;

    public static final int chengren_content11 = 0x7F080052;

    public static final int chenren = 0x7F080053;

    public static final int chenren2 = 0x7F080054;

    public static final int chenren_cancel = 0x7F080055;

    public static final int chenren_sure = 0x7F080056;

    public static final int chenren_title = 0x7F080057;

    public static final int chongshi = 0x7F080058;

    public static final int chongxinjiazai = 0x7F080059;

    public static final int chongzhihuanjifen = 0x7F08005A;

    public static final int clear_history = 0x7F08005B;

    public static final int coin_count = 0x7F08005C;

    public static final int coin_hasget_today = 0x7F08005D;

    public static final int coin_pay = 0x7F08005E;

    /**
     * These two fields hold only resource IDs, 0x7F08005F and 0x7F080060. Whatever text the names
     * refer to lives in the resource table and is read only when code resolves the ID at run time.
     * Renaming or removing either field breaks any caller that references it by name, and the
     * compiler reports that at build time.
     */
    public static final int com_twitter_sdk_android_CONSUMER_KEY = 0x7F08005F;

    public static final int com_twitter_sdk_android_CONSUMER_SECRET = 0x7F080060;

    public static final int comment = 0x7F080061;

    /**
     * This field sits between comment at 0x61 and confirm at 0x62 in name order, yet its value is
     * entry 0x11, which is 17. It is the first of the ten low-block entries 0x11 through 0x1A that
     * fall outside the main name-ordered run.
     */
    public static final int common_google_play_services_unknown_issue = 0x7F080011;

    public static final int confirm = 0x7F080062;

    /**
     * getString(int, Object...) fills format specifiers in the stored text using
     * java.lang.String.format rules. Passing more arguments than the text uses is ignored, while
     * passing too few for the specifiers present throws an exception. Whether this entry contains
     * specifiers depends on the resource text, not on the int held here.
     */
    public static final int confirm_format = 0x7F080063;

    public static final int congxiangczx = 0x7F080064;

    public static final int copy_btn = 0x7F080065;

    public static final int copy_text = 0x7F080066;

    public static final int copysuc = 0x7F080067;

    public static final int dangqianzuixin = 0x7F080068;

    public static final int danxuan = 0x7F080069;

    public static final int daoxu = 0x7F08006A;

    public static final int day = 0x7F08006B;

    public static final int day_refresh = 0x7F08006C;

    public static final int dbiaoti = 0x7F08006D;

    public static final int delete = 0x7F08006E;

    public static final int delete_toast = 0x7F08006F;

    public static final int denglu_mima = 0x7F080070;

    public static final int denglu_zhang = 0x7F080071;

    public static final int denglu_zhang_right = 0x7F080072;

    public static final int diyihua = 0x7F080073;

    public static final int diyizhang = 0x7F080074;

    public static final int downing = 0x7F080075;

    public static final int downloadapp = 0x7F080076;

    public static final int downloadfal = 0x7F080077;

    public static final int downloading = 0x7F080078;

    public static final int downsuc = 0x7F080079;

    public static final int duihuan = 0x7F08007A;

    public static final int duihuan_failed = 0x7F08007B;

    public static final int duihuan_success = 0x7F08007C;

    public static final int duihuan_vip = 0x7F08007D;

    public static final int duihuandesc = 0x7F08007E;

    public static final int duoxuan = 0x7F08007F;

    public static final int eighteen = 0x7F080080;

    public static final int emptyquanxian = 0x7F080081;

    public static final int facebook_app_id = 0x7F080082;

    public static final int failed = 0x7F080083;

    public static final int fangwenshibai = 0x7F080084;

    public static final int fangwenshibaiagain = 0x7F080085;

    public static final int fangwenyichang = 0x7F080086;

    public static final int fankui = 0x7F080087;

    public static final int fb_login_protocol_scheme = 0x7F080088;

    public static final int feiwifidata = 0x7F080089;

    public static final int fenghao = 0x7F08008A;

    public static final int fengxiangdao = 0x7F08008B;

    public static final int fensi = 0x7F08008C;

    public static final int fenxiang = 0x7F08008D;

    public static final int fenxiang_desc = 0x7F08008E;

    public static final int fenxiang_jinbi = 0x7F08008F;

    public static final int fenxiang_success_wait = 0x7F080090;

    public static final int fenxiang_title = 0x7F080091;

    public static final int fenxiang_title1 = 0x7F080092;

    public static final int fenxiang_toast = 0x7F080093;

    public static final int fenxiang_toast1 = 0x7F080094;

    public static final int fenxiangshibai = 0x7F080095;

    public static final int fenxiangyingyong = 0x7F080096;

    public static final int fenxiangyingyong1 = 0x7F080097;

    public static final int fenxiangzuoping = 0x7F080098;

    /**
     * The seven fgh_ fields take consecutive entries 0x99 through 0x9F, which is 153 through 159.
     * This holds because they are adjacent in name order and inside the main run.
     */
    public static final int fgh_mask_bottom = 0x7F080099;

    public static final int fgh_mask_top_pull = 0x7F08009A;

    public static final int fgh_mask_top_release = 0x7F08009B;

    public static final int fgh_text_game_over = 0x7F08009C;

    public static final int fgh_text_loading = 0x7F08009D;

    public static final int fgh_text_loading_failed = 0x7F08009E;

    public static final int fgh_text_loading_finish = 0x7F08009F;

    public static final int finish = 0x7F0800A0;

    public static final int follow = 0x7F0800A1;

    public static final int free = 0x7F0800A2;

    /**
     * fuli_1 through fuli_7 take entries 0xA3 through 0xA9. The digit in each name grows by one as
     * the value grows by one, but only because single digits sort the same way as strings and as
     * numbers. The ID values are not derived from the digits.
     */
    public static final int fuli_1 = 0x7F0800A3;

    public static final int fuli_2 = 0x7F0800A4;

    public static final int fuli_3 = 0x7F0800A5;

    public static final int fuli_4 = 0x7F0800A6;

    public static final int fuli_5 = 0x7F0800A7;

    public static final int fuli_6 = 0x7F0800A8;

    public static final int fuli_7 = 0x7F0800A9;

    public static final int fuli_lianxu = 0x7F0800AA;

    public static final int fuli_lingqu = 0x7F0800AB;

    public static final int fuli_lingqu_more = 0x7F0800AC;

    public static final int fuli_perday = 0x7F0800AD;

    public static final int ge = 0x7F0800AE;

    public static final int geihaoping = 0x7F0800AF;

    public static final int go_userjifen = 0x7F0800B0;

    public static final int gofinish = 0x7F0800B1;

    public static final int golingqu = 0x7F0800B2;

    public static final int gong = 0x7F0800B3;

    public static final int google_appid1 = 0x7F0800B4;

    public static final int google_banner_unit_id1 = 0x7F0800B5;

    public static final int google_banner_unit_id2 = 0x7F0800B6;

    public static final int google_chaping_unit_id1 = 0x7F0800B7;

    public static final int google_chaping_unit_id2 = 0x7F0800B8;

    public static final int google_video_unit_id = 0x7F0800B9;

    public static final int guanganjixu = 0x7F0800BA;

    public static final int guankan_xiaohao = 0x7F0800BB;

    public static final int guanyu = 0x7F0800BC;

    public static final int guanzhu = 0x7F0800BD;

    public static final int guanzhuta = 0x7F0800BE;

    public static final int guanzhutade = 0x7F0800BF;

    public static final int guess_like = 0x7F0800C0;

    public static final int guochanjp = 0x7F0800C1;

    public static final int guomanbang = 0x7F0800C2;

    public static final int haimeiyouguanzhu = 0x7F0800C3;

    public static final int haopingwenan = 0x7F0800C4;

    public static final int haopingwenan1 = 0x7F0800C5;

    public static final int haopinsuccess = 0x7F0800C6;

    public static final int hasfinish = 0x7F0800C7;

    public static final int hasget_jifen = 0x7F0800C8;

    public static final int havenew = 0x7F0800C9;

    public static final int hello_world = 0x7F0800CA;

    public static final int history = 0x7F0800CB;

    public static final int hot = 0x7F0800CC;

    public static final int image = 0x7F0800CD;

    public static final int initresnosame = 0x7F0800CE;

    public static final int initresnull = 0x7F0800CF;

    public static final int jiandian_over = 0x7F0800D0;

    public static final int jianjie = 0x7F0800D1;

    public static final int jiazaishibaiagain = 0x7F0800D2;

    public static final int jifen = 0x7F0800D3;

    /**
     * The numbers in these names do not drive the IDs. Names sort as strings, so jifen_10,
     * jifen_100, jifen_1001, jifen_10011, jifen_10030, jifen_1007, jifen_30 and jifen_50 get 0xD4
     * through 0xDB in that order. For example, jifen_1007 is 0xD9, which is 217, and is higher
     * than jifen_10030 at 0xD8, which is 216.
     */
    public static final int jifen_10 = 0x7F0800D4;

    public static final int jifen_100 = 0x7F0800D5;

    public static final int jifen_1001 = 0x7F0800D6;

    public static final int jifen_10011 = 0x7F0800D7;

    public static final int jifen_10030 = 0x7F0800D8;

    public static final int jifen_1007 = 0x7F0800D9;

    public static final int jifen_30 = 0x7F0800DA;

    public static final int jifen_50 = 0x7F0800DB;

    public static final int jifen_clickguanggao = 0x7F0800DC;

    /**
     * String sorting puts jifen_day_1, jifen_day_30, jifen_day_7 and jifen_day_forever at 0xDD
     * through 0xE0. So jifen_day_30 at 0xDE has a lower value than jifen_day_7 at 0xDF.
     */
    public static final int jifen_day_1 = 0x7F0800DD;

    public static final int jifen_day_30 = 0x7F0800DE;

    public static final int jifen_day_7 = 0x7F0800DF;

    public static final int jifen_day_forever = 0x7F0800E0;

    public static final int jifen_forever = 0x7F0800E1;

    public static final int jifen_guangao = 0x7F0800E2;

    public static final int jifen_guangao1 = 0x7F0800E3;

    public static final int jifen_guangao2 = 0x7F0800E4;

    public static final int jifen_kanguanggao = 0x7F0800E5;

    public static final int jifen_login = 0x7F0800E6;

    public static final int jifen_mian = 0x7F0800E7;

    public static final int jifen_mian11 = 0x7F0800E8;

    public static final int jifen_qiandao = 0x7F0800E9;

    public static final int jifen_share = 0x7F0800EA;

    public static final int jifenbuzu = 0x7F0800EB;

    public static final int jifendianjiguangg = 0x7F0800EC;

    public static final int jifenduihuan = 0x7F0800ED;

    public static final int jifenhuoqu = 0x7F0800EE;

    public static final int jifenlingqu = 0x7F0800EF;

    public static final int jifenmianguangg = 0x7F0800F0;

    public static final int jifenmingxi = 0x7F0800F1;

    public static final int jifenxiaohao = 0x7F0800F2;

    public static final int jinbi = 0x7F0800F3;

    public static final int jinbijiesuo = 0x7F0800F4;

    public static final int jingcaidp = 0x7F0800F5;

    public static final int jingdianzp = 0x7F0800F6;

    public static final int jingpinlijian = 0x7F0800F7;

    public static final int jixguank = 0x7F0800F8;

    public static final int jixuyuedu = 0x7F0800F9;

    public static final int jujueshouquan = 0x7F0800FA;

    public static final int kaishiyuedu = 0x7F0800FB;

    public static final int kanguanggao = 0x7F0800FC;

    public static final int kankanqita = 0x7F0800FD;

    public static final int kanshipin = 0x7F0800FE;

    public static final int kanshipindesc = 0x7F0800FF;

    public static final int kanshipindesc1 = 0x7F080100;

    public static final int lastest_30 = 0x7F080101;

    public static final int lastread = 0x7F080102;

    public static final int le = 0x7F080103;

    public static final int lianjiewl = 0x7F080104;

    public static final int lianxudenglu = 0x7F080105;

    public static final int lianzai = 0x7F080106;

    public static final int lijichakan = 0x7F080107;

    public static final int lijigengxin = 0x7F080108;

    public static final int lijizhuce = 0x7F080109;

    public static final int likeshoucang = 0x7F08010A;

    public static final int likethisshoucang = 0x7F08010B;

    public static final int line_app = 0x7F08010C;

    public static final int lingqu_fail = 0x7F08010D;

    public static final int lingqushibai = 0x7F08010E;

    public static final int liuxiajianyi = 0x7F08010F;

    public static final int load_more = 0x7F080110;

    public static final int load_qiehuan = 0x7F080111;

    public static final int lock_tv = 0x7F080112;

    public static final int login = 0x7F080113;

    public static final int login_email = 0x7F080114;

    public static final int login_fb = 0x7F080115;

    public static final int login_google = 0x7F080116;

    public static final int login_line = 0x7F080117;

    public static final int login_now = 0x7F080118;

    public static final int login_register = 0x7F080119;

    public static final int login_twitter = 0x7F08011A;

    public static final int login_zhanghu_no = 0x7F08011B;

    /**
     * loginfal, loginfalagain, loginsuc and loginsuccess are four distinct IDs, 0x11C through
     * 0x11F. Code that shows one of them has no link to the others through this class. Each name
     * must be chosen at its call site.
     */
    public static final int loginfal = 0x7F08011C;

    public static final int loginfalagain = 0x7F08011D;

    public static final int loginsuc = 0x7F08011E;

    public static final int loginsuccess = 0x7F08011F;

    public static final int longclick_delete = 0x7F080120;

    public static final int maxnum = 0x7F080121;

    public static final int meiyouanzhuang = 0x7F080122;

    public static final int meiyougengxin = 0x7F080123;

    public static final int miaoshu = 0x7F080124;

    public static final int miaoshuwenti = 0x7F080125;

    public static final int mimabuyizhi = 0x7F080126;

    public static final int mimacuowu = 0x7F080127;

    public static final int mine = 0x7F080128;

    public static final int mine_shujia = 0x7F080129;

    public static final int minnum = 0x7F08012A;

    public static final int mission = 0x7F08012B;

    /**
     * The month_ fields sort as strings: month_1, month_12, month_3, month_6. They get 0x12C,
     * 0x12D, 0x12E and 0x12F in that order. So month_12 has a lower value than month_3, and code
     * that computes an ID from a month count would pick the wrong entry.
     */
    public static final int month_1 = 0x7F08012C;

    public static final int month_12 = 0x7F08012D;

    public static final int month_3 = 0x7F08012E;

    public static final int month_6 = 0x7F08012F;

    public static final int month_rank = 0x7F080130;

    public static final int more = 0x7F080131;

    public static final int morecomment = 0x7F080132;

    public static final int move_shujia = 0x7F080133;

    public static final int mulu = 0x7F080134;

    public static final int mustupdate = 0x7F080135;

    public static final int my_jifen = 0x7F080136;

    public static final int myshoucang = 0x7F080137;

    public static final int mytime = 0x7F080138;

    public static final int myyue = 0x7F080139;

    public static final int namenoempty = 0x7F08013A;

    public static final int namexiaoyueight = 0x7F08013B;

    public static final int nick_change = 0x7F08013C;

    public static final int nick_change_fail = 0x7F08013D;

    public static final int nick_no = 0x7F08013E;

    public static final int nightcartoon = 0x7F08013F;

    public static final int nixu = 0x7F080140;

    public static final int nmtc = 0x7F080141;

    public static final int no = 0x7F080142;

    public static final int no_gongneng = 0x7F080143;

    public static final int nobodyshoucang = 0x7F080144;

    public static final int nocomment = 0x7F080145;

    public static final int nocookie = 0x7F080146;

    public static final int noempty = 0x7F080147;

    public static final int nofollow = 0x7F080148;

    public static final int nohidepop = 0x7F080149;

    public static final int noinstallvx = 0x7F08014A;

    public static final int nolookmh = 0x7F08014B;

    public static final int nomorecomment = 0x7F08014C;

    public static final int nomoredata = 0x7F08014D;

    public static final int noplaypop = 0x7F08014E;

    public static final int nopremission = 0x7F08014F;

    public static final int noshoucang = 0x7F080150;

    public static final int notify_desc = 0x7F080151;

    public static final int notify_title = 0x7F080152;

    public static final int nowifi = 0x7F080153;

    public static final int nv = 0x7F080154;

    public static final int one_login = 0x7F080155;

    public static final int open_camera_failure = 0x7F080156;

    public static final int openapp = 0x7F080157;

    public static final int openappmfgk = 0x7F080158;

    public static final int openxcx = 0x7F080159;

    public static final int openxcxmfgk = 0x7F08015A;

    public static final int over = 0x7F08015B;

    public static final int over_cartoon = 0x7F08015C;

    public static final int over_str = 0x7F08015D;

    public static final int own_xianlu_cn = 0x7F08015E;

    public static final int own_xianlu_xianlu = 0x7F08015F;

    public static final int paiming_qianshan = 0x7F080160;

    public static final int paizhao = 0x7F080161;

    public static final int password_toggle_content_description = 0x7F080162;

    public static final int passwordnoempty = 0x7F080163;

    public static final int passwordxiaoyueight = 0x7F080164;

    public static final int path_password_eye = 0x7F080165;

    public static final int path_password_eye_mask_strike_through = 0x7F080166;

    public static final int path_password_eye_mask_visible = 0x7F080167;

    public static final int path_password_strike_through = 0x7F080168;

    public static final int payquery_desc = 0x7F080169;

    public static final int permission_camera_denied = 0x7F08016A;

    public static final int permission_storage_denied = 0x7F08016B;

    public static final int pic = 0x7F08016C;

    public static final int picture = 0x7F08016D;

    public static final int picxuanze = 0x7F08016E;

    public static final int picxuanzeqi = 0x7F08016F;

    public static final int pingjun = 0x7F080170;

    public static final int pinglunbunengweikong = 0x7F080171;

    public static final int pleaseagain = 0x7F080172;

    public static final int premissonnull = 0x7F080173;

    public static final int qingchongshi = 0x7F080174;

    public static final int qingchuhuancun = 0x7F080175;

    public static final int qingchuwanbi = 0x7F080176;

    public static final int qingkongshujia = 0x7F080177;

    public static final int qita = 0x7F080178;

    public static final int qqfriend = 0x7F080179;

    public static final int qqizone = 0x7F08017A;

    public static final int qqlogin = 0x7F08017B;

    public static final int quanbu = 0x7F08017C;

    public static final int quanbujiazai = 0x7F08017D;

    public static final int quanbuzp = 0x7F08017E;

    public static final int quanxuan = 0x7F08017F;

    public static final int queren = 0x7F080180;

    public static final int querenkaiqi = 0x7F080181;

    public static final int query_result = 0x7F080182;

    public static final int query_retry = 0x7F080183;

    public static final int queshaoneirong = 0x7F080184;

    public static final int quxiao = 0x7F080185;

    public static final int quxiaogengxin = 0x7F080186;

    public static final int quxiaoshoucangcg = 0x7F080187;

    public static final int quxiaoshouquan = 0x7F080188;

    public static final int rank = 0x7F080189;

    public static final int read_ad_tv1 = 0x7F08018A;

    public static final int read_ad_tv2 = 0x7F08018B;

    public static final int read_ad_tv3 = 0x7F08018C;

    public static final int register_nikename = 0x7F08018D;

    public static final int register_now = 0x7F08018E;

    public static final int remen_cartoon = 0x7F08018F;

    public static final int rementuijian = 0x7F080190;

    public static final int renqilianzai = 0x7F080191;

    public static final int renqizp = 0x7F080192;

    public static final int renwufinish = 0x7F080193;

    public static final int rimanbang = 0x7F080194;

    /**
     * s1 through s7 hold entries 0x12 through 0x18. They are part of the low block, not the main
     * run. They appear between rimanbang at 0x194 and save at 0x195 only because of name order,
     * and the run continues at save as if they were absent.
     */
    public static final int s1 = 0x7F080012;

    public static final int s2 = 0x7F080013;

    public static final int s3 = 0x7F080014;

    public static final int s4 = 0x7F080015;

    public static final int s5 = 0x7F080016;

    public static final int s6 = 0x7F080017;

    public static final int s7 = 0x7F080018;

    public static final int save = 0x7F080195;

    public static final int save_qr = 0x7F080196;

    public static final int savesuc = 0x7F080197;

    public static final int sd_disable = 0x7F080198;

    public static final int search_hint = 0x7F080199;

    /**
     * search_menu_title takes entry 0x19 from the low block, while search_hint just above it holds
     * 0x199 and searchmhzz just below holds 0x19A. The two similar-looking hex values, 0x19 and
     * 0x199, are unrelated entries.
     */
    public static final int search_menu_title = 0x7F080019;

    public static final int searchmhzz = 0x7F08019A;

    public static final int select_all = 0x7F08019B;

    public static final int server_client_id = 0x7F08019C;

    public static final int setting = 0x7F08019D;

    public static final int shanchu0 = 0x7F08019E;

    public static final int shangchuanpic = 0x7F08019F;

    public static final int sharecontent = 0x7F0801A0;

    public static final int sharecontenthou = 0x7F0801A1;

    public static final int sharecontentqian = 0x7F0801A2;

    public static final int sharecontentzhong = 0x7F0801A3;

    public static final int sharefail = 0x7F0801A4;

    public static final int sharesuccess = 0x7F0801A5;

    public static final int sharetitle = 0x7F0801A6;

    public static final int sharetitlehou = 0x7F0801A7;

    public static final int sharetitleqian = 0x7F0801A8;

    public static final int shezhizhuti = 0x7F0801A9;

    public static final int shifoutuichu = 0x7F0801AA;

    public static final int shifouupdate = 0x7F0801AB;

    public static final int shifouyunxuper = 0x7F0801AC;

    public static final int shoucang = 0x7F0801AD;

    public static final int shoucangcg = 0x7F0801AE;

    public static final int shoucanggengxin = 0x7F0801AF;

    public static final int shoudaodezan = 0x7F0801B0;

    public static final int shoudongper = 0x7F0801B1;

    public static final int shouqi = 0x7F0801B2;

    public static final int shouye = 0x7F0801B3;

    public static final int shuaxinkongjian = 0x7F0801B4;

    public static final int shujia = 0x7F0801B5;

    public static final int shujia111 = 0x7F0801B6;

    public static final int shujia_add_now = 0x7F0801B7;

    public static final int shujiabianji = 0x7F0801B8;

    public static final int shujiaweikong = 0x7F0801B9;

    public static final int shujuliulan = 0x7F0801BA;

    public static final int shurumima = 0x7F0801BB;

    public static final int shuruyonghum = 0x7F0801BC;

    public static final int sorrry = 0x7F0801BD;

    /**
     * The seventeen srl_ fields cover entries 0x1BE through 0x1CE in one unbroken stretch, which
     * is 446 through 462. Header and footer names sort together, so all srl_footer fields come
     * before all srl_header fields in both name and value.
     */
    public static final int srl_component_falsify = 0x7F0801BE;

    public static final int srl_content_empty = 0x7F0801BF;

    public static final int srl_footer_failed = 0x7F0801C0;

    public static final int srl_footer_finish = 0x7F0801C1;

    public static final int srl_footer_loading = 0x7F0801C2;

    public static final int srl_footer_nothing = 0x7F0801C3;

    public static final int srl_footer_pulling = 0x7F0801C4;

    public static final int srl_footer_refreshing = 0x7F0801C5;

    public static final int srl_footer_release = 0x7F0801C6;

    public static final int srl_header_failed = 0x7F0801C7;

    public static final int srl_header_finish = 0x7F0801C8;

    public static final int srl_header_loading = 0x7F0801C9;

    public static final int srl_header_pulling = 0x7F0801CA;

    public static final int srl_header_refreshing = 0x7F0801CB;

    public static final int srl_header_release = 0x7F0801CC;

    public static final int srl_header_secondary = 0x7F0801CD;

    public static final int srl_header_update = 0x7F0801CE;

    public static final int start_down = 0x7F0801CF;

    public static final int startdownload = 0x7F0801D0;

    public static final int status = 0x7F0801D1;

    /**
     * Entry 0x1A, which is 26, is the last of the low block. The ten fields from 0x11 through 0x1A
     * are common_google_play_services_unknown_issue, s1 to s7, search_menu_title and this field.
     * The next low entry, 0x1B, belongs to abc_font_family_body_1_material, so entries 0 through
     * 0x26 are all taken by fields outside the main run.
     */
    public static final int status_bar_notification_info_overflow = 0x7F08001A;

    public static final int str_account = 0x7F0801D2;

    public static final int str_listener = 0x7F0801D3;

    public static final int str_pwd = 0x7F0801D4;

    public static final int str_to_login = 0x7F0801D5;

    public static final int str_to_registe = 0x7F0801D6;

    public static final int suibiankankan = 0x7F0801D7;

    public static final int tadefensi = 0x7F0801D8;

    public static final int tadeguanzhu = 0x7F0801D9;

    public static final int tadeshoucang = 0x7F0801DA;

    public static final int takephoto = 0x7F0801DB;

    public static final int taocanxuanz = 0x7F0801DC;

    public static final int tiaomu = 0x7F0801DD;

    public static final int tiaozhengbuju = 0x7F0801DE;

    public static final int tijiao = 0x7F0801DF;

    public static final int tijiaochenggong = 0x7F0801E0;

    public static final int tijiaoshibaiagain = 0x7F0801E1;

    public static final int tishi = 0x7F0801E2;

    public static final int tongleituijian = 0x7F0801E3;

    public static final int total_rank = 0x7F0801E4;

    public static final int tuichu = 0x7F0801E5;

    public static final int tuichudenlgu = 0x7F0801E6;

    public static final int tuichuyingyong = 0x7F0801E7;

    public static final int tuijian = 0x7F0801E8;

    public static final int tupiancuoluan = 0x7F0801E9;

    public static final int tv_back = 0x7F0801EA;

    public static final int underwifi = 0x7F0801EB;

    public static final int updatasuc = 0x7F0801EC;

    public static final int updateto = 0x7F0801ED;

    public static final int vip_charge = 0x7F0801EE;

    public static final int vip_chengren = 0x7F0801EF;

    public static final int vip_user = 0x7F0801F0;

    public static final int vip_user_no = 0x7F0801F1;

    public static final int vip_yuedu = 0x7F0801F2;

    public static final int vipcharge_desc = 0x7F0801F3;

    public static final int vipfree = 0x7F0801F4;

    public static final int vxfriend = 0x7F0801F5;

    public static final int vxlogin = 0x7F0801F6;

    public static final int vxpyq = 0x7F0801F7;

    public static final int wait = 0x7F0801F8;

    public static final int wangluoyichang = 0x7F0801F9;

    public static final int week_rank = 0x7F0801FA;

    public static final int wentifankui = 0x7F0801FB;

    public static final int wenxingtisi = 0x7F0801FC;

    public static final int who_shoucang = 0x7F0801FD;

    public static final int whole = 0x7F0801FE;

    public static final int wodeguanzhu = 0x7F0801FF;

    public static final int wozhidaole = 0x7F080200;

    public static final int wufajuxushiyong = 0x7F080201;

    public static final int wujiefeitongdao = 0x7F080202;

    public static final int xbiaoti = 0x7F080203;

    public static final int xiacizaishuo = 0x7F080204;

    public static final int xiangji = 0x7F080205;

    public static final int xiangqing = 0x7F080206;

    public static final int xiangqing_toast = 0x7F080207;

    public static final int xiangqing_toast1 = 0x7F080208;

    public static final int xianlu_qiehuan = 0x7F080209;

    public static final int xiaocxerweima = 0x7F08020A;

    public static final int xiepinglun = 0x7F08020B;

    public static final int xiezuojindu = 0x7F08020C;

    public static final int xinzuotj = 0x7F08020D;

    public static final int xuantiansw = 0x7F08020E;

    public static final int xuanzewenti = 0x7F08020F;

    public static final int xukan = 0x7F080210;

    public static final int yaoqing_desc = 0x7F080211;

    public static final int yaoqinghaoyou = 0x7F080212;

    public static final int yejianmosi = 0x7F080213;

    public static final int yes = 0x7F080214;

    public static final int yigoumai = 0x7F080215;

    public static final int yijingdiyizhang = 0x7F080216;

    public static final int yijingzuihouzhang = 0x7F080217;

    public static final int yijujue = 0x7F080218;

    public static final int yiquxiao = 0x7F080219;

    public static final int yirenjujue = 0x7F08021A;

    public static final int yituichu = 0x7F08021B;

    public static final int yonghuyizhuce = 0x7F08021C;

    public static final int youke = 0x7F08021D;

    public static final int yuebang = 0x7F08021E;

    public static final int yuedujilu = 0x7F08021F;

    public static final int yunxushouquan = 0x7F080220;

    public static final int zaicishurumima = 0x7F080221;

    public static final int zanbushoucang = 0x7F080222;

    public static final int zanwufensi = 0x7F080223;

    public static final int zanwuguanzhu = 0x7F080224;

    public static final int zanwushoucang = 0x7F080225;

    public static final int zengsong = 0x7F080226;

    public static final int zhang = 0x7F080227;

    public static final int zhanghaobcz = 0x7F080228;

    public static final int zhanjiecuoluan = 0x7F080229;

    public static final int zhankai = 0x7F08022A;

    public static final int zhengxu = 0x7F08022B;

    public static final int zhifu = 0x7F08022C;

    public static final int zhifufangs = 0x7F08022D;

    public static final int zhoubang = 0x7F08022E;

    public static final int zhuanqujifen = 0x7F08022F;

    public static final int zhuce = 0x7F080230;

    public static final int zhucechenggong = 0x7F080231;

    public static final int zhuceshibai = 0x7F080232;

    public static final int zongbang = 0x7F080233;

    public static final int zsmeiyoushuju = 0x7F080234;

    public static final int zuijingengxin = 0x7F080235;

    public static final int zuijingnodata = 0x7F080236;

    public static final int zuijingshiyongnodata = 0x7F080237;

    public static final int zuixin = 0x7F080238;

    public static final int zuixinzhangjie = 0x7F080239;

    public static final int zuopbuq = 0x7F08023A;

    public static final int zuopingfenlei = 0x7F08023B;

    public static final int zuopingshuxing = 0x7F08023C;

    public static final int zuopinmingnoempty = 0x7F08023D;

    public static final int zuopm = 0x7F08023E;

    public static final int zuozhe = 0x7F08023F;

    /**
     * Entry 0x240, which is 576, is the highest value in the class: 2131230720 + 576 = 2131231296
     * in decimal. The class declares 577 fields, and 577 is exactly the count of entry indices
     * from 0 through 576. The fields therefore use the range 0x7F080000 to 0x7F080240 with one
     * field per entry.
     */
    public static final int zuozhenoempty = 0x7F080240;
}
