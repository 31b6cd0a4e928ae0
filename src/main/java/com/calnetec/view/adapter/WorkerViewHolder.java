/*
 * Holds the background, avatar and name views of one worker row, so WorkerAdapter can rebind them
 * without looking them up again.
 */
package com.calnetec.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.view.CircleImageView;

public final class WorkerViewHolder {
	
	final WorkerAdapter adapter;

	public WorkerViewHolder(WorkerAdapter adapter) {
		this.adapter=adapter;
	}

	/** 背景 **/
	public LinearLayout background;

	/** 头像 **/
	public CircleImageView head;

	/** 姓名 **/
	public TextView name;

}
