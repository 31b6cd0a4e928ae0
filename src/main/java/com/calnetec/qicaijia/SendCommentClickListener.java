/*
 * Sends the comment dialog's text as a feed_answer request of type 2 for the item at the captured
 * data index. The item and the text go to SendCommentCallback.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.net.URLEncoder;

import org.json.JSONObject;

class SendCommentClickListener implements View.OnClickListener{

	final ItemActionClickListener outer;
	final int position;
	final int type;
	final View view;

	SendCommentClickListener(ItemActionClickListener outer, int position, int type, View view) {
		this.outer = outer;
		this.position=position;
		this.type=type;
		this.view=view;
	}

	@Override
	public void onClick(View v) {
		String content=outer.activity.inputReply.getText().toString();
		// Only an exactly empty string is rejected, and then the dialog stays open.
		// Whitespace-only text is sent.
		if(content.equals("")){
			AppController.getInstance().showMessage("内容不能为空");
		} else {
			try {
				JSONObject item = (JSONObject)outer.activity.detailItems.get(position);
				String url = AppUtils.buildApiUrl("feed_answer?id=" + item.optInt("id") + 
						"&uid=" + outer.activity.userId + 
						"&nick=" + URLEncoder.encode(String.valueOf(outer.activity.myNick), "UTF-8") + 
						"&type=" + 2 + 
						"&content=" + URLEncoder.encode(content, "UTF-8") + 
						"&to_uid=" + item.optInt("uid"));
				VolleyRequests.get(url, "comment", new SendCommentCallback(this, outer.activity.context, item, content));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The dialog closes right after the request is queued, or after building it fails,
			// before any response.
			outer.activity.inputDialog.dismiss();
		}
	}
}
