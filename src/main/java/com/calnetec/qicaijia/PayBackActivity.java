/*
 * Shows the result of a bill payment. The "payback" extra decides between the failure layout,
 * which also fetches the zone's service phone, and the success layout, which hides the failure
 * section. In both cases the bill detail is requested by its id and shown in the payment fields.
 * The activity is added to ActivityRegistry in onCreate and removed in onDestroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.DateUtil;
import com.calnetec.util.PreferenceHelper;

public class PayBackActivity extends BaseListActivity {
	Button gradeButton;
	String billId;
	String month;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payback);
		activity = this;
		ActivityRegistry.getInstance().register(activity);
		((LinearLayout) findViewById(R.id.header_left)).setOnClickListener(
				new PayBackClickListener(this));
		TextView serviceTxt = (TextView) findViewById(R.id.tv_call);
		TextView paytitle = (TextView) findViewById(R.id.tv_paytitle);
		TextView paytime = (TextView) findViewById(R.id.tv_paytime);
		TextView paycode = (TextView) findViewById(R.id.tv_payNo);
		TextView paymoney = (TextView) findViewById(R.id.tv_paymoney);
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		TextView txt_month = (TextView) findViewById(R.id.tv_month);
		gradeButton = (Button) findViewById(R.id.btn_grade);
		Intent localIntent = getIntent();
		// A missing "payback" extra counts as a failure.
		boolean isSuccess = localIntent.getBooleanExtra("payback", false);
		String id = localIntent.getStringExtra("id");
		// Shows the device's current time, not a time from the server.
		paytime.setText(DateUtil.currentDateTime());
		if (!isSuccess) {
			headerTitle.setText("缴费失败");
			// The zone request is sent only on failure. ServicePhoneCallback receives serviceTxt
			// so that it can show the number to call.
			String url = "zone?id="
					+ PreferenceHelper.getInstance().getInt("zone_id");
			StringRequest localStringRequest = new StringRequest(Method.POST,
					AppUtils.buildApiUrl(url),
					new ServicePhoneCallback(this, serviceTxt), new PayBackErrorListener(this));
			AppController.getInstance().addToRequestQueueWithTag(localStringRequest, "zone");
		} else {
			findViewById(R.id.li_failed).setVisibility(View.GONE);
		}
		String url = "user_bill_detail?id=" + id;
		// Sent in both cases. The callback receives isSuccess and the bill id along with the views
		// it fills.
		StringRequest localStringRequest = new StringRequest(Method.GET,
				AppUtils.buildApiUrl(url),
				new PayBackInfoCallback(this, paytitle, paymoney, paycode, isSuccess, txt_month, id),
				new PayBackErrorHandler(this));
		AppController.getInstance().addToRequestQueueWithTag(localStringRequest, "str_obj_bills_month");

		findViewById(R.id.li_touch).setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the registry does not keep this activity
		// after it is destroyed.
		ActivityRegistry.getInstance().unregister(activity);
	}

}
