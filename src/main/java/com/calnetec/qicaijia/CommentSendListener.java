/*
 * Sends the text typed in the comment dialog as a type 2 feed_answer request for the feed item at
 * position, with CommentCallback updating the item and row on success. Empty input only shows a
 * message and keeps the dialog open. Otherwise the dialog is dismissed right after the request is
 * made, even if building it failed.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.net.URLEncoder;

import org.json.JSONObject;

class CommentSendListener implements View.OnClickListener {

	final NeibCircleClickListener owner;
	final int position, viewType;
	final View itemView;
	
	CommentSendListener(NeibCircleClickListener owner, int position, int viewType, View itemView) {
		this.owner = owner;
		this.position = position;
		this.viewType = viewType;
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View view) {
		final String content = owner.activity.inputComment.getText().toString();
		// Only the exact empty string is rejected; input made only of spaces is still sent.
		if (content.equals("")) {
			AppController.getInstance().showMessage("内容不能为空");
		} else {
			try {
				// position is the feedItems index chosen when the dialog opened. If the list was
				// reloaded since then, it refers to the new array.
				final JSONObject item = (JSONObject) owner.activity.feedItems
						.get(position);
				
				// The content and nick are URL-encoded, so "&", "#" or "+" in them cannot break the query.
				final String url = AppUtils.buildApiUrl("feed_answer?id=" + item.optInt("id") + "&uid=" + owner.activity.userId
						+ "&nick=" + URLEncoder.encode(String.valueOf(owner.activity.myNick), "UTF-8") + "&type=2&content=" + URLEncoder.encode(content, "UTF-8")
						+ "&to_uid=" + item.optInt("uid"));
				VolleyRequests.get(url, "comment", new CommentCallback(this, owner.activity.context, item, content));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.activity.commentDialog.dismiss();
		}
	}

}
