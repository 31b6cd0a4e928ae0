package com.calnetec.qicaijia;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of an appraisal or repair-task row (item_circle) on the feed detail screen.
 */
public final class PostViewHolder {
	final NeibDetailActivity activity;
	/**
	 * Set as a row's tag. Callbacks cast view.getTag() back to this type when the row's viewType
	 * is 1.
	 */
	public PostViewHolder(NeibDetailActivity activity) {
		this.activity = activity;
	}

	public TextView tvName;
	/** Names of the users who liked the post. */
	public TextView tvPerson;
	public TextView tvStatus;
	public TextView tvContent;
	public TextView tvType;
	public TextView tvTime;
	public TextView tvAt;
	public LinearLayout liPopu;
	/** The like row, hidden while nobody has liked the post. */
	public LinearLayout lineZan;
	public LinearLayout liGoto;
	/** Holds one TextView per reply. */
	public LinearLayout replyList;
	public ImageView ivHead;
	public ImageView ivImg;
	/** The corner above the likes and replies, shown while there is either. */
	public ImageView ivCorner;
}
