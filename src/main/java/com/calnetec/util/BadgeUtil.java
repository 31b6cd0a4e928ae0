package com.calnetec.util;

import android.app.Activity;
import android.view.View;

import com.calnetec.view.BadgeView;

/**
 * Swaps a menu icon for a count badge and back.
 */
public class BadgeUtil {

	/**
	 * A badge for target, not yet shown.
	 */
	public static BadgeView createBadge(Activity activity, View target) {
		// Starts hidden. Nothing is added to the layout until show() is called.
		BadgeView badge = new BadgeView(activity, target);
		// TextView.setTextSize(float) is in sp, so this replaces the badge's default of 12sp.
		badge.setTextSize(10);
		badge.setBadgeMargin(5);
		return badge;
	}

	/**
	 * Hides the icon iconId and shows the badge with text.
	 */
	public static void hideWithBadge(Activity activity, BadgeView badge, int iconId, String text) {
		// INVISIBLE keeps the icon's space, so the layout does not shift. iconId must exist in the
		// activity.
		activity.findViewById(iconId).setVisibility(View.INVISIBLE);
		badge.setText(text);
		badge.show();
	}

	/**
	 * Shows the icon iconId again and hides the badge, if there is one.
	 */
	public static void showTarget(Activity activity, BadgeView badge, int iconId) {
		activity.findViewById(iconId).setVisibility(View.VISIBLE);
		// badge may be null when no badge was ever made.
		if (badge != null) {
			badge.hide();
		}
	}
}
