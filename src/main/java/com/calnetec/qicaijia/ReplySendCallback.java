/*
 * Handles the server's answer to a reply aimed at one member, sent from the detail screen's member
 * reply dialog. A positive insert id reloads the replies, clears the comment field, closes the
 * dialog and shows a message. Any other id, or a response that is not a JSON object, shows the
 * failure state and a message and leaves the dialog open. The activity is reached through the item
 * listener and its list callback.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class ReplySendCallback extends VolleyCallback {

	final VoteReplySendClickListener clickListener;
	ReplySendCallback(VoteReplySendClickListener clickListener, Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	public void onError(VolleyError error) {
		// A network error shows the failure state but no message.
		clickListener.itemListener.callback.activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject jso = new JSONObject(response);
			int insertId = jso.optInt("insert_id");
			// Only a positive insert id means the reply was stored; anything else is a failure, and
			// the typed text and the dialog stay.
			if (insertId > 0) {
				clickListener.itemListener.callback.activity.loadReplies();
			} else {
				clickListener.itemListener.callback.activity.showFailure();
				AppController.getInstance().showMessage("发言失败");
				return;
			}
			clickListener.itemListener.callback.activity.commentInput.setText("");
			clickListener.itemListener.callback.activity.memberReplyDialog.dismiss();
			AppController.getInstance().showMessage("发言成功");
			clickListener.itemListener.callback.activity.dismissProgress();
		} catch (Exception e) {
			clickListener.itemListener.callback.activity.showFailure();
			AppController.getInstance().showMessage("发言失败");
			return;
		}
	}

}
