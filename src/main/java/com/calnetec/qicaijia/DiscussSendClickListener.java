/*
 * Posts the typed discussion message for the current vote, with the user id and name read from
 * preferences. The reply goes to a callback that clears and closes the dialog.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

class DiscussSendClickListener implements OnClickListener {

	final DiscussDialogClickListener dialogListener;
	DiscussSendClickListener(DiscussDialogClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	@Override
	public void onClick(View view) {
		// Every value is a string, so the numeric ids are joined with an empty string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("vid", dialogListener.activity.voteId + "");
		map.put("uid", PreferenceHelper.getInstance().getUid() + "");
		map.put("nick", PreferenceHelper.getInstance().getName());
		map.put("content", dialogListener.activity.inputField.getText().toString());
		VolleyRequests.post(AppUtils.buildApiUrl("user_vote_msg"), 
				"voteDiscuss", map, new DiscussSendCallback(this, dialogListener.activity.activity));
	}

}
