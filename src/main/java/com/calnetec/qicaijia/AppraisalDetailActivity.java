/*
 * Shows one appraisal's details. It reads the id and type from the launch intent, requests the
 * detail data by id, and lets the callback fill the item and worker text views. A static instance
 * field points at the live activity between onCreate and onDestroy. Pressing back closes it with
 * an animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.util.ArrayList;

/**
 * 查看任务详情
 *
 */
public class AppraisalDetailActivity extends BaseListActivity {

	/**
	 * Set in onCreate and nulled in onDestroy, so outside code must check it for null before use.
	 */
	public static AppraisalDetailActivity instance;
	private int appraisalId = 0;
	private int type;
	View.OnClickListener imageClickListener = new AppraisalImageClickListener(
			this);
	ArrayList<String> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraisal_detail);
		activity = this;
		instance = this;
		Intent intent = getIntent();
		// Both extras default to 0 when missing, in which case id 0 is requested.
		appraisalId = intent.getIntExtra("id", 0);
		type = intent.getIntExtra("type", 0);

		TextView titleText = (TextView) this.findViewById(R.id.txt_title);
		TextView typeText = (TextView) this.findViewById(R.id.txt_type);
		TextView itemText = (TextView) this.findViewById(R.id.txt_item);
		TextView workerTitleText = (TextView) this
				.findViewById(R.id.txt_worker_title);
		TextView workerText = (TextView) this.findViewById(R.id.txt_worker_name);

		// Type 2 blanks the type, title and worker-title labels; any other type keeps the layout's
		// text.
		if (type == 2) {
			typeText.setText("");
			titleText.setText("");
			workerTitleText.setText("");
		}

		// 设置返回按钮
		((LinearLayout) this.findViewById(R.id.header_left))
				.setOnClickListener(new AppraisalDetailBackClickListener(this));

		// 读取内容
		String url = AppUtils.buildApiUrl(
				"appraisal_detail" + "?id=" + appraisalId);
		VolleyRequests.get(url,
				"str_obj_task_detail",
				new AppraisalDetailCallback(this, activity, itemText,
						workerText));
		
		findViewById(R.id.li_taskdetail).setOnTouchListener(this);
		findViewById(R.id.scrollView).setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onBackPressed() {
		close();
	}

	/**
	 * Back routes through this method, so any closing behaviour changed here also applies to back.
	 */
	final void close() {
		finishWithAnimation();
	}
}
