/*
 * Lets a tap on a reply row start a reply to that row's author. It reads the author's id and nick
 * from the same array the list was built from, then builds the member reply dialog once and keeps
 * it on the activity. On every tap it sets a fresh send listener carrying that author, puts the
 * nick in the hint, shows the dialog full width and asks for the keyboard after a delay.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoteDiscussDetailItemClickListener implements OnItemClickListener {

	final VoteDiscussDetailListCallback callback;
	final JSONArray items;
	VoteDiscussDetailItemClickListener(VoteDiscussDetailListCallback callback, JSONArray items) {
		this.callback = callback;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored; position n reads array index n - 1, so position 3 reads index 2.
		if (position == 0) {
			return;
		}
		try {
			JSONObject jso = (JSONObject)items.get(position - 1);
			// optInt and optString give 0 and an empty string when a field is missing, so a tap
			// still opens the dialog.
			final int fromId = jso.optInt("from_id");
			final String fromNick = jso.optString("from_nick");
			// The dialog and comment field are built only on the first tap; the send listener is
			// set outside this block, so it changes with each tap.
			if (callback.activity.memberReplyDialog == null) {
				callback.activity.memberReplyDialog = 
						new Dialog(callback.activity.activity, R.style.message_dialog);
				LayoutInflater inflater = LayoutInflater.from(callback.activity.activity);
				LinearLayout layout = 
						(LinearLayout)inflater.inflate(R.layout.dialog_discuss, null);
				callback.activity.commentInput = (EditText)layout.findViewById(R.id.etx_content);
				callback.activity.memberReplyDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				callback.activity.memberReplyDialog.setContentView(layout, new LayoutParams(
		                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				callback.activity.memberReplyDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
			}
			// The send button replies to the member of the item just clicked
			((TextView)callback.activity.memberReplyDialog.findViewById(R.id.tv_send)).setOnClickListener(
					new VoteReplySendClickListener(this, fromId, fromNick));
			callback.activity.commentInput.setHint("回复" + fromNick);
			callback.activity.memberReplyDialog.show();
			WindowManager.LayoutParams params = callback.activity.memberReplyDialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			callback.activity.memberReplyDialog.getWindow().setAttributes(params);
			// The keyboard request runs 888 ms later on a new Timer's thread.
			new Timer().schedule(new ShowReplyKeyboardTask(this), 888);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
