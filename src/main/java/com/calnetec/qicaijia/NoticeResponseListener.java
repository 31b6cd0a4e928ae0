/*
 * Fills MainActivity's notice title from the notice-list reply. The exact text "[]\n" shows the
 * no-notice text; otherwise the first element's title is shown. Network errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class NoticeResponseListener extends VolleyCallback {

	final MainActivity activity;

	NoticeResponseListener(MainActivity activity, Context context,
			boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (response.equals("[]\n")) {
				// 没有数据

				activity.noticeTitle.setText("暂无公告");
			} else {
				JSONArray notices = new JSONArray(response);
				// Only element 0 is read; a missing title throws, prints a stack trace and keeps
				// the previous text.
				JSONObject notice = (JSONObject) (notices.get(0));
				String title = notice.getString("title");
				activity.noticeTitle.setText(title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
