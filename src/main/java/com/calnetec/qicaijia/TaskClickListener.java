/*
 * Opens TaskDetailActivity for the first task of a task entry, passing the task id as tid and the
 * feed entry's uid, started through AppUtil with the adapter's activity context.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;

import org.json.JSONObject;

class TaskClickListener implements View.OnClickListener {
    final CircleFeedAdapter adapter;
    final int taskId;
    final JSONObject feedEntry;
    TaskClickListener(CircleFeedAdapter adapter, int taskId, JSONObject feedEntry) {
        this.adapter = adapter;
        this.taskId = taskId;
        this.feedEntry = feedEntry;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.context,
                TaskDetailActivity.class);
        i.putExtra("tid", taskId);
        // optInt gives 0 when the entry has no uid.
        i.putExtra("uid", feedEntry.optInt("uid"));
        AppUtil.startActivityFromContext(adapter.activity.context, i);

    }

}
