/*
 * On a successful like request, records the like in memory and on screen. A feedback entry with
 * content #赞# and the user's nick is added to the item, the item is written back to feedItems, and
 * the nick is added to the row's liker text. An error or a "[]\n" reply changes nothing.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LikeCallback extends VolleyCallback {
	
	/**
	 * The listener that sent the request; its activity supplies myNick and feedItems.
	 */
	final NeibCircleClickListener owner;
	final JSONObject item;
	/**
	 * position is the feedItems index worked out from scrollPosition; viewType chooses the holder
	 * class.
	 */
	final int position, viewType;
	final View itemView;
	
	LikeCallback(NeibCircleClickListener owner, Context context, JSONObject item, int position, int viewType,
			View itemView) {
		super(context);
		this.owner = owner;
		this.item = item;
		this.position = position;
		this.viewType = viewType;
		this.itemView = itemView;
	}
	
	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		if (!response.equals("[]\n")) {
			JSONArray feedback = item.optJSONArray("feedback");
			if (feedback == null) {
				feedback = new JSONArray();
			}
			final JSONObject obj = new JSONObject();
			try {
				obj.put("content", "#赞#");
				obj.put("nick", owner.activity.myNick);
				feedback.put(obj);
				item.remove("feedback");
				item.put("feedback", feedback);
				// Writes the item back at the same index in feedItems.
				owner.activity.feedItems.put(position, item);
				
				// The row tag must be a CircleViewHolder for type 1 and a CircleNoticeViewHolder
				// otherwise, or the cast throws.
				if (viewType == 1) {
					final CircleViewHolder holder = (CircleViewHolder) itemView.getTag();
					final String oldPeopleText = holder.personText.getText().toString();
					// A blank liker line means this is the first like, so the hidden zan row and
					// corner image are shown and the nick is written without a separator.
					if (AppUtils.isBlank(oldPeopleText)) {
						holder.zanLayout.setVisibility(View.VISIBLE);
						holder.cornerImage.setVisibility(View.VISIBLE);
						holder.personText.setText(oldPeopleText + owner.activity.myNick);
					} else {
						// Later likes are joined with a full-width comma, so "A" becomes "A，B".
						holder.personText.setText(oldPeopleText + "，" + owner.activity.myNick);
					}
				} else {
					final CircleNoticeViewHolder holder = (CircleNoticeViewHolder) itemView.getTag();
					final String oldPeopleText = holder.personText.getText().toString();
					if (AppUtils.isBlank(oldPeopleText)) {
						holder.zanLayout.setVisibility(View.VISIBLE);
						holder.cornerImage.setVisibility(View.VISIBLE);
						holder.personText.setText(oldPeopleText + owner.activity.myNick);
					} else {
						holder.personText.setText(oldPeopleText + "，" + owner.activity.myNick);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
