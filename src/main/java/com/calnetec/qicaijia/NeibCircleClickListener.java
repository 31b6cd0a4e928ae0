/*
 * Dispatches clicks on the neighbourhood circle screen. The two tab buttons switch to MainActivity
 * or HomeActivity. The like and comment actions in the popup act on the list row stored in
 * scrollPosition: each maps it to a feedItems index, a view type and the on-screen child view. A
 * like sends a request handled by LikeCallback. A comment opens a bottom dialog whose send button
 * uses CommentSendListener, records keyboard geometry on the activity and schedules
 * ShowKeyboardTask.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.net.URLEncoder;
import java.util.Timer;

import org.json.JSONObject;

class NeibCircleClickListener implements View.OnClickListener {

	final NeibCircleActivity activity;
	
	NeibCircleClickListener(NeibCircleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_index:
			final Intent mainIntent = new Intent(activity.context, MainActivity.class);
			// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one,
			// and overridePendingTransition(0, 0) turns off the switch animation.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(mainIntent);
			activity.overridePendingTransition(0, 0);
			// reloadOnResume is set only after the target activity has been started.
			activity.reloadOnResume = true;
			break;
		case R.id.line_home:
			final Intent homeIntent = new Intent(activity.context, HomeActivity.class);
			// The home screen gets the current userId as the extra "uid".
			homeIntent.putExtra("uid", activity.userId);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(homeIntent);
			activity.overridePendingTransition(0, 0);
			activity.reloadOnResume = true;
			break;
		case R.id.li_zan:
			try {
				// The popup is dismissed first, so it closes even when the request cannot be
				// built.
				activity.actionPopup.dismiss();
				final ListView listView = activity.refreshList.getRefreshableView();
				final int first = listView.getFirstVisiblePosition();
				// left turns the list position into a child index among the visible rows;
				// scrollPosition 7 with first visible 4 gives child 3.
				final int left = activity.scrollPosition - first;
				
				// 有新消息提示时列表多出一行
				final int newsIndex;
				if (activity.hasMessageHeader) {
					// Example: scrollPosition 5 maps to feedItems index 3 when the new-message
					// row is shown, and to index 4 otherwise.
					newsIndex = activity.scrollPosition - 2;
				} else {
					newsIndex = activity.scrollPosition - 1;
				}
				// The view type is looked up with scrollPosition - 1, whether or not the
				// new-message row is shown.
				final int viewType = activity.feedAdapter.getItemViewType(activity.scrollPosition - 1);
				final View view = activity.refreshList.getRefreshableView().getChildAt(left);
				
				// feedItems.get throws for an index out of range. The catch below only logs it, so
				// no request is sent.
				final JSONObject item = (JSONObject) activity.feedItems.get(newsIndex);
				
				// type=1 marks a like, and the nick is URL-encoded for the query.
				final String url = AppUtils.buildApiUrl("feed_answer?id=" + item.optInt("id") + "&uid=" + activity.userId
						+ "&nick=" + URLEncoder.encode(String.valueOf(activity.myNick), "UTF-8") + "&type=1&to_uid=" + item.optInt("uid"));
				VolleyRequests.get(url, "zan", new LikeCallback(this, activity.context, item, newsIndex, viewType, view));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.li_comment:
			final int p[] = new int[2];
			// The clicked view's screen y becomes keyboardThreshold. Below, scrollBase is
			// screenHeight minus it, so 1920 - 1500 gives 420.
			v.getLocationOnScreen(p);
			activity.keyboardThreshold = p[1];
			activity.actionPopup.dismiss();
			final ListView listView = activity.refreshList.getRefreshableView();
			final int first = listView.getFirstVisiblePosition();
			final int left = activity.scrollPosition - first;
			
			// Same index rule as the like case: two rows are skipped when the message header is
			// shown, one row otherwise.
			final int newsIndex = activity.hasMessageHeader ? activity.scrollPosition - 2 : activity.scrollPosition - 1;
			final int viewType = activity.feedAdapter.getItemViewType(activity.scrollPosition - 1);
			final View view = activity.refreshList.getRefreshableView().getChildAt(left);
			
			activity.scrollBase = activity.screenHeight - activity.keyboardThreshold;	
			// NeibCircleLayoutListener calls the activity's checkKeyboard on every layout pass,
			// and that check runs with the awaitingKeyboard and scrollBase values set here.
			activity.awaitingKeyboard = true;
			
			// A new dialog and input field are made on each comment click and stored on the
			// activity. CommentSendListener and ShowKeyboardTask read this latest pair.
			activity.commentDialog = new Dialog(activity.context, R.style.message_dialog);
			final LinearLayout dialogLayout = (LinearLayout)LayoutInflater.from(activity.context).inflate(R.layout.dialog_discuss, null);
			activity.inputComment = (EditText) dialogLayout.findViewById(R.id.etx_content);
			final TextView sendText = (TextView) dialogLayout.findViewById(R.id.tv_send);
			sendText.setOnClickListener(new CommentSendListener(this, newsIndex, viewType, view));
			activity.commentDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
			activity.commentDialog.setContentView(dialogLayout, new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			activity.commentDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
			activity.commentDialog.show();
			activity.inputComment.setHint("");
			
			final WindowManager.LayoutParams p1 = activity.commentDialog.getWindow().getAttributes();
			p1.width = WindowManager.LayoutParams.FILL_PARENT;
			activity.commentDialog.getWindow().setAttributes(p1);
			
			// 延时弹出软键盘
			final Timer timer = new Timer();
			// ShowKeyboardTask runs 708 ms later on the Timer's own thread, not the UI thread.
			timer.schedule(new ShowKeyboardTask(this), 708);
			break;
		}
	}

}
