/*
 * Binds one message JSON object to a list row for the list built by MessageListResponseListener:
 * avatar image, either a like icon or the comment text, nick, feed title and a relative timestamp.
 * Any exception during binding is swallowed, so the row keeps whatever was already set.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageAdapter extends BaseListAdapter {

	final MessageListResponseListener owner;

	MessageAdapter(MessageListResponseListener owner, Context context,
			JSONArray objects, int itemResId) {
		super(context, objects, itemResId);
		this.owner = owner;
	}

	@Override
	public void bindItem(ViewHolder viewHolder, JSONObject data) {
		try {
			String avtar = data.optString("avtar");
			ImageView ivHead = (ImageView) viewHolder.findView(R.id.avtar);
			// An empty avtar falls back to the default_head drawable instead of loading a URL.
			if (!avtar.equals("")) {
				ImageLoader.getInstance().displayImage(AppUtils.buildImageUrl(avtar),
						ivHead);
			} else {
				ivHead.setImageResource(R.drawable.default_head);
			}
			String content = data.optString("content");
			ImageView ivZan = (ImageView) viewHolder.findView(R.id.iv_zan);
			TextView txtZan = (TextView) viewHolder.findView(R.id.txt_comment);
			// Content that is exactly "#赞#" shows the icon and hides the text view; any other
			// content, including an empty string, is shown as text with the icon hidden.
			if (content.equals("#赞#")) {
				ivZan.setVisibility(View.VISIBLE);
				txtZan.setVisibility(View.GONE);
			} else {
				txtZan.setVisibility(View.VISIBLE);
				txtZan.setText(content);
				ivZan.setVisibility(View.GONE);
			}
			viewHolder.setText(R.id.txt_name, data.optString("nick"));
			viewHolder.setText(R.id.txt_content, data.optString("feed_title"));
			// getString throws if create_at is absent, which leaves the time unset, whereas a
			// blank value clears it to an empty string.
			String createAt = data.getString("create_at");
			if (!AppUtils.isBlank(createAt)) {
				viewHolder.setText(R.id.txt_time,
						AppUtils.formatRelativeTimestampNoYear(createAt));
			} else {
				viewHolder.setText(R.id.txt_time, "");
			}
		} catch (Exception e) {

		}

	}

}
