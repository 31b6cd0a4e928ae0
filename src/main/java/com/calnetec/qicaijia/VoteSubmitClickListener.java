/*
 * Submits the chosen vote option. It reads the option's id from the activity's options array at
 * the selected index and posts it with the user id and vote id. A callback then handles the answer
 * and moves on to the discussion screen.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.view.View.OnClickListener;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VoteSubmitClickListener implements OnClickListener {

	final VoteDetailActivity activity;
	VoteSubmitClickListener(VoteDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_vote:
			// -1 means no option is chosen; a message is shown and nothing is sent.
			if (activity.selectedIndex == -1) {
				AppController.getInstance().showMessage("请选择");
				break;
			}
			try {
				// The option at the selected index gives the item id; if this fails, itemId
				// keeps its earlier value and that is sent.
				JSONObject jso = (JSONObject)activity.options.get(activity.selectedIndex);
				activity.itemId = jso.optInt("id");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The item id sent is whatever is stored on the activity at this point.
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", PreferenceHelper.getInstance().getUid() + "");
			map.put("vid", activity.voteId + "");
			map.put("item_id", activity.itemId + "");
			VolleyRequests.post(AppUtils.buildApiUrl("user_vote"), 
					"vote", map, new VoteSubmitCallback(this, activity.activity));
			
			break;
		}
	}

	
}
