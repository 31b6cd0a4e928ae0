/*
 * Shows a list screen that reads the "num" and "uid" extras, wires the header back button and, on
 * creation, requests the feed news whose response goes to MessageListResponseListener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

public class MessageActivity extends BaseListActivity {
	ListView listView;
	int userId;
	private int messageNum;
	
	private void loadMessages(){
		VolleyRequests.get(AppUtils.buildApiUrl("feed_news?uid="+PreferenceHelper.getInstance().getUid()),
				"new",new MessageListResponseListener(this, activity));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		activity = this;
		listView = (ListView)findViewById(R.id.pts_list);
		Intent intent = getIntent();
		messageNum = intent.getIntExtra("num", 0);
		// This extra is only stored; the request in loadMessages uses the uid from preferences
		// instead.
		userId = intent.getIntExtra("uid", 0);
		((LinearLayout)findViewById(R.id.header_left)).setOnClickListener(new MessageBackListener(this)); 
		loadMessages();
	}

}
