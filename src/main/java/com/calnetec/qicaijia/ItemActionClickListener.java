/*
 * Handles the li_zan and li_comment actions of the item popup. Both branches dismiss the popup and
 * turn activity.scrollPosition into three values: the row view on screen, an index into
 * detailItems and an adapter view type. The li_zan branch sends a feed_answer request of type 1
 * and hands these values to NeibDetailLikeCallback. The li_comment branch opens a bottom dialog
 * whose send button gets these values. It also stores the tap's screen Y and sets
 * awaitingKeyboard, then schedules ShowInputTask to raise the soft keyboard.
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

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

class ItemActionClickListener implements View.OnClickListener{
	
	final NeibDetailActivity activity;

	ItemActionClickListener(NeibDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.li_zan:
			try {
				activity.actionPopup.dismiss();
				int firstPos=((ListView)activity.refreshList.getRefreshableView()).getFirstVisiblePosition();
				// The child index is scrollPosition minus the first visible position. The row's view is
				// only found while that row is on screen, otherwise getChildAt returns null.
				int childIndex=activity.scrollPosition-firstPos;
				// With a header, the list positions are shifted by one relative to detailItems. For
				// example, scrollPosition 3 with a header gives data index 1.
				int position = activity.hasMessageHeader?activity.scrollPosition-2:activity.scrollPosition-1;
				int type=activity.feedAdapter.getItemViewType(activity.scrollPosition-1);
				// The callback updates this row through its tag.
				View view=((ListView)activity.refreshList.getRefreshableView()).getChildAt(childIndex);
				JSONObject item = (JSONObject)activity.detailItems.get(position);
				// The nick is URL-encoded as UTF-8. The id and to_uid come from optInt, so a
				// missing key sends 0.
				String url = AppUtils.buildApiUrl("feed_answer?id=" + item.optInt("id") + 
						"&uid=" + activity.userId + 
						"&nick=" + URLEncoder.encode(String.valueOf(activity.myNick), "UTF-8") + 
						"&type=" + 1 + 
						"&to_uid=" + item.optInt("uid"));
				// The callback gets this same item object and its data index, so it can write the
				// change back into detailItems.
				VolleyRequests.get(url, "zan", new NeibDetailLikeCallback(this, activity.context, item, position, type, view));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.li_comment:
			int [] lacaltion=new int[2];
			v.getLocationOnScreen(lacaltion);
			// The tap's screen Y is stored, and scrollBase below is derived from it as the window
			// height minus that Y.
			activity.keyboardThreshold=lacaltion[1];
			activity.actionPopup.dismiss();
			int anchor=((ListView)activity.refreshList.getRefreshableView()).getFirstVisiblePosition();
			int count=activity.scrollPosition-anchor;
			int p = activity.hasMessageHeader?activity.scrollPosition-2:activity.scrollPosition-1;
			int item_type = activity.feedAdapter.getItemViewType(activity.scrollPosition-1);
			View anchorView=((ListView)activity.refreshList.getRefreshableView()).getChildAt(count);
			// Example: with screenHeight 1920 and the tapped view at Y 1500, scrollBase is 420.
			activity.scrollBase=activity.screenHeight -activity. keyboardThreshold;
			activity.awaitingKeyboard=true;
			// Each tap replaces activity.inputDialog and activity.inputReply.
			// SendCommentClickListener, SendCommentCallback and ShowInputTask read them through
			// the activity.
			activity.inputDialog=new Dialog(activity.context, R.style.message_dialog);
			LinearLayout discuss = (LinearLayout) LayoutInflater.from(activity.context).inflate(R.layout.dialog_discuss, null);
			activity.inputReply = (EditText) discuss.findViewById(R.id.etx_content);
			TextView btTalk = (TextView) discuss.findViewById(R.id.tv_send);
			btTalk.setOnClickListener(new SendCommentClickListener(this, p, item_type, anchorView));
			activity.inputDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			activity.inputDialog.setContentView(discuss, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			activity.inputDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
			activity.inputDialog.show();
			activity.inputReply.setHint("");
			WindowManager.LayoutParams layoutParams=activity.inputDialog.getWindow().getAttributes();
			layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
			activity.inputDialog.getWindow().setAttributes(layoutParams);
			// The keyboard request runs on the Timer's own thread 708 ms later, after show() has
			// returned.
			Timer timer = new Timer();
	        TimerTask task = new ShowInputTask(this);
	        timer.schedule(task, 708);
			break;
		}
		
	}
}
