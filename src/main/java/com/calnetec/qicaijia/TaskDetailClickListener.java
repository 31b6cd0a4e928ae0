/*
 * Opens TaskDetailActivity for a task-type post. It passes the task id as tid and the post's uid
 * as uid, reading uid from the held JSON when tapped and using 0 if it is absent.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;

import org.json.JSONObject;

class TaskDetailClickListener implements View.OnClickListener {
	final DetailFeedAdapter adapter;
	final int taskId;
	final JSONObject item;
	
	TaskDetailClickListener(DetailFeedAdapter adapter, int tid, JSONObject obj) {
		this.adapter = adapter;
		this.taskId = tid;
		this.item = obj;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, TaskDetailActivity.class);
		intent.putExtra("tid", taskId);
		intent.putExtra("uid", item.optInt("uid"));
		AppUtil.startActivityFromContext(adapter.activity.context, intent);
	}

}
