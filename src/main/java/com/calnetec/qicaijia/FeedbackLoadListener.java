/*
 * Turns the feedback list reply into the activity's list. A successful reply is parsed as a JSON
 * array, and each time a new FeedbackAdapter binding item_feedback rows is set on replyList.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

/**
 * 历史反馈列表加载回调
 */
class FeedbackLoadListener extends VolleyCallback {
	/**
	 * 传递参数
	 */
	final FeedbackListActivity activity;
	
	/**
	 * 构造方法
	 */
	FeedbackLoadListener(FeedbackListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	/**
	 * 请求失败
	 */
	@Override
	public void onError(VolleyError error) {
	}
	
	/**
	 * 请求成功
	 */
	@Override
	public void onSuccess(String response) {
		// A reply that is not a JSON array lands in the empty catch, and the list keeps its
		// current adapter.
		try {
			JSONArray list = new JSONArray(response);
			FeedbackAdapter adapter = new FeedbackAdapter(this, activity.activity, list, R.layout.item_feedback);
			activity.replyList.setAdapter(adapter);
		} catch (Exception e) {
		}
	}
}
