/*
 * Maps each color name to a fixed int identifier. Every value shares the high bytes 0x7f06, so
 * only the low 16 bits tell entries apart. Those indices run from 0x0000 to 0x0065 with no gaps
 * and no repeats, one per field. Fields are listed in name order, not value order. Each field is a
 * static final int set to a literal, so javac copies the value into every class that reads it, and
 * a changed value reaches those classes only after they are recompiled.
 */
package com.calnetec.qicaijia;

/**
 * The class is final and holds only static constants, so callers read values as Colors.name
 * without creating an object; the default constructor is still there.
 */
public final class Colors {
  /**
   * This field and eight other abc_ names hold the top indices 0x5d through 0x65. The rest of the
   * class fills 0x00 through 0x5c in name order, and the two runs never overlap.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f06005d;
  public static final int abc_background_cache_hint_selector_material_light=0x7f06005e;
  /**
   * Index 0x0000 goes to the first listed name outside the 0x5d–0x65 run. Each later name outside
   * that run takes the next index, so this field holds the lowest value in the class even though
   * it is listed third.
   */
  public static final int abc_input_method_navigation_guard=0x7f060000;
  public static final int abc_primary_text_disable_only_material_dark=0x7f06005f;
  public static final int abc_primary_text_disable_only_material_light=0x7f060060;
  public static final int abc_primary_text_material_dark=0x7f060061;
  public static final int abc_primary_text_material_light=0x7f060062;
  /**
   * This field is listed just before its three suffixed siblings, but its index is 0x63, in the
   * high run, while theirs are 0x01 to 0x03.
   */
  public static final int abc_search_url_text=0x7f060063;
  public static final int abc_search_url_text_normal=0x7f060001;
  public static final int abc_search_url_text_pressed=0x7f060002;
  public static final int abc_search_url_text_selected=0x7f060003;
  public static final int abc_secondary_text_material_dark=0x7f060064;
  public static final int abc_secondary_text_material_light=0x7f060065;
  public static final int accent_material_dark=0x7f060004;
  public static final int accent_material_light=0x7f060005;
  public static final int background_floating_material_dark=0x7f060006;
  public static final int background_floating_material_light=0x7f060007;
  public static final int background_material_dark=0x7f060008;
  public static final int background_material_light=0x7f060009;
  public static final int background_tab_pressed=0x7f06000a;
  public static final int background_window=0x7f06000b;
  public static final int black=0x7f06000c;
  public static final int black_3=0x7f06000d;
  public static final int black_6=0x7f06000e;
  public static final int black_text=0x7f06000f;
  public static final int blue=0x7f060010;
  public static final int bright_foreground_disabled_material_dark=0x7f060011;
  public static final int bright_foreground_disabled_material_light=0x7f060012;
  public static final int bright_foreground_inverse_material_dark=0x7f060013;
  public static final int bright_foreground_inverse_material_light=0x7f060014;
  public static final int bright_foreground_material_dark=0x7f060015;
  public static final int bright_foreground_material_light=0x7f060016;
  public static final int btn_yellow=0x7f060017;
  public static final int button_material_dark=0x7f060018;
  public static final int button_material_light=0x7f060019;
  public static final int chat_bar_bottom=0x7f06001a;
  public static final int chat_bg=0x7f06001b;
  public static final int dim_foreground_disabled_material_dark=0x7f06001c;
  public static final int dim_foreground_disabled_material_light=0x7f06001d;
  public static final int dim_foreground_material_dark=0x7f06001e;
  public static final int dim_foreground_material_light=0x7f06001f;
  /**
   * The gray_ names take ten consecutive indices, 0x20 through 0x29.
   */
  public static final int gray_9=0x7f060020;
  public static final int gray_b2=0x7f060021;
  public static final int gray_b3=0x7f060022;
  public static final int gray_c4=0x7f060023;
  public static final int gray_content=0x7f060024;
  public static final int gray_d=0x7f060025;
  public static final int gray_d3=0x7f060026;
  public static final int gray_e=0x7f060027;
  public static final int gray_f6=0x7f060028;
  public static final int gray_index=0x7f060029;
  public static final int green_bd=0x7f06002a;
  public static final int green_chat=0x7f06002b;
  public static final int green_sign=0x7f06002c;
  public static final int highlighted_text_material_dark=0x7f06002d;
  public static final int highlighted_text_material_light=0x7f06002e;
  public static final int hint_foreground_material_dark=0x7f06002f;
  public static final int hint_foreground_material_light=0x7f060030;
  public static final int index_yellow=0x7f060031;
  public static final int link_text_material_dark=0x7f060032;
  public static final int link_text_material_light=0x7f060033;
  /**
   * The material_ names take 0x34 through 0x38, five consecutive indices.
   */
  public static final int material_blue_grey_800=0x7f060034;
  public static final int material_blue_grey_900=0x7f060035;
  public static final int material_blue_grey_950=0x7f060036;
  public static final int material_deep_teal_200=0x7f060037;
  public static final int material_deep_teal_500=0x7f060038;
  public static final int primary_dark_material_dark=0x7f060039;
  public static final int primary_dark_material_light=0x7f06003a;
  public static final int primary_material_dark=0x7f06003b;
  public static final int primary_material_light=0x7f06003c;
  public static final int primary_text_default_material_dark=0x7f06003d;
  public static final int primary_text_default_material_light=0x7f06003e;
  public static final int primary_text_disabled_material_dark=0x7f06003f;
  public static final int primary_text_disabled_material_light=0x7f060040;
  /**
   * Worked split: 0x7f060041 >>> 16 gives 0x7f06, and 0x7f060041 & 0xffff gives 0x41, so this is
   * the entry at index 65.
   */
  public static final int red=0x7f060041;
  public static final int ripple_material_dark=0x7f060042;
  public static final int ripple_material_light=0x7f060043;
  public static final int secondary_text_default_material_dark=0x7f060044;
  public static final int secondary_text_default_material_light=0x7f060045;
  public static final int secondary_text_disabled_material_dark=0x7f060046;
  public static final int secondary_text_disabled_material_light=0x7f060047;
  public static final int switch_thumb_normal_material_dark=0x7f060048;
  public static final int switch_thumb_normal_material_light=0x7f060049;
  public static final int transparent=0x7f06004a;
  /**
   * The names sharing this prefix take 13 consecutive indices, 0x4b through 0x57, from 75 to 87.
   */
  public static final int umeng_socialize_color_group=0x7f06004b;
  public static final int umeng_socialize_comments_bg=0x7f06004c;
  public static final int umeng_socialize_divider=0x7f06004d;
  public static final int umeng_socialize_edit_bg=0x7f06004e;
  public static final int umeng_socialize_grid_divider_line=0x7f06004f;
  public static final int umeng_socialize_list_item_bgcolor=0x7f060050;
  public static final int umeng_socialize_list_item_textcolor=0x7f060051;
  public static final int umeng_socialize_text_friends_list=0x7f060052;
  public static final int umeng_socialize_text_share_content=0x7f060053;
  public static final int umeng_socialize_text_time=0x7f060054;
  public static final int umeng_socialize_text_title=0x7f060055;
  public static final int umeng_socialize_text_ucenter=0x7f060056;
  public static final int umeng_socialize_ucenter_bg=0x7f060057;
  public static final int wheel_timebtn_nor=0x7f060058;
  public static final int wheel_timebtn_pre=0x7f060059;
  /**
   * This field holds 0x5a, and white_line and white_text follow at 0x5b and 0x5c, which closes the
   * low run. A new field needs an index that no field here uses yet, so it cannot take any value
   * from 0x5d to 0x65.
   */
  public static final int white=0x7f06005a;
  public static final int white_line=0x7f06005b;
  public static final int white_text=0x7f06005c;
}
