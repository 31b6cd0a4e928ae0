/*
 * Applies a successful li_zan request to the detail list. It appends an entry with the "#赞#"
 * content and the user's nick to the item's feedback array and writes the item back into
 * detailItems at its data index. It then adds the nick to the row's tvPerson text. The row is
 * reached through the tag of the view captured when the popup was used. View type 1 expects a
 * PostViewHolder tag, and any other type a DetailNoticeViewHolder.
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

class NeibDetailLikeCallback extends VolleyCallback {

	final ItemActionClickListener outer;
	final JSONObject item;
	final int position;
	final int viewType;
	final View view;

	NeibDetailLikeCallback(ItemActionClickListener outer, Context context, JSONObject item, int position, int viewType,
			View view) {
		super(context);
		this.outer = outer;
		this.item=item;
		this.position=position;
		this.viewType=viewType;
		this.view=view;
	}

	@Override
	public void onError(VolleyError error) {}

	@Override
	public void onSuccess(String response) {
		// A body of exactly "[]\n" changes nothing.
		if(!response.equals("[]\n")){
			JSONArray feedback=item.optJSONArray("feedback");
			if(feedback==null){
				feedback=new JSONArray();
			}
			JSONObject object=new JSONObject();
			try {
				object.put("content", "#赞#");
				object.put("nick", outer.activity.myNick);
				feedback.put(object);
				//refreash the item list
				item.remove("feedback");
				item.put("feedback", feedback);
				// The same JSONObject is re-put at its position, so detailItems and the adapter see
				// the new feedback.
				outer.activity.detailItems.put(position, item);
				//refresh the view for item
				if(viewType==1){
					PostViewHolder holder = (PostViewHolder) view.getTag();
					String current=holder.tvPerson.getText().toString();
					// If tvPerson is blank, lineZan and ivCorner are made visible and the nick is
					// written with no separator. Otherwise it is appended after "，", so "A"
					// becomes "A，B".
					if (AppUtils.isBlank(current)) {
						holder.lineZan.setVisibility(View.VISIBLE);
						holder.ivCorner.setVisibility(View.VISIBLE);
						holder.tvPerson.setText(current+outer.activity.myNick);
					} else {
						holder.tvPerson.setText(current+"，"+outer.activity.myNick);
					}
				} else {
					DetailNoticeViewHolder holder = (DetailNoticeViewHolder) view.getTag();
					String current=holder.tvPerson.getText().toString();
					if (AppUtils.isBlank(current)) {
						holder.lineZan.setVisibility(View.VISIBLE);
						holder.ivCorner.setVisibility(View.VISIBLE);
						holder.tvPerson.setText(current+outer.activity.myNick);
					} else {
						holder.tvPerson.setText(current+"，"+outer.activity.myNick);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
