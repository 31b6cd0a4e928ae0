/*
 * Applies a successful comment request from the detail screen. It appends the user's nick and the
 * sent text to the item's feedback array and writes the item back into detailItems at the
 * listener's data index. It then adds one coloured TextView for the new comment to the row's
 * replyList. The row view, index and view type all come from the SendCommentClickListener that
 * sent the request, which reaches the activity through its ItemActionClickListener.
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

class SendCommentCallback extends VolleyCallback {

	final SendCommentClickListener outer;
	final JSONObject item;
	final String content;

	SendCommentCallback(SendCommentClickListener outer, Context context, JSONObject item, String content) {
		super(context);
		this.outer = outer;
		this.item=item;
		this.content = content;
	}

	@Override
	public void onError(VolleyError error) {}
	
	@Override
	public void onSuccess(String response) {
		if(!response.equals("[]\n")){
			JSONArray feedback = item.optJSONArray("feedback");
			JSONObject object=new JSONObject();
			try {
				object.put("nick", outer.outer.activity.myNick);
				object.put("content", content);
				object.put("name","");
				if(feedback==null){
					feedback=new JSONArray();
				}
				feedback.put(object);
				item.remove("feedback");
				item.put("feedback", feedback);
				// JSONArray.put at an index replaces the entry there, so detailItems matches the
				// updated row.
				outer.outer.activity.detailItems.put(outer.position, item);
				if(outer.type==1){
					PostViewHolder holder = (PostViewHolder) outer.view.getTag();
					holder.ivCorner.setVisibility(View.VISIBLE);
					holder.replyList.setVisibility(View.VISIBLE);
					// getColor returns a packed ARGB int, so each font color attribute holds that
					// int in decimal form.
					String comment = "<font color='" + outer.outer.activity.getResources().getColor(R.color.green_bd) + "'>" + outer.outer.activity.myNick +
							"</font><font color='" + outer.outer.activity.getResources().getColor(R.color.black_text) + "'>："+content+"</font>";
					TextView view = new TextView(outer.outer.activity.context);
					view.setPadding(0, NeibDetailActivity.unitPx, 0, NeibDetailActivity.unitPx);
					view.setText(Html.fromHtml(comment));
					holder.replyList.addView(view);
				} else {
					DetailNoticeViewHolder holder = (DetailNoticeViewHolder) outer.view.getTag();
					holder.ivCorner.setVisibility(View.VISIBLE);
					holder.replyList.setVisibility(View.VISIBLE);
					String comment = "<font color='" + outer.outer.activity.getResources().getColor(R.color.green_bd) + "'>" + outer.outer.activity.myNick +
							"</font><font color='" + outer.outer.activity.getResources().getColor(R.color.black_text) + "'>："+content+"</font>";
					TextView view = new TextView(outer.outer.activity.context);
					view.setPadding(0, NeibDetailActivity.unitPx, 0, NeibDetailActivity.unitPx);
					view.setText(Html.fromHtml(comment));
					holder.replyList.addView(view);
				}
				// Only the text is cleared here, because SendCommentClickListener dismissed the
				// dialog when the request was sent.
				outer.outer.activity.inputReply.setText("");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
