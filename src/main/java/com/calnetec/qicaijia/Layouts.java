/*
 * Maps each layout name to a fixed int identifier with the prefix 0x7f03, so none collides with
 * the 0x7f06, 0x7f07 or 0x7f09 values in the sibling classes. Indices run from 0x0000 to 0x00b9,
 * which is 186 values for 186 fields. Each field's index is exactly one more than the field listed
 * before it, so listing order and value order agree. Names are in character order, which is why
 * abc_ names lead and view_ names close. The values are literals that javac copies into each
 * reader, so an edit here takes effect elsewhere only after those readers are recompiled.
 */
package com.calnetec.qicaijia;

/**
 * The class is final and has only static members, so values are read as Layouts.name; nothing
 * needs an instance.
 */
public final class Layouts {
  /**
   * The abc_ entries open the list at index 0x00 and run through 0x16, which is 23 consecutive
   * values.
   */
  public static final int abc_action_bar_title_item=0x7f030000;
  public static final int abc_action_bar_up_container=0x7f030001;
  public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
  public static final int abc_action_menu_item_layout=0x7f030003;
  public static final int abc_action_menu_layout=0x7f030004;
  public static final int abc_action_mode_bar=0x7f030005;
  public static final int abc_action_mode_close_item_material=0x7f030006;
  public static final int abc_activity_chooser_view=0x7f030007;
  public static final int abc_activity_chooser_view_include=0x7f030008;
  public static final int abc_activity_chooser_view_list_item=0x7f030009;
  public static final int abc_expanded_menu_layout=0x7f03000a;
  public static final int abc_list_menu_item_checkbox=0x7f03000b;
  public static final int abc_list_menu_item_icon=0x7f03000c;
  public static final int abc_list_menu_item_layout=0x7f03000d;
  public static final int abc_list_menu_item_radio=0x7f03000e;
  public static final int abc_popup_menu_item_layout=0x7f03000f;
  public static final int abc_screen_content_include=0x7f030010;
  public static final int abc_screen_simple=0x7f030011;
  public static final int abc_screen_simple_overlay_action_mode=0x7f030012;
  public static final int abc_screen_toolbar=0x7f030013;
  public static final int abc_search_dropdown_item_icons_2line=0x7f030014;
  public static final int abc_search_view=0x7f030015;
  public static final int abc_simple_dropdown_hint=0x7f030016;
  /**
   * The two account_ entries hold 0x17 and 0x18. They sit between the abc_ and activity_ runs
   * because "acc" sorts after "abc" and before "act" in character order.
   */
  public static final int account_listview=0x7f030017;
  public static final int account_listview_last=0x7f030018;
  /**
   * The activity_ entries run from 0x19 to 0x40, that is 25 to 64. This is forty consecutive
   * indices and the largest group here.
   */
  public static final int activity_about=0x7f030019;
  public static final int activity_account=0x7f03001a;
  public static final int activity_apprpost=0x7f03001b;
  public static final int activity_bag_detail=0x7f03001c;
  public static final int activity_call=0x7f03001d;
  public static final int activity_chat=0x7f03001e;
  public static final int activity_consult=0x7f03001f;
  public static final int activity_grade=0x7f030020;
  public static final int activity_h5=0x7f030021;
  public static final int activity_home=0x7f030022;
  public static final int activity_image_bucket=0x7f030023;
  public static final int activity_image_grid=0x7f030024;
  public static final int activity_login=0x7f030025;
  public static final int activity_lottery=0x7f030026;
  public static final int activity_main=0x7f030027;
  public static final int activity_message=0x7f030028;
  public static final int activity_myaccount=0x7f030029;
  public static final int activity_myaccount_detail=0x7f03002a;
  public static final int activity_mythrough=0x7f03002b;
  public static final int activity_neib_detail=0x7f03002c;
  public static final int activity_neibcircle=0x7f03002d;
  public static final int activity_note=0x7f03002e;
  public static final int activity_note_detail=0x7f03002f;
  public static final int activity_payback=0x7f030030;
  public static final int activity_paycar=0x7f030031;
  public static final int activity_payment=0x7f030032;
  public static final int activity_photo=0x7f030033;
  public static final int activity_reg=0x7f030034;
  public static final int activity_selectimg=0x7f030035;
  public static final int activity_setting=0x7f030036;
  public static final int activity_sign=0x7f030037;
  public static final int activity_task=0x7f030038;
  public static final int activity_task_jinzhan=0x7f030039;
  public static final int activity_through=0x7f03003a;
  public static final int activity_uinfo=0x7f03003b;
  public static final int activity_uinfodetail=0x7f03003c;
  public static final int activity_vote=0x7f03003d;
  public static final int activity_vote_detail=0x7f03003e;
  public static final int activity_vote_discuss=0x7f03003f;
  public static final int activity_vote_discuss_detail=0x7f030040;
  public static final int appraisal_detail=0x7f030041;
  public static final int appraisal_list=0x7f030042;
  public static final int calnetec_clause=0x7f030043;
  public static final int consult_detail=0x7f030044;
  public static final int consult_list=0x7f030045;
  /**
   * The dialog_ entries take six consecutive indices, 0x46 through 0x4b.
   */
  public static final int dialog_confirm=0x7f030046;
  public static final int dialog_discuss=0x7f030047;
  public static final int dialog_lottery=0x7f030048;
  public static final int dialog_notice=0x7f030049;
  public static final int dialog_photo=0x7f03004a;
  public static final int dialog_view=0x7f03004b;
  public static final int dot_view=0x7f03004c;
  public static final int download_notification_layout=0x7f03004d;
  public static final int download_update=0x7f03004e;
  public static final int feedback_detail=0x7f03004f;
  public static final int feedback_list=0x7f030050;
  public static final int find_pwd=0x7f030051;
  public static final int image_detail_fragment=0x7f030052;
  public static final int image_detail_pager=0x7f030053;
  public static final int include_optionspicker=0x7f030054;
  public static final int include_timepicker=0x7f030055;
  /**
   * The item_ entries take 34 consecutive indices, 0x56 through 0x77. The suffixed variants such
   * as item_account_last sit right after their base names because a longer name sorts after its
   * prefix.
   */
  public static final int item_account=0x7f030056;
  public static final int item_account_last=0x7f030057;
  public static final int item_appraisal=0x7f030058;
  public static final int item_chat_left=0x7f030059;
  public static final int item_chat_left_img=0x7f03005a;
  public static final int item_chat_right=0x7f03005b;
  public static final int item_chat_right_img=0x7f03005c;
  public static final int item_circle=0x7f03005d;
  public static final int item_circle_calnetec=0x7f03005e;
  public static final int item_circle_dis=0x7f03005f;
  public static final int item_circle_mes=0x7f030060;
  public static final int item_consult=0x7f030061;
  public static final int item_discuss=0x7f030062;
  public static final int item_discuss_detail=0x7f030063;
  public static final int item_express=0x7f030064;
  public static final int item_feedback=0x7f030065;
  public static final int item_gallery=0x7f030066;
  public static final int item_image_bucket=0x7f030067;
  public static final int item_image_grid=0x7f030068;
  public static final int item_lottery=0x7f030069;
  public static final int item_message=0x7f03006a;
  public static final int item_myaccount=0x7f03006b;
  public static final int item_mylottery=0x7f03006c;
  public static final int item_mylottery_last=0x7f03006d;
  public static final int item_note=0x7f03006e;
  public static final int item_payment=0x7f03006f;
  public static final int item_popupwindows=0x7f030070;
  public static final int item_published_grida=0x7f030071;
  public static final int item_sign=0x7f030072;
  public static final int item_task=0x7f030073;
  public static final int item_through=0x7f030074;
  /**
   * Worked index: 0x7f030075 & 0xffff gives 0x75, which is 117. This field is therefore the 118th
   * in the list, since counting starts at zero.
   */
  public static final int item_vote=0x7f030075;
  public static final int item_vote_discuss_detail_first=0x7f030076;
  public static final int item_vote_discuss_first=0x7f030077;
  /**
   * The layout_ entries take ten consecutive indices, 0x78 through 0x81.
   */
  public static final int layout_circle_footer=0x7f030078;
  public static final int layout_empty=0x7f030079;
  public static final int layout_home_footer=0x7f03007a;
  public static final int layout_index_note=0x7f03007b;
  public static final int layout_jinzhan=0x7f03007c;
  public static final int layout_line=0x7f03007d;
  public static final int layout_park=0x7f03007e;
  public static final int layout_sign=0x7f03007f;
  public static final int layout_topay=0x7f030080;
  public static final int layout_total=0x7f030081;
  /**
   * "laytout" sorts after "layout_" because 't' follows 'o'. This name therefore lands after the
   * whole layout_ run at 0x82 instead of among those entries.
   */
  public static final int laytout_footer=0x7f030082;
  public static final int lottery_list=0x7f030083;
  /**
   * The payment_ entries take 0x84 through 0x89. The three payment_park names stay together at
   * 0x85 to 0x87 because they share that prefix.
   */
  public static final int payment_first=0x7f030084;
  public static final int payment_park=0x7f030085;
  public static final int payment_park_xu=0x7f030086;
  public static final int payment_park_zu=0x7f030087;
  public static final int payment_second=0x7f030088;
  public static final int payment_water=0x7f030089;
  public static final int popup_circle=0x7f03008a;
  /**
   * The two pull_to_refresh_ entries hold 0x8b and 0x8c and differ only in their final word.
   */
  public static final int pull_to_refresh_header_horizontal=0x7f03008b;
  public static final int pull_to_refresh_header_vertical=0x7f03008c;
  public static final int pw_options=0x7f03008d;
  public static final int pw_time=0x7f03008e;
  public static final int reset_pwd=0x7f03008f;
  public static final int sign_list=0x7f030090;
  public static final int slideshow=0x7f030091;
  public static final int sp_dropdown=0x7f030092;
  public static final int spinnerlayout=0x7f030093;
  public static final int spinnerlayout_green=0x7f030094;
  public static final int splashscreen=0x7f030095;
  public static final int support_simple_spinner_dropdown_item=0x7f030096;
  /**
   * The task_ entries take five consecutive indices, 0x97 through 0x9b.
   */
  public static final int task_appraise=0x7f030097;
  public static final int task_appraise_detal=0x7f030098;
  public static final int task_center=0x7f030099;
  public static final int task_detail=0x7f03009a;
  public static final int task_listview=0x7f03009b;
  public static final int through_list=0x7f03009c;
  /**
   * The twenty entries from here up to the one before view_banner share one prefix. They take
   * indices 0x9d through 0xb0, that is 157 to 176.
   */
  public static final int umeng_bak_at_list=0x7f03009d;
  public static final int umeng_bak_at_list_item=0x7f03009e;
  public static final int umeng_bak_platform_item_simple=0x7f03009f;
  public static final int umeng_bak_platform_selector_dialog=0x7f0300a0;
  public static final int umeng_socialize_at_item=0x7f0300a1;
  public static final int umeng_socialize_at_overlay=0x7f0300a2;
  public static final int umeng_socialize_at_view=0x7f0300a3;
  public static final int umeng_socialize_base_alert_dialog=0x7f0300a4;
  public static final int umeng_socialize_base_alert_dialog_button=0x7f0300a5;
  public static final int umeng_socialize_bind_select_dialog=0x7f0300a6;
  public static final int umeng_socialize_composer_header=0x7f0300a7;
  public static final int umeng_socialize_failed_load_page=0x7f0300a8;
  public static final int umeng_socialize_full_alert_dialog=0x7f0300a9;
  public static final int umeng_socialize_full_alert_dialog_item=0x7f0300aa;
  public static final int umeng_socialize_full_curtain=0x7f0300ab;
  public static final int umeng_socialize_oauth_dialog=0x7f0300ac;
  public static final int umeng_socialize_post_share=0x7f0300ad;
  public static final int umeng_socialize_shareboard_item=0x7f0300ae;
  public static final int umeng_socialize_simple_spinner_item=0x7f0300af;
  public static final int umeng_socialize_titile_bar=0x7f0300b0;
  /**
   * The view_ entries close the list with nine consecutive indices, 0xb1 through 0xb9.
   */
  public static final int view_banner=0x7f0300b1;
  public static final int view_bill=0x7f0300b2;
  public static final int view_cycle_viewpager_contet=0x7f0300b3;
  public static final int view_cycle_viewpager_indicator=0x7f0300b4;
  public static final int view_lottery=0x7f0300b5;
  public static final int view_payitem=0x7f0300b6;
  public static final int view_vote=0x7f0300b7;
  public static final int view_vote_examine=0x7f0300b8;
  /**
   * This is the last field. Its index 0xb9, which is 185, is one below the field count of 186 and
   * the top of the range, so a field added after it would need 0xba to keep the run contiguous.
   */
  public static final int view_water=0x7f0300b9;
}
