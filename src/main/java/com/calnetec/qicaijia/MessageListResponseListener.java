/*
 * Handles the message-list reply for MessageActivity. The exact reply "[]\n" shows a message and
 * dismisses the progress; any other reply becomes a new MessageAdapter and a
 * MessageItemClickListener, both built on one array, and then the progress is dismissed. Network
 * errors and parse failures both call showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class MessageListResponseListener extends VolleyCallback {

	final MessageActivity activity;

	MessageListResponseListener(MessageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			if (response.equals("[]\n")) {
				// 暂无消息
				AppController.getInstance().showMessage("消息不见了");
				activity.dismissProgress();
			} else {
				JSONArray array = new JSONArray(response);
				MessageAdapter adapter = new MessageAdapter(this,
						activity.context, array, R.layout.item_message);
				activity.listView.setAdapter(adapter);
				// The click listener receives the adapter's array, so position N opens the object
				// shown in row N.
				activity.listView
						.setOnItemClickListener(new MessageItemClickListener(
								this, array));
				activity.dismissProgress();
			}
		} catch (Exception e) {
			activity.showFailure();
		}
	}

}
