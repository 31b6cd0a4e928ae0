/*
 * Handles the server's reply to a reply sent through a ReplySendClickListener host. Unless the
 * body is exactly "[]\n", it appends the user's nick, the sent text and the host's nick to the
 * item's feedback array and stores the item back into the activity's feedItems. It then rebuilds
 * the anchor row's reply rows from that array and clears and dismisses the reply input.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentPostCallback extends VolleyCallback {
	
	final ReplySendClickListener host;
	final JSONObject item;
	final String content;

	CommentPostCallback(ReplySendClickListener host, Context context, JSONObject item, String content) {
		super(context);
		this.host = host;
		this.item=item;
		this.content = content;
	}

	@Override
	public void onError(VolleyError error) {}

	@Override
	public void onSuccess(String replies) {
		// A body of exactly "[]\n" leaves the item, the list and the dialog as they were.
		if(!replies.equals("[]\n")){
			JSONArray feedback=item.optJSONArray("feedback");
			JSONObject object=new JSONObject();
			try {
				object.put("nick", host.parent.activity.myNick);
				object.put("content", content);
				// The host's nick goes under name, and the loop below copies it into each row's
				// reply field.
				object.put("name",host.nick);
				if(feedback==null){
					feedback=new JSONArray();
				}
				feedback.put(object);
				//refresh the item list
				item.remove("feedback");
				item.put("feedback", feedback);
				// JSONArray.put at an index replaces the entry there, so host.index must be this
				// item's index in feedItems.
				host.parent.activity.feedItems.put(host.index, item);
				//collect the comments, leaving out the likes
				JSONArray replyList=new JSONArray();
				// Entries are read with optString and optInt, so missing keys give empty strings
				// or 0 rather than throwing. The entry added above has no uid, so its row carries
				// uid 0.
				for(int i=0;feedback!=null&&i<feedback.length();i++){
					JSONObject entry=(JSONObject)feedback.get(i);
					String entryContent=entry.optString("content");
					String entryNick=entry.optString("nick");
					if(!entryContent.equals("#赞#")){
						JSONObject reply=new JSONObject();
						String name=entry.optString("name");
						reply.put("nick", entryNick);
						reply.put("uid", entry.optInt("uid"));
						reply.put("reply", name);
						reply.put("content", entryContent);
						replyList.put(reply);
					}
				}
				//update the view
				// A type of 1 means the anchor view's tag is a CircleViewHolder. Any other type
				// expects a CircleNoticeViewHolder, and a mismatched tag throws ClassCastException.
				if(host.type==1){
					CircleViewHolder holder = (CircleViewHolder) host.anchorView.getTag();
					holder.listLayout.removeAllViews();
					host.parent.activity.fillNoteReplies(holder, replyList, host.parent.position);
				} else {
					CircleNoticeViewHolder holder = (CircleNoticeViewHolder) host.anchorView.getTag();
					holder.listLayout.removeAllViews();
					host.parent.activity.fillFeedReplies(holder, replyList, host.parent.position);
				}
				//dismiss window
				host.parent.activity.inputReply.setText("");
				host.parent.activity.replyDialog.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
