/*
 * Progress list: parses a JSON array string from the data extra and shows it in a pull-to-refresh
 * list through TaskJinZhanAdapter.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;

public class TaskJinZhanActivity extends BaseListActivity {
	PullToRefreshListView listView;
	String data;
	
	/**
	 * Any exception, such as a null or malformed string, shows the failure state instead. The
	 * progress indicator is dismissed only on success.
	 */
	final void loadProgress(String data) {
		try{
			hideEmpty();
			JSONArray result = new JSONArray(data);
			TaskJinZhanAdapter adapter = new TaskJinZhanAdapter(this, activity, result, R.layout.layout_jinzhan);
			listView.setAdapter(adapter);
			dismissProgress();
		} catch (Exception e) {
			showFailure();
		}
	}
 
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_jinzhan);
		activity =this;
		listView = (PullToRefreshListView) findViewById(R.id.pts_list);
		Intent intent = getIntent();
		data = intent.getStringExtra("data");
		LinearLayout header_back= (LinearLayout) findViewById(R.id.header_left);
		header_back.setOnClickListener(new TaskJinZhanCloseListener(this));
		loadProgress(data);
		listView.setOnRefreshListener(new TaskJinZhanRefreshListener(this));
	}
	 

}
