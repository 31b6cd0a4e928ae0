/*
 * Shows the current house bill and starts payment. While a payment marked as failed is stored in
 * preferences, onResume retries paying with the stored key. Otherwise it reloads the bill for the
 * stored zone and house code. The static instance gives other code access to the live activity
 * between onCreate and onDestroy.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class PaymentFirst extends BaseListActivity {
	TextView firstRowText;
	TextView secondRowText;
	TextView thirdRowText;
	TextView dateView;
	TextView payStatusView;
	private TextView addressView;
	TextView time1View;
	TextView time2View;
	TextView time3View;
	TextView time4View;
	TextView moneyView;
	LinearLayout timeLine1;
	LinearLayout timeLine2;
	LinearLayout timeLine3;
	LinearLayout timeLine4;
	Button payButton;
	/**
	 * Set in onCreate and cleared in onDestroy. It is null whenever no PaymentFirst is alive.
	 */
	public static PaymentFirst instance = null;
	LinearLayout linesLayout;

	/**
	 * Shows progress, then sends a GET to paybill with the key and the tag "payBack".
	 * PaymentSuccessCallback or PaymentFirstErrorListener handles the outcome.
	 */
	public void payBill(String key) {
		showProgress();
		String url = "paybill?key=" + key;
		StringRequest localStringRequest = new StringRequest(Method.GET,
				AppUtils.buildApiUrl(url), new PaymentSuccessCallback(this),
				new PaymentFirstErrorListener(this));
		AppController.getInstance().addToRequestQueueWithTag(localStringRequest, "payBack");
	}

	private Fee fee = null;

	View.OnClickListener payClickListener = new PaymentFirstPayClickListener(this);

	/**
	 * POSTs zone_id and house_code from preferences to house_bill. PaymentFirstCallback handles
	 * the reply.
	 */
	public void loadBill() {
		String url = AppUtils.buildApiUrl("house_bill");
		Map<String, String> params = new HashMap<String, String>();
		params.put("zone_id", PreferenceHelper.getInstance().getInt("zone_id") + "");
		params.put("house_code", PreferenceHelper.getInstance().getHouseCode() + "");
		VolleyRequests.post(url, "str_obj_bills_month", params, new PaymentFirstCallback(this, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		instance = this;
		setContentView(R.layout.payment_first);
		linesLayout = (LinearLayout) findViewById(R.id.line_layout);
		timeLine1 = (LinearLayout) findViewById(R.id.line_time1);
		timeLine2 = (LinearLayout) findViewById(R.id.line_time2);
		timeLine3 = (LinearLayout) findViewById(R.id.line_time3);
		timeLine4 = (LinearLayout) findViewById(R.id.line_time4);
		addressView = (TextView) findViewById(R.id.tv_address);
		firstRowText = (TextView) findViewById(R.id.tv_1);
		secondRowText = (TextView) findViewById(R.id.tv_2);
		thirdRowText = (TextView) findViewById(R.id.tv_3);
		dateView = (TextView) findViewById(R.id.tv_date);
		moneyView = (TextView) findViewById(R.id.tv_money);
		payStatusView = (TextView) findViewById(R.id.is_pay);
		time1View = (TextView) findViewById(R.id.tv_time1);
		time2View = (TextView) findViewById(R.id.tv_time2);
		time3View = (TextView) findViewById(R.id.tv_time3);
		time4View = (TextView) findViewById(R.id.tv_time4);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(payClickListener);
		addressView.setText(PreferenceHelper.getInstance().getAddress());
		((LinearLayout) findViewById(R.id.header_left))
				.setOnClickListener(
						new PaymentFirstBackClickListener(this));
		// A new Fee is created for each activity instance, after the views are bound.
		fee = new Fee();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared here so that the static field does not keep a destroyed activity reachable.
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a stored payment failure is retried before any bill is shown
		// again.
		if (PreferenceHelper.getInstance().isPayFail()) {
			payBill(PreferenceHelper.getInstance().getPayBackKey());
		} else {
			loadBill();
		}
	}

}
