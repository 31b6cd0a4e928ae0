/*
 * Holds fixed integer identifiers as compile-time constants, one per named boolean configuration
 * resource, so other code can refer to each resource by name.
 */
package com.calnetec.qicaijia;

public final class BoolResIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131034113;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131034114;
    public static final int abc_config_actionMenuItemAllCaps = 2131034115;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034116;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
}
