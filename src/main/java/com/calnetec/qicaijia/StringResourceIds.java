/*
 * Gives each string name a fixed int id, held as a public static final int constant that other
 * code reads by name. The class has no methods and no state that changes: all 204 fields are
 * compile-time constants and together fill one unbroken run of ids. Because no two fields share a
 * value, any id in the run belongs to exactly one field. Reading a field needs no setup and no
 * call order.
 */
package com.calnetec.qicaijia;

/**
 * String resource ids, one constant per string name; the values rise by one in name order, from
 * 2131361792 to 2131361995.
 */
public final class StringResourceIds
{
    /**
     * First value of the run. Every later field is this value plus the field's position, counting
     * from zero; for example, the ninth field, abc_searchview_description_clear, is 2131361792
     * + 8.
     */
    public static final int abc_action_bar_home_description = 2131361792;
    /**
     * Second field: 2131361792 + 1. Each initializer is a constant expression, so Java copies the
     * number into every class that reads the field when that class is compiled. Editing a value
     * here does not reach callers that were already compiled until they are rebuilt too.
     */
    public static final int abc_action_bar_home_description_format = 2131361793;
    public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
    public static final int abc_action_bar_up_description = 2131361795;
    public static final int abc_action_menu_overflow_description = 2131361796;
    public static final int abc_action_mode_done = 2131361797;
    public static final int abc_activity_chooser_view_see_all = 2131361798;
    public static final int abc_activitychooserview_choose_application = 2131361799;
    public static final int abc_searchview_description_clear = 2131361800;
    public static final int abc_searchview_description_query = 2131361801;
    public static final int abc_searchview_description_search = 2131361802;
    public static final int abc_searchview_description_submit = 2131361803;
    public static final int abc_searchview_description_voice = 2131361804;
    public static final int abc_shareactionprovider_share_with = 2131361805;
    public static final int abc_shareactionprovider_share_with_application = 2131361806;
    public static final int abc_toolbar_collapse_description = 2131361807;
    /**
     * Position 16: 2131361792 + 16 = 2131361808. The three account fields that start here hold
     * 2131361808, 2131361809 and 2131361810. They are consecutive only because their names sort
     * next to one another.
     */
    public static final int account_no_in = 2131361808;
    public static final int account_no_out = 2131361809;
    public static final int account_no_owe = 2131361810;
    public static final int action_contact = 2131361811;
    public static final int app_error = 2131361812;
    public static final int app_error_message = 2131361813;
    public static final int app_menu_surelogout = 2131361814;
    public static final int app_name = 2131361815;
    public static final int app_run_code_error = 2131361816;
    public static final int app_service = 2131361817;
    /**
     * Position 26: 2131361792 + 26 = 2131361818. Renaming a field breaks every source file that
     * names it. If the new name sorts to a different place, the name-order rule also forces this
     * value and the values of the fields in between to move.
     */
    public static final int cancle = 2131361818;
    public static final int com_facebook_loading = 2131361819;
    public static final int complain_my = 2131361820;
    public static final int complain_no = 2131361821;
    public static final int complain_sure = 2131361822;
    public static final int complain_woyao = 2131361823;
    public static final int consult_no = 2131361824;
    public static final int http_exception_error = 2131361825;
    public static final int http_status_code_error = 2131361826;
    public static final int image = 2131361827;
    public static final int io_exception_error = 2131361828;
    public static final int mobile_correct = 2131361829;
    public static final int network_not_connected = 2131361830;
    public static final int notice_feed_short = 2131361831;
    public static final int notice_no_content = 2131361832;
    public static final int notice_no_item = 2131361833;
    /**
     * Position 42: 2131361792 + 42 = 2131361834. The eight fields that share this prefix fill
     * 2131361834 through 2131361841. Their offsets from one another stay fixed only while no new
     * name that sorts among them is added.
     */
    public static final int pickerview_cancel = 2131361834;
    public static final int pickerview_day = 2131361835;
    public static final int pickerview_hours = 2131361836;
    public static final int pickerview_minutes = 2131361837;
    public static final int pickerview_month = 2131361838;
    public static final int pickerview_seconds = 2131361839;
    public static final int pickerview_submit = 2131361840;
    public static final int pickerview_year = 2131361841;
    public static final int praise_no = 2131361842;
    public static final int progress = 2131361843;
    public static final int progress_fail = 2131361844;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361845;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361846;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361847;
    public static final int pull_to_refresh_pull_label = 2131361848;
    public static final int pull_to_refresh_refreshing_label = 2131361849;
    public static final int pull_to_refresh_release_label = 2131361850;
    public static final int pull_to_refresh_tap_label = 2131361851;
    /**
     * Position 60: 2131361792 + 60 = 2131361852. These fields are constant variables, and the
     * compiler places their values straight into the code that uses them. Reading this field
     * therefore does not cause the class to be loaded or initialized.
     */
    public static final int request_manage = 2131361852;
    public static final int sign_intro = 2131361853;
    public static final int sign_tip_ok = 2131361854;
    public static final int sign_tip_unok = 2131361855;
    public static final int socket_exception_error = 2131361856;
    public static final int soft_update_cancel = 2131361857;
    public static final int soft_update_info = 2131361858;
    public static final int soft_update_later = 2131361859;
    public static final int soft_update_no = 2131361860;
    public static final int soft_update_title = 2131361861;
    public static final int soft_update_updatebtn = 2131361862;
    public static final int soft_updating = 2131361863;
    public static final int submit_report = 2131361864;
    public static final int successed_notice = 2131361865;
    /**
     * Position 74: 2131361792 + 74 = 2131361866. Every value is distinct and each is a
     * compile-time constant, so these fields can serve as case labels in a switch on an int.
     * Giving two fields the same value would make any switch that uses both as labels fail to
     * compile with a duplicate-label error.
     */
    public static final int sure = 2131361866;
    public static final int text_account = 2131361867;
    public static final int text_account_detail = 2131361868;
    public static final int text_appraisal = 2131361869;
    public static final int text_appraisal_notice = 2131361870;
    public static final int text_consult = 2131361871;
    public static final int text_feedback = 2131361872;
    public static final int text_grade_textarea = 2131361873;
    public static final int text_help = 2131361874;
    public static final int text_index = 2131361875;
    public static final int text_payment = 2131361876;
    public static final int text_reback = 2131361877;
    public static final int text_services = 2131361878;
    public static final int text_task = 2131361879;
    public static final int text_task_delay = 2131361880;
    public static final int text_task_desc = 2131361881;
    public static final int text_task_manage = 2131361882;
    public static final int text_task_notice = 2131361883;
    public static final int text_task_textarea = 2131361884;
    public static final int text_task_time = 2131361885;
    public static final int text_task_type = 2131361886;
    public static final int text_task_typedetail = 2131361887;
    public static final int text_textarea = 2131361888;
    public static final int txt_advice = 2131361889;
    public static final int txt_back = 2131361890;
    public static final int txt_bag_detail = 2131361891;
    public static final int txt_bag_no = 2131361892;
    public static final int txt_bag_yes = 2131361893;
    /**
     * Position 102: 2131361792 + 102 = 2131361894. The capital letter inside this name does not
     * affect where it sorts here. Its neighbours already differ from it earlier in the name, at
     * the letter after the shared prefix.
     */
    public static final int txt_checkNet = 2131361894;
    public static final int txt_confirm_greate = 2131361895;
    public static final int txt_feedback = 2131361896;
    public static final int txt_footer_circle = 2131361897;
    public static final int txt_footer_index = 2131361898;
    public static final int txt_footer_myhome = 2131361899;
    public static final int txt_footer_talk = 2131361900;
    public static final int txt_forgetpwd = 2131361901;
    public static final int txt_getback = 2131361902;
    public static final int txt_home_index = 2131361903;
    public static final int txt_home_myproblems = 2131361904;
    public static final int txt_home_task_doing = 2131361905;
    public static final int txt_home_task_needrating = 2131361906;
    public static final int txt_home_task_notreedy = 2131361907;
    public static final int txt_home_task_num = 2131361908;
    public static final int txt_hunei = 2131361909;
    public static final int txt_info_address = 2131361910;
    public static final int txt_info_mobile = 2131361911;
    public static final int txt_info_name = 2131361912;
    public static final int txt_info_province = 2131361913;
    public static final int txt_info_sex = 2131361914;
    public static final int txt_info_title = 2131361915;
    public static final int txt_input_phone = 2131361916;
    public static final int txt_input_pwd = 2131361917;
    public static final int txt_input_repwd = 2131361918;
    /**
     * Position 127: 2131361792 + 127 = 2131361919. Suppose one new name is added that sorts just
     * before this field. To keep the run rising by one in name order, this field would move to
     * 2131361920 and every later field would shift up by one, taking the last value from
     * 2131361995 to 2131361996. Every class that reads any shifted field would then need
     * recompiling.
     */
    public static final int txt_login = 2131361919;
    public static final int txt_login_confirm = 2131361920;
    public static final int txt_login_forgetpwd = 2131361921;
    public static final int txt_login_reg = 2131361922;
    public static final int txt_logout = 2131361923;
    public static final int txt_month_grade = 2131361924;
    public static final int txt_reg = 2131361925;
    public static final int txt_reg_avtar = 2131361926;
    public static final int txt_reg_get_save = 2131361927;
    public static final int txt_reg_input_save = 2131361928;
    public static final int txt_reg_ok = 2131361929;
    public static final int txt_reg_service = 2131361930;
    public static final int txt_resetpwd = 2131361931;
    public static final int txt_submit = 2131361932;
    public static final int txt_task_addpic = 2131361933;
    public static final int txt_task_detail = 2131361934;
    public static final int txt_task_pictures = 2131361935;
    public static final int txt_task_submit = 2131361936;
    public static final int txt_user_type1 = 2131361937;
    public static final int txt_user_type2 = 2131361938;
    /**
     * Position 147: 2131361792 + 147 = 2131361939. This field and the 54 fields after it, up to
     * 2131361993, share one name prefix. They form a single contiguous block of 55 ids, from
     * 2131361939 through 2131361993.
     */
    public static final int umeng_example_home_btn_plus = 2131361939;
    public static final int umeng_socialize_back = 2131361940;
    public static final int umeng_socialize_cancel_btn_str = 2131361941;
    public static final int umeng_socialize_comment = 2131361942;
    public static final int umeng_socialize_comment_detail = 2131361943;
    public static final int umeng_socialize_content_hint = 2131361944;
    public static final int umeng_socialize_friends = 2131361945;
    public static final int umeng_socialize_img_des = 2131361946;
    public static final int umeng_socialize_login = 2131361947;
    public static final int umeng_socialize_login_qq = 2131361948;
    public static final int umeng_socialize_msg_hor = 2131361949;
    public static final int umeng_socialize_msg_min = 2131361950;
    public static final int umeng_socialize_msg_sec = 2131361951;
    public static final int umeng_socialize_near_At = 2131361952;
    public static final int umeng_socialize_network_break_alert = 2131361953;
    public static final int umeng_socialize_send = 2131361954;
    public static final int umeng_socialize_send_btn_str = 2131361955;
    public static final int umeng_socialize_share = 2131361956;
    public static final int umeng_socialize_share_content = 2131361957;
    public static final int umeng_socialize_text_add_custom_platform = 2131361958;
    public static final int umeng_socialize_text_authorize = 2131361959;
    public static final int umeng_socialize_text_choose_account = 2131361960;
    public static final int umeng_socialize_text_comment_hint = 2131361961;
    /**
     * Position 170: 2131361792 + 170 = 2131361962. To find the name for an id seen at run time,
     * subtract 2131361792 and count that many fields down from the top. For example, 2131361962
     * gives 170, which lands on this field.
     */
    public static final int umeng_socialize_text_douban_key = 2131361962;
    public static final int umeng_socialize_text_friend_list = 2131361963;
    public static final int umeng_socialize_text_loading_message = 2131361964;
    public static final int umeng_socialize_text_login_fail = 2131361965;
    public static final int umeng_socialize_text_qq_key = 2131361966;
    public static final int umeng_socialize_text_qq_zone_key = 2131361967;
    public static final int umeng_socialize_text_renren_key = 2131361968;
    public static final int umeng_socialize_text_sina_key = 2131361969;
    public static final int umeng_socialize_text_tencent_key = 2131361970;
    public static final int umeng_socialize_text_tencent_no_connection = 2131361971;
    public static final int umeng_socialize_text_tencent_no_install = 2131361972;
    public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131361973;
    public static final int umeng_socialize_text_tencent_version_no_match = 2131361974;
    public static final int umeng_socialize_text_ucenter = 2131361975;
    public static final int umeng_socialize_text_unauthorize = 2131361976;
    public static final int umeng_socialize_text_visitor = 2131361977;
    public static final int umeng_socialize_text_waitting = 2131361978;
    public static final int umeng_socialize_text_waitting_message = 2131361979;
    public static final int umeng_socialize_text_waitting_qq = 2131361980;
    public static final int umeng_socialize_text_waitting_qzone = 2131361981;
    public static final int umeng_socialize_text_waitting_redirect = 2131361982;
    public static final int umeng_socialize_text_waitting_share = 2131361983;
    public static final int umeng_socialize_text_waitting_weixin = 2131361984;
    public static final int umeng_socialize_text_waitting_weixin_circle = 2131361985;
    public static final int umeng_socialize_text_waitting_yixin = 2131361986;
    public static final int umeng_socialize_text_waitting_yixin_circle = 2131361987;
    public static final int umeng_socialize_text_weixin_circle_key = 2131361988;
    public static final int umeng_socialize_text_weixin_key = 2131361989;
    public static final int umeng_socialize_tip_blacklist = 2131361990;
    public static final int umeng_socialize_tip_loginfailed = 2131361991;
    public static final int umeng_socialize_ucenter_login_title_guide = 2131361992;
    public static final int umeng_socialize_ucenter_login_title_platform = 2131361993;
    /**
     * Position 202: 2131361792 + 202 = 2131361994, the next to last value of the run.
     */
    public static final int viewpager_indicator = 2131361994;
    /**
     * Last field, position 203: 2131361792 + 203 = 2131361995, so the run holds 204 fields in all.
     * A new name sorting after this one would take 2131361996. The whole run is positive and stays
     * below Integer.MAX_VALUE of 2147483647, leaving 16121652 to spare, so every value fits in an
     * int without overflow.
     */
    public static final int xml_parser_failed = 2131361995;
}
