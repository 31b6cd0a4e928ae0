package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one vote or notice row (item_circle_calnetec) of the circle feed.
 */
public final class CircleNoticeViewHolder {
	/**
	 * Only the activity is set here. The caller fills each view field after inflating
	 * item_circle_calnetec.
	 */
	final NeibCircleActivity activity;
	public CircleNoticeViewHolder(NeibCircleActivity activity) {
		this.activity = activity;
	}

	public LinearLayout buttonLayout;
	public LinearLayout popupLayout;
	/** The like row, hidden while nobody has liked the post. */
	public LinearLayout zanLayout;
	/** Holds one TextView per reply. */
	public LinearLayout listLayout;
	public TextView contentText;
	/** Names of the users who liked the post. */
	public TextView personText;
	public TextView typeText;
	public TextView numText;
	public TextView timeText;
	public ImageView iconImage;
	/** The corner above the likes and replies, shown while there is either. */
	public ImageView cornerImage;
}
