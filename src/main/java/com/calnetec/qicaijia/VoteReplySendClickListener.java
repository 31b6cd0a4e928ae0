/*
 * Sends a reply aimed at one member of the detail discussion. It posts the message id, the vote
 * id, the target member's id and nick, the user's id and name, and the typed text. An empty field
 * is refused locally with a message. The server's answer goes to a callback that reloads the
 * replies.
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

class VoteReplySendClickListener implements OnClickListener {

	final VoteDiscussDetailItemClickListener itemListener;
	/**
	 * The id and nick of the member whose row was tapped; they are set again on each tap.
	 */
	final int fromId;
	final String fromNick;
	VoteReplySendClickListener(
			VoteDiscussDetailItemClickListener itemListener, int fromId, String fromNick) {
		this.itemListener = itemListener;
		this.fromNick = fromNick;
		this.fromId = fromId;
	}
	
	@Override
	public void onClick(View view) {
		// Only an exactly empty string is refused; text made of spaces is still sent.
		if (itemListener.callback.activity.commentInput.getText().toString().equals("")) {
			AppController.getInstance().showMessage("内容不能为空");
		} else {
			
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", PreferenceHelper.getInstance().getUid() + "");
			map.put("id", itemListener.callback.activity.messageId + "");
			map.put("vid", itemListener.callback.activity.voteId + "");
			// tid and tnick name the member being replied to.
			map.put("tid", fromId + "");
			map.put("tnick", fromNick);
			map.put("nick", PreferenceHelper.getInstance().getName());
			map.put("content", itemListener.callback.activity.commentInput.getText().toString());
			VolleyRequests.post(AppUtils.buildApiUrl("vote_msg_reply"), 
					"voteDiscussdetail", map, new ReplySendCallback(this, itemListener.callback.activity.activity));
		}
	}

}
