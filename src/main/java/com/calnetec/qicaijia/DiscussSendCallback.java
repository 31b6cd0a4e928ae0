/*
 * Handles the server's answer to posting a discussion message. Any parsable JSON object clears the
 * input, closes the dialog and shows a message. A positive insert id also reloads the message list
 * first.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class DiscussSendCallback extends VolleyCallback {

	final DiscussSendClickListener clickListener;
	DiscussSendCallback(DiscussSendClickListener clickListener, Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onError(VolleyError error) {
		// A network error only shows the failure state; the dialog and the typed text stay.
		clickListener.dialogListener.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jso = new JSONObject(response);
			// optInt gives 0 when insert_id is missing, so the list is reloaded only for a
			// positive id.
			int insertId = jso.optInt("insert_id");
			if (insertId > 0) {
				clickListener.dialogListener.activity.loadMessages();
			}
			clickListener.dialogListener.activity.inputField.setText("");
			clickListener.dialogListener.activity.inputDialog.dismiss();
			AppController.getInstance().showMessage("发言成功");
			clickListener.dialogListener.activity.dismissProgress();
		} catch (Exception e) {
			clickListener.dialogListener.activity.showFailure();
			AppController.getInstance().showMessage("发言失败");
			return;
		}
	}

}
