package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one appraisal or repair-task row (item_circle) of the circle feed.
 */
public final class CircleViewHolder {
	/**
	 * Only the activity is set here. The caller fills each view field after inflating item_circle,
	 * and the fields are public for that.
	 */
	final NeibCircleActivity activity;
	public CircleViewHolder(NeibCircleActivity activity) {
		this.activity = activity;
	}

	public TextView nameText;
	/** Names of the users who liked the post. */
	public TextView personText;
	public TextView statusText;
	public TextView typeText;
	public TextView contentText;
	public TextView timeText;
	public TextView atText;
	public LinearLayout popupLayout;
	/** The like row, hidden while nobody has liked the post. */
	public LinearLayout zanLayout;
	public LinearLayout gotoLayout;
	/** Holds one TextView per reply. */
	public LinearLayout listLayout;
	public ImageView headImage;
	public ImageView iconImage;
	/** The corner above the likes and replies, shown while there is either. */
	public ImageView cornerImage;
}
