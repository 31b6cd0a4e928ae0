/*
 * Handles a tap on one feedback entry under a feed row, opening a reply dialog addressed to that
 * entry's author. It first records the row in the activity: its scroll position, the clicked
 * view's screen height, and a flag that a keyboard is awaited. Before the dialog opens, it finds
 * the row's visible ListView child, its data index and its view type, and hands all of them to a
 * SendReplyClickListener on the send button. Each tap replaces the activity's inputDialog and
 * inputReply. The keyboard is requested later by a Timer task.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NeibDetailReplyDialogClickListener implements View.OnClickListener {
	final NeibDetailActivity activity;
	int position;
	private int index;
	private JSONArray feedbacks;
	
	NeibDetailReplyDialogClickListener(NeibDetailActivity neibDetailActivity, int position, JSONArray feedbacks, int index) {
		this.activity = neibDetailActivity;
		this.position = position;
		this.feedbacks = feedbacks;
		this.index = index;
	}

	@Override
	public void onClick(final View v) {

		try {
			// Sets the activity's selection first, because the following steps read
			// scrollPosition.
			if (activity.hasMessageHeader) {activity.setScrollPosition(position+2);} else {activity.setScrollPosition(position+1);}
			
			int[] xy = new int[2];
			v.getLocationOnScreen(xy);
			// keyboardThreshold is the clicked view's y on screen, and scrollBase below is its
			// distance to the screen bottom. Example: screenHeight 1920 and y 1500 give 420.
			activity.keyboardThreshold = xy[1];
			int first = ((ListView) activity.refreshList.getRefreshableView()).getFirstVisiblePosition();
			
			// Subtracting the first visible position turns the list position into an index among
			// the ListView's current children, which is what getChildAt expects.
			int startPos = activity.scrollPosition-first;
			// Removes the +1 and the header offset again, giving back the data index that
			// SendReplyClickListener uses to read detailItems.
			int positionnum = activity.scrollPosition - 1;
			if (activity.hasMessageHeader) {positionnum--;}
			int viewtype = activity.feedAdapter.getItemViewType(activity.scrollPosition-1);
			View row = ((ListView) activity.refreshList.getRefreshableView()).getChildAt(startPos);
			activity.scrollBase = activity.screenHeight - activity.keyboardThreshold;
			activity.awaitingKeyboard = true;
			
			JSONObject obj2 = (JSONObject) feedbacks.get(index);
			int uid = obj2.optInt("uid");
			String nickname = obj2.optString("nick");
			// Tapping the current user's own feedback opens no dialog, but the scroll and keyboard
			// fields above have already been written.
			if (nickname.equals(activity.myNick)) {return ;}
			activity.inputDialog = new Dialog(activity.context, R.style.message_dialog);
			LayoutInflater factory = LayoutInflater.from(activity.context);
			LinearLayout layout = (LinearLayout) factory.inflate(R.layout.dialog_discuss, null);
			activity.inputReply = (EditText) layout.findViewById(R.id.etx_content);
			TextView btn_send = (TextView) layout.findViewById(R.id.tv_send); 
			// The send listener gets the feed row's data index and the feedback author's uid and
			// nick, so the reply targets that author on that entry.
			btn_send.setOnClickListener(new SendReplyClickListener(this, positionnum, uid, nickname, viewtype, row));
			activity.inputDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			activity.inputDialog.setContentView(layout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			activity.inputDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0); 
			
			activity.inputReply.setHint("回复"+nickname);
			
			activity.inputDialog.show();
			// The full width is applied through the window attributes after show().
			WindowManager.LayoutParams lp = activity.inputDialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
			activity.inputDialog.getWindow().setAttributes(lp);
			
			Timer timer = new Timer();
			// ShowNeibDetailReplyKeyboardTask runs on the Timer's own thread, not the UI thread,
			// 888 ms after the dialog is shown.
			timer.schedule(new ShowNeibDetailReplyKeyboardTask(this), 888);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
