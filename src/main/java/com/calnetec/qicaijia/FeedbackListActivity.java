/*
 * Lists a user's feedback replies and lets them submit new feedback. loadFeedback fetches the list
 * through FeedbackLoadListener and is called on every resume; FeedbackRefreshListener handles
 * pull-to-refresh. The static instance exposes the live screen, for example clearInput and
 * loadFeedback, and is cleared on destroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FeedbackListActivity extends SwipeBackActivity {

	private String feedbackUrl = "feedback_list?uid=";
	PullToRefreshListView replyList;
	EditText descInput;
	public static FeedbackListActivity instance;
	String deviceId;
	int uid = 0;

	public void loadFeedback() {
		// The prefix is reset before each request, so the URL is always the prefix plus the
		// current uid; for example, uid 12 gives "feedback_list?uid=12".
		feedbackUrl = "feedback_list?uid=";
		VolleyRequests.get(AppUtils.buildApiUrl(feedbackUrl + uid), "str_feedback_replay_list", new FeedbackLoadListener(this,
				activity));
	}

	public void clearInput() {
		this.descInput.setText("");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The installation id is read before the layout is set and kept in deviceId.
		deviceId = PreferenceHelper.getInstance().getInstallationId();
		setContentView(R.layout.feedback_list);

		activity = this;
		instance = this;
		replyList = (PullToRefreshListView) findViewById(R.id.relay_list);
		Intent intent = getIntent();
		uid = intent.getIntExtra("uid", 0);

		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new FeedbackBackClickListener(this));

		
		descInput = (EditText) findViewById(R.id.etx_desc);

		Button submitButton = (Button) findViewById(R.id.button);


		RippleHelper.applyRipple(submitButton);
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

		replyList.setOnRefreshListener(new FeedbackRefreshListener(this));

	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
    
	@Override
	protected void onResume() {
		super.onResume();

		// onResume always follows onCreate, so the stored uid replaces the intent extra before the
		// first request.
		uid = PreferenceHelper.getInstance().getUid();
		this.loadFeedback();
	}

}
