/*
 * Wraps a target view and a badge together so the badge can sit over the target's corner. The
 * badge is built hidden with its styling; the first show() takes the target out of its parent,
 * puts a FrameLayout in the same slot with the target's layout params, and adds the target (full
 * size) and the badge (top right) to it. After that, show() and hide() only change visibility, and
 * setBadgeMargin updates the live layout params.
 */
package com.calnetec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetec.util.DimenUtils;

/**
 * A small red count badge drawn over the top right corner of a target view. The first show()
 * puts the target and the badge together in a FrameLayout that takes the target's place.
 */
public class BadgeView extends TextView {

	/**
	 * The view the badge is placed over; it must have a ViewGroup parent by the time show() is
	 * first called.
	 */
	private final View target;
	/**
	 * Becomes true once attachToTarget has built the container, and never goes back.
	 */
	private boolean attached = false;
	/**
	 * Margin in pixels from the container's top and right edges; defaults to 5 dp.
	 */
	private int badgeMargin;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setGravity(Gravity.CENTER);
		int padding = DimenUtils.dpToPx(context, 5);
		setPadding(padding, 0, padding, 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor("#e53935"));
		background.setCornerRadius(DimenUtils.dpToPx(context, 8));
		setBackgroundDrawable(background);
		badgeMargin = DimenUtils.dpToPx(context, 5);
		// Hidden until show() is called.
		setVisibility(View.GONE);
	}

	/**
	 * Distance in dp from the target's top and right edges.
	 */
	public void setBadgeMargin(int margin) {
		// Given in dp and stored in pixels; before the badge is attached the value is only stored
		// and used when attachToTarget sets the margins.
		badgeMargin = DimenUtils.dpToPx(getContext(), margin);
		if (attached) {
			// These are FrameLayout params because attachToTarget added the badge to a
			// FrameLayout.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
			lp.setMargins(0, badgeMargin, badgeMargin, 0);
			setLayoutParams(lp);
		}
	}

	public void show() {
		// The first call wraps the target; later calls skip this.
		if (!attached) {
			attachToTarget();
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void attachToTarget() {
		ViewGroup parent = (ViewGroup) target.getParent();
		// The target's slot and params are read before removal so the container can take its exact
		// place.
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		// The target must leave its parent before it can be added to the container, as a view has
		// one parent.
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		// The container gets the target's old params, so it is sized and placed as the target was.
		parent.addView(container, index, targetParams);
		container.addView(target, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Wraps the text and pins it to the top right, inset by badgeMargin on the top and right
		// only.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		lp.setMargins(0, badgeMargin, badgeMargin, 0);
		container.addView(this, lp);
		attached = true;
	}
}
