/*
 * Shows one order picked by the "id" extra. A single GET is made, and OrderDetailCallback receives
 * every label plus the name row so it can fill them when the response arrives. The confirm button
 * sends a sign notification for that same id through SignNotifyClickListener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

public class BagDetailActivity extends BaseListActivity {

	Button confirmButton;
	private String urlPrefix = "order?id=";
	String userMobile;

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bag_detail);

		activity = this;
		ActivityRegistry.getInstance().register(activity);
		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new BackClickListener(this));
		confirmButton = (Button)findViewById(R.id.confirm);
		
		Intent intent = getIntent();
		// A missing extra falls back to 1, so the request becomes "order?id=1" under the host URL.
		int id = intent.getIntExtra("id", 1);
		
		TextView companyText = (TextView) findViewById(R.id.tv_company);
		TextView orderNumberText = (TextView) findViewById(R.id.tv_code);
		TextView addressText = (TextView) findViewById(R.id.tv_address);
		TextView mobileText = (TextView) findViewById(R.id.tv_mobile);
		TextView nameText = (TextView) findViewById(R.id.tv_name);
		TextView setTimeText = (TextView) findViewById(R.id.tv_settime);
		TextView signTimeText = (TextView) findViewById(R.id.tv_signtime);
		TextView statusText = (TextView) findViewById(R.id.tv_status);
		LinearLayout nameLine = (LinearLayout)findViewById(R.id.line_name);
		// The request is asynchronous, so the labels keep their layout text until the callback
		// runs.
		VolleyRequests.get(AppUtils.buildHostUrl(urlPrefix + id), "str_obj_note_detail",
				new OrderDetailCallback(this, activity, companyText, statusText,
						signTimeText, setTimeText, orderNumberText,
						addressText, mobileText, nameLine, nameText));

		findViewById(R.id.li_touch).setOnTouchListener(this);
		
		// The same id is passed on, so the sign notification always targets the order on screen.
		confirmButton.setOnClickListener(new SignNotifyClickListener(this, id));
	}
}
