/*
 * After the server accepts a comment, adds it to the feed item in memory and to the visible row.
 * The item's feedback array gets an entry with nick, content and an empty name. The item is
 * written back to feedItems at the listener's position, and a coloured TextView is added to the
 * row's listLayout. The input box is then cleared.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback extends VolleyCallback {

	/**
	 * The listener that sent the comment; its position, viewType and itemView pick the feed entry
	 * and the row to update.
	 */
	final CommentSendListener owner;
	final JSONObject item;
	final String text;
	
	CommentCallback(CommentSendListener owner, Context context, JSONObject item, String text) {
		super(context);
		this.owner = owner;
		this.item = item;
		this.text = text;
	}
	
	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		// A "[]\n" reply adds nothing and keeps the typed text.
		if (!response.equals("[]\n")) {
			final JSONArray feedback = item
					.optJSONArray("feedback");
			final JSONObject obj = new JSONObject();
			try {
				obj.put("nick", owner.owner.activity.myNick);
				obj.put("content", text);
				obj.put("name", "");
				final JSONArray fb;
				// Items with no feedback yet get a new array, so the first comment starts the
				// list.
				if (feedback == null) {
					fb = new JSONArray();
				} else {
					fb = feedback;
				}
				fb.put(obj);
				// remove then put replaces the key. When feedback already existed, fb is that same
				// array, already extended by the put above.
				item.remove("feedback");
				item.put("feedback", fb);
				// Writes the updated item back at the listener's index in feedItems.
				owner.owner.activity.feedItems.put(owner.position, item);
				// Rows of viewType 1 carry a CircleViewHolder tag and other rows a
				// CircleNoticeViewHolder. Both branches do the same work on their holder's fields.
				if (owner.viewType == 1) {
					final CircleViewHolder holder = (CircleViewHolder) owner.itemView.getTag();
					holder.cornerImage.setVisibility(View.VISIBLE);
					holder.listLayout.setVisibility(View.VISIBLE);
					
					// getColor returns an ARGB int, which is written into the font tag as its
					// decimal text.
					final String color = owner.owner.activity.getResources().getColor(R.color.green_bd) + "";
					final String color2 = owner.owner.activity.getResources().getColor(R.color.black_text) + "";
					// The nick is in green_bd and the comment text in black_text, separated by a
					// full-width colon.
					final String comment = "<font color='" + color + "'>" + owner.owner.activity.myNick
							+ "</font><font color='" + color2 + "'>：" + text + "</font>";
					
					final TextView commentText = new TextView(owner.owner.activity.context);
					commentText.setPadding(0, NeibCircleActivity.unitPx, 0, NeibCircleActivity.unitPx);
					commentText.setText(Html.fromHtml(comment));
					holder.listLayout.addView(commentText);
				} else {
					final CircleNoticeViewHolder holder = (CircleNoticeViewHolder) owner.itemView.getTag();
					holder.cornerImage.setVisibility(View.VISIBLE);
					holder.listLayout.setVisibility(View.VISIBLE);
					
					final String color = owner.owner.activity.getResources().getColor(R.color.green_bd) + "";
					final String color2 = owner.owner.activity.getResources().getColor(R.color.black_text) + "";
					final String comment = "<font color='" + color + "'>" + owner.owner.activity.myNick
							+ "</font><font color='" + color2 + "'>：" + text + "</font>";
					
					final TextView commentText = new TextView(owner.owner.activity.context);
					commentText.setPadding(0, NeibCircleActivity.unitPx, 0, NeibCircleActivity.unitPx);
					commentText.setText(Html.fromHtml(comment));
					holder.listLayout.addView(commentText);
				}
				owner.owner.activity.inputComment.setText("");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
