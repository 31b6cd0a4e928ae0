/*
 * Opens the detail screen for a tapped discussion message. It passes the message id read from the
 * list's array and the current vote id, then plays the slide-in transition.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VoteDiscussItemClickListener implements OnItemClickListener {
	final VoteDiscussListCallback callback;
	final JSONArray items;
	VoteDiscussItemClickListener(VoteDiscussListCallback callback, JSONArray items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header row and does nothing.
		if (position == 0) {
			return;
		}
		
		Intent intent = new Intent(callback.activity.activity, VoteDiscussDetailActivity.class);
		try {
			// Position p reads array index p - 2, so position 2 reads the first message; an index
			// outside the array throws JSONException, which is only logged.
			JSONObject jso = (JSONObject)items.get(position - 2);
			intent.putExtra("id", jso.optInt("id"));
			intent.putExtra("vid", callback.activity.voteId);
			
			callback.activity.startActivity(intent);
			callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
