/*
 * Shows two service phone numbers that the user can tap to call. Cached numbers from preferences
 * are shown first, then a zone request hands both text views to ServiceInfoCallback so it can
 * update them. Each row's click listener holds its own text view, so a call uses whatever that
 * view shows at tap time.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

public class CallActivity extends SwipeBackActivity {

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);

		activity = this;

		TextView call1Text = (TextView) findViewById(R.id.tv_call1);
		TextView call2Text = (TextView) findViewById(R.id.tv_call2);

		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new CallScreenBackClickListener(this));

		LinearLayout call1 = (LinearLayout) findViewById(R.id.li_call1);
		call1.setOnClickListener(new ServiceHoursCallClickListener(this, call1Text));

		LinearLayout call2 = (LinearLayout) findViewById(R.id.li_call2);
		call2.setOnClickListener(new EmergencyCallClickListener(this, call2Text));

		String phone1 = PreferenceHelper.getInstance().getString("phone_call1");
		String phone2 = PreferenceHelper.getInstance().getString("phone_call2");

		// Stored numbers are shown at once; an empty string keeps the layout's default text.
		if (!phone1.equals("")) {
			call1Text.setText(phone1);
		}

		if (!phone2.equals("")) {
			call2Text.setText(phone2);
		}

		String urlKey = "zone?id=";
		// The zone comes from the stored zone_id; for example, zone 7 builds "zone?id=7" under the
		// API URL.
		VolleyRequests.get(AppUtils.buildApiUrl(urlKey + PreferenceHelper.getInstance().getInt("zone_id")), "zone",
				new ServiceInfoCallback(this, activity, call1Text, call2Text));

		findViewById(R.id.li_touch).setOnTouchListener(this);

	}

}
