package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of a vote or notice row (item_circle_calnetec) on the feed detail screen.
 */
public final class DetailNoticeViewHolder {
	final NeibDetailActivity activity;
	/**
	 * The holder is set as a row's tag. Callbacks cast view.getTag() back to this type when the
	 * row's viewType is not 1.
	 */
	public DetailNoticeViewHolder(NeibDetailActivity activity) {
		this.activity = activity;
	}

	public LinearLayout liBtn;
	public LinearLayout liPopu;
	/** The like row, hidden while nobody has liked the post. */
	public LinearLayout lineZan;
	/** Holds one TextView per reply. */
	public LinearLayout replyList;
	public TextView tvContent;
	public TextView tvType;
	/** Names of the users who liked the post. */
	public TextView tvPerson;
	public TextView tvNum;
	public TextView tvTime;
	public ImageView ivImg;
	/** The corner above the likes and replies, shown while there is either. */
	public ImageView ivCorner;
}
