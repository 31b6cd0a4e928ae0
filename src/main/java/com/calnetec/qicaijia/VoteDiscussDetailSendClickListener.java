/*
 * Sends the text typed in the detail reply dialog as a reply to the current message of the current
 * vote, with the user id and name from preferences. An empty field is refused locally with a
 * message and nothing is sent. The server's answer goes to a callback that reloads the replies.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

class VoteDiscussDetailSendClickListener implements OnClickListener {

	final VoteDiscussDetailDialogClickListener dialogListener;
	VoteDiscussDetailSendClickListener(VoteDiscussDetailDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onClick(View view) {
		// Only an exactly empty string is refused; text made of spaces is still sent.
		if (dialogListener.activity.replyInput.getText().toString().equals("")) {
			AppController.getInstance().showMessage("内容不能为空");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", PreferenceHelper.getInstance().getUid() + "");
			// id is the message being replied to; unlike a member reply, no tid or tnick is sent.
			map.put("id", dialogListener.activity.messageId + "");
			map.put("vid", dialogListener.activity.voteId + "");
			map.put("nick", PreferenceHelper.getInstance().getName());
			map.put("content", dialogListener.activity.replyInput.getText().toString());
			VolleyRequests.post(AppUtils.buildApiUrl("vote_msg_reply"), 
					"voteDiscuss", map, new VoteDiscussDetailSendCallback(this, dialogListener.activity.activity));
		}
	}

}
