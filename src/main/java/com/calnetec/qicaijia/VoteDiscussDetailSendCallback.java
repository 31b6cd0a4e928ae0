/*
 * Handles the server's answer to a reply to the detail screen's message. A positive insert id
 * reloads the replies, clears the reply field, closes the dialog and shows a message. Any other
 * id, or a response that is not a JSON object, shows the failure state and a message and leaves
 * the dialog open.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class VoteDiscussDetailSendCallback extends VolleyCallback {

	final VoteDiscussDetailSendClickListener clickListener;
	VoteDiscussDetailSendCallback(VoteDiscussDetailSendClickListener clickListener, Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onError(VolleyError error) {
		// A network error shows the failure state but no message; the dialog stays open.
		clickListener.dialogListener.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jso = new JSONObject(response);
			int insertId = jso.optInt("insert_id");
			// Only a positive insert id means the reply was stored; anything else is a failure, and
			// the typed text and the dialog stay.
			if (insertId > 0) {
				clickListener.dialogListener.activity.loadReplies();
			} else {
				clickListener.dialogListener.activity.showFailure();
				AppController.getInstance().showMessage("发言失败");
				return;
			}
			clickListener.dialogListener.activity.replyInput.setText("");
			clickListener.dialogListener.activity.replyDialog.dismiss();
			AppController.getInstance().showMessage("发言成功");
			clickListener.dialogListener.activity.dismissProgress();
		} catch (Exception e) {
			clickListener.dialogListener.activity.showFailure();
			AppController.getInstance().showMessage("发言失败");
			return;
		}
		
	}
	
}
