/*
 * Maps dimension names to fixed int identifiers. All of them begin with 0x7f07, so no value here
 * can equal one from Colors, whose values begin with 0x7f06, and switch labels that mix the two
 * stay distinct. The low 16 bits run from 0x0000 to 0x003b, which is 60 values for 60 fields, and
 * each value is one above the field listed before it. The values are literals and nothing computes
 * them, so a new field needs an unused index chosen by hand.
 */
package com.calnetec.qicaijia;

/**
 * The class is final and holds only static constants, so callers read values as Dimens.name
 * without an instance; the default constructor still exists.
 */
public final class Dimens {
  /**
   * The abc_ entries come first and take 0x00 through 0x24, which is 37 consecutive indices.
   */
  public static final int abc_action_bar_default_height_material=0x7f070000;
  public static final int abc_action_bar_default_padding_material=0x7f070001;
  public static final int abc_action_bar_icon_vertical_padding_material=0x7f070002;
  public static final int abc_action_bar_progress_bar_size=0x7f070003;
  public static final int abc_action_bar_stacked_max_height=0x7f070004;
  public static final int abc_action_bar_stacked_tab_max_width=0x7f070005;
  public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f070006;
  public static final int abc_action_bar_subtitle_top_margin_material=0x7f070007;
  public static final int abc_action_button_min_height_material=0x7f070008;
  public static final int abc_action_button_min_width_material=0x7f070009;
  public static final int abc_action_button_min_width_overflow_material=0x7f07000a;
  public static final int abc_config_prefDialogWidth=0x7f07000b;
  public static final int abc_control_inset_material=0x7f07000c;
  public static final int abc_control_padding_material=0x7f07000d;
  public static final int abc_dropdownitem_icon_width=0x7f07000e;
  public static final int abc_dropdownitem_text_padding_left=0x7f07000f;
  public static final int abc_dropdownitem_text_padding_right=0x7f070010;
  public static final int abc_panel_menu_list_width=0x7f070011;
  public static final int abc_search_view_preferred_width=0x7f070012;
  public static final int abc_search_view_text_min_width=0x7f070013;
  public static final int abc_text_size_body_1_material=0x7f070014;
  public static final int abc_text_size_body_2_material=0x7f070015;
  public static final int abc_text_size_button_material=0x7f070016;
  public static final int abc_text_size_caption_material=0x7f070017;
  public static final int abc_text_size_display_1_material=0x7f070018;
  public static final int abc_text_size_display_2_material=0x7f070019;
  public static final int abc_text_size_display_3_material=0x7f07001a;
  public static final int abc_text_size_display_4_material=0x7f07001b;
  public static final int abc_text_size_headline_material=0x7f07001c;
  public static final int abc_text_size_large_material=0x7f07001d;
  public static final int abc_text_size_medium_material=0x7f07001e;
  public static final int abc_text_size_menu_material=0x7f07001f;
  public static final int abc_text_size_small_material=0x7f070020;
  public static final int abc_text_size_subhead_material=0x7f070021;
  public static final int abc_text_size_subtitle_material_toolbar=0x7f070022;
  public static final int abc_text_size_title_material=0x7f070023;
  public static final int abc_text_size_title_material_toolbar=0x7f070024;
  /**
   * Index 0x25, which is 37, follows the last abc_ entry, so the names without that prefix start
   * right after that run and keep counting up by one.
   */
  public static final int activity_header_height=0x7f070025;
  public static final int alphabet_size=0x7f070026;
  public static final int dialog_fixed_height_major=0x7f070027;
  public static final int dialog_fixed_height_minor=0x7f070028;
  public static final int dialog_fixed_width_major=0x7f070029;
  public static final int dialog_fixed_width_minor=0x7f07002a;
  public static final int disabled_alpha_material_dark=0x7f07002b;
  public static final int disabled_alpha_material_light=0x7f07002c;
  public static final int header_footer_left_right_padding=0x7f07002d;
  public static final int header_footer_top_bottom_padding=0x7f07002e;
  public static final int home_text_size=0x7f07002f;
  /**
   * The index_ names take five consecutive indices, 0x30 through 0x34. The indicator_ names after
   * them continue at 0x35 through 0x37.
   */
  public static final int index_badge_margin=0x7f070030;
  public static final int index_div_dip=0x7f070031;
  public static final int index_div_dip_2=0x7f070032;
  public static final int index_image_dip=0x7f070033;
  public static final int index_text_size=0x7f070034;
  public static final int indicator_corner_radius=0x7f070035;
  public static final int indicator_internal_padding=0x7f070036;
  public static final int indicator_right_padding=0x7f070037;
  public static final int umeng_socialize_pad_window_height=0x7f070038;
  public static final int umeng_socialize_pad_window_width=0x7f070039;
  public static final int view_padding=0x7f07003a;
  /**
   * This is the last entry, 0x7f07003b. Its index 0x3b, which is 59, is the largest in the class,
   * and it is one less than the field count because indexing starts at zero.
   */
  public static final int view_small_padding=0x7f07003b;
}
