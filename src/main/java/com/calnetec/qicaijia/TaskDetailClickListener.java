package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;

import org.json.JSONObject;

class TaskDetailClickListener implements View.OnClickListener {
	final CircleFeedAdapter2 adapter;
	final int taskId;
	final JSONObject item;
	
	TaskDetailClickListener(CircleFeedAdapter2 circleFeedAdapter2, int tid, JSONObject obj) {
		this.adapter = circleFeedAdapter2;
		this.taskId = tid;
		this.item = obj;
	}

	@Override
	public void onClick(View v) {
		// Opens the task detail with the task id and the uid taken from the feed item.
		Intent intent = new Intent(adapter.activity.context, TaskDetailActivity.class);
		intent.putExtra("tid", taskId);
		intent.putExtra("uid", item.optInt("uid"));
		AppUtil.startActivityFromContext(adapter.activity.context, intent);
	}

}
