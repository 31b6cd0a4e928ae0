package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opens the screen for a tapped vote: VoteDetailActivity when the record's voted field is null,
 * VoteDiscussActivity otherwise, passing the record's id as vid.
 */
class VoteItemClickListener implements AdapterView.OnItemClickListener {

	final VoteLoadCallback callback;
	final JSONArray data;
	VoteItemClickListener(VoteLoadCallback callback, JSONArray data){
		this.callback = callback;
		this.data = data;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			try {				
				// The position is shifted down by one, so position 1 reads the first record;
				// position 0, a position past the end or a missing voted key throws, and the click
				// is silently ignored.
				JSONObject jsonObject = data.getJSONObject(position-1);
				
				Intent intent;
				
				// Uses the same explicit-JSON-null test as VoteAdapter, so the row label and the
				// screen that opens agree.
				if(jsonObject.opt("voted").toString().equals("null")){
					intent = new Intent(callback.activity.context,VoteDetailActivity.class);
				}else {
					intent = new Intent(callback.activity.context,VoteDiscussActivity.class);
				}
				
				intent.putExtra("vid", jsonObject.optInt("id"));
	    		callback.activity.startActivity(intent);
	        	callback.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			} catch (Exception e) {
			}    	
		}

}
