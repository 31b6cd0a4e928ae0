/*
 * Appraisal detail screen. It reads the task id from the tid extra, binds the vote and content
 * views, and requests the task detail, whose reply is handled by ApprDetailLoadListener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

public class TaskApprDetailActivity extends SwipeBackActivity{
	TextView voteView;
	TextView contentView;
	LinearLayout contentLayout;
	private int taskId;

	private String taskDetailUrl = "task_detail?id=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_appraise_detal);
		activity =this;
		Intent intent = getIntent();
		taskId = intent.getIntExtra("tid", 0);
 
		LinearLayout header_left = (LinearLayout) findViewById(R.id.header_left);
		header_left.setOnClickListener(new ApprDetailCloseClickListener(this));
		voteView = (TextView) findViewById(R.id.tv_vote);
		contentView = (TextView) findViewById(R.id.tv_content);
		contentLayout = (LinearLayout) findViewById(R.id.li_content);
		// The id is appended before buildApiUrl, so tid 12 gives task_detail?id=12 and a missing
		// extra sends id=0.
		String apiPath = AppUtils.buildApiUrl(taskDetailUrl + taskId);
		VolleyRequests.get(apiPath, "vote", new ApprDetailLoadListener(this, activity));
 
	}
 
}
