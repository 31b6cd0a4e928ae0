/*
 * Sends a typed reply as a GET request and hands the result to SendReplyCallback, along with the
 * feed entry and the text. The row position, target author, view type and row view are fixed when
 * the reply dialog builds this listener.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Sends the typed reply for feed detailItems[position] to the feedback author toUid.
 */
class SendReplyClickListener implements View.OnClickListener {
	final NeibDetailReplyDialogClickListener owner;
	
	final int position;
	final int toUid;
	final String name;
	final int type;
	final View view;
	
	SendReplyClickListener(NeibDetailReplyDialogClickListener owner, int position, int uid, String nickname, int viewtype, View row) {
		this.owner = owner;
		this.position = position;
		this.toUid = uid;
		this.name = nickname;
		this.type = viewtype;
		this.view = row;
	}

	@Override
	public void onClick(View v) {
		final String content = owner.activity.inputReply.getText().toString();
		// Only an exactly empty string is rejected; text made only of spaces is still sent.
		if (content.equals("")) {
			AppController.getInstance().showMessage("内容不能为空");
			return;
		}
		try {
			JSONObject item = (JSONObject) owner.activity.detailItems.get(position);
			final int fid = item.optInt("id");	//留言id
			
			// The sender's uid and nick, the target's name and the content are URL-encoded as
			// UTF-8, while fid, toUid and type=2 go in as plain numbers. A failure here or in the
			// lookup above only prints a stack trace and sends nothing.
			String url = AppUtils.buildApiUrl("feed_answer?id="+fid+"&uid="+URLEncoder.encode(String.valueOf(owner.activity.userId), "UTF-8")+"&nick="+URLEncoder.encode(String.valueOf(owner.activity.myNick), "UTF-8")+"&to_uid="+toUid+"&name="+URLEncoder.encode(name, "UTF-8")+"&type=2&content="+URLEncoder.encode(content, "UTF-8"));
			// The request is tagged "comment", and the callback receives the entry and the content
			// it needs after the reply succeeds.
			VolleyRequests.get(url, "comment", new SendReplyCallback(this, owner.activity.context, item, content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
