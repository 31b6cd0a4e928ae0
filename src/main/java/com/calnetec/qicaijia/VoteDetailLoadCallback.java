package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.VoteResultBar;

import org.json.JSONObject;

/**
 * Builds the vote detail screen from a JSON object reply. It sets the title, stores the vote id
 * and options on the activity, and adds one VoteResultBar per option to activity.voteList. Each
 * bar gets a VoteOptionClickListener that points back at this callback. A reply whose items field
 * is "{}" adds no bars, and errors call showFailure.
 */
class VoteDetailLoadCallback extends VolleyCallback{
	
	final VoteDetailActivity activity;
	final TextView titleView;

	VoteDetailLoadCallback(VoteDetailActivity activity, Context ctx, TextView titleView){
		super(ctx);
		this.activity = activity;
		this.titleView = titleView;
	}
	@Override
	public void onError(VolleyError error) {
		activity.showFailure();	
	}

	@Override
	public void onSuccess(String response) {
		try{
    		JSONObject jsonObject = new JSONObject(response);

    		// 设置投票标题
    		titleView.setText(jsonObject.getString("title"));
    		activity.voteId = jsonObject.optInt("id");
    		// optString renders an array as its JSON text, and only the literal "{}" skips the
    		// loop.
    		String items = jsonObject.optString("items");
    		// 解析返回的投票选项
        	if(!items.equals("{}")){
        		// When items is missing, optString gives "", which differs from "{}", so
        		// getJSONArray throws and the reply ends in showFailure.
        		activity.options = jsonObject.getJSONArray("items");
        		for(int i=0;i<activity.options.length();i++){
        			JSONObject jsonObject1 = (JSONObject) activity.options.get(i);
        			String title = jsonObject1.optString("title");
        			VoteResultBar voteResultBar = new VoteResultBar(activity.context, title);
        			// optionId is incremented before use, so bar ids run on from the activity's last
        			// value and can be told apart by the click listener.
        			activity.optionId++;
        			voteResultBar.setId(activity.optionId);        			
        			voteResultBar.setOnClickListener(new VoteOptionClickListener(this));
        			activity.voteList.addView(voteResultBar);        			
        		}
        	}
        	
        	// Reached only after every bar has been added.
        	activity.dismissProgress();
    	}catch (Exception e) {
    		activity.showFailure();
		}
	}

}
