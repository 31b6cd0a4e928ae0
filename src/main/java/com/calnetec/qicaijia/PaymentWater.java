/*
 * Shows the house's water bill and pays it. On every resume it does one of two things. If
 * PreferenceHelper flags a failed water payment, it checks that payment by the saved key.
 * Otherwise it posts the zone id and house code to waterbills for WaterBillQueryCallback.
 * submitPayment posts waterMoney to waterparts_pay and hands billIds to WaterPayCallback.
 * currentInstance is non-null only between onCreate and onDestroy.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class PaymentWater extends BaseListActivity {

	public static PaymentWater currentInstance = null;

	private TextView addressText;
	TextView lastReadingText;
	TextView currentReadingText;
	TextView usageText;
	TextView priceText;
	TextView totalText;
	TextView startTimeText;
	TextView endTimeText;
	TextView moneyText;

	LinearLayout waterLayout;
	LinearLayout nullLayout;
	LinearLayout payLayout;

	Button payButton;

	Double lastReading;
	/**
	 * The amount that submitPayment sends; while it is still null, the text "null" would go out as
	 * the money parameter.
	 */
	Double waterMoney;
	int billId;

	String billIds;
	String lastDate;
	String currentDate;

	Fee fee = null;

	/**
	 * 填充Fee对象
	 * 
	 * @param title
	 * @param number
	 * @param id
	 * @param fee
	 */
	final void fillFee(String title, String number, String id, float fee) {
		this.fee.setTitle(title);
		this.fee.setNumber(number);
		this.fee.setId(id);
		this.fee.setTotal(fee);
	}

	View.OnClickListener clickListener = new WaterPayButtonListener(this);

	/**
	 * The charge of the bill read last; waterMoney adds the charges up.
	 */
	Double charge = 0.0;

	/**
	 * 创建支付订单
	 * 
	 * @param billIds
	 */
	public void submitPayment(final String billIds) {
		String url = AppUtils.buildApiUrl("waterparts_pay");

		Map<String, String> params = new HashMap<String, String>();
		params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
		params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
		// Only the zone, house and amount are posted; billIds travels to WaterPayCallback and is
		// not part of this request. A Double keeps its decimal point, so 36.0 is sent as "36.0".
		params.put("money", "" + waterMoney);

		VolleyRequests.post(url, "bills_parts", params,
				new WaterPayCallback(this, activity, true, billIds));
	}

	/**
	 * 水费账单是否已经支付
	 * 
	 * @param key
	 */
	public void queryPayResult(final String key) {
		// Shows progress, then issues a plain GET to paywater with the key. The request carries
		// the "payBack" tag, the same tag PaymentPark uses for its car payment check.
		showProgress();
		String url = AppUtils.buildApiUrl("paywater?key=" + key);
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new WaterPaymentResponseListener(this), new WaterPaymentErrorListener(this));
		AppController.getInstance().addToRequestQueueWithTag(request, "payBack");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		currentInstance = this;

		setContentView(R.layout.payment_water);

		waterLayout = (LinearLayout) findViewById(R.id.line_water);
		nullLayout = (LinearLayout) findViewById(R.id.line_null);
		payLayout = (LinearLayout) findViewById(R.id.line_pay);
		addressText = (TextView) findViewById(R.id.tv_address);
		startTimeText = (TextView) findViewById(R.id.tv_time_start);
		endTimeText = (TextView) findViewById(R.id.tv_time_end);
		lastReadingText = (TextView) findViewById(R.id.tv_1);
		currentReadingText = (TextView) findViewById(R.id.tv_2);
		usageText = (TextView) findViewById(R.id.tv_3);
		priceText = (TextView) findViewById(R.id.tv_4);
		moneyText = (TextView) findViewById(R.id.tv_money);
		totalText = (TextView) findViewById(R.id.tv_total);
		payButton = (Button) findViewById(R.id.btn_pay);

		payButton.setOnClickListener(clickListener);

		addressText.setText(PreferenceHelper.getInstance().getAddress());

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
		backLayout.setOnClickListener(new WaterBackClickListener(this));

		/**
		 * 实例化费用Bean
		 */
		fee = new Fee();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentInstance = null;
	}

	Handler payHandler = new WaterPaymentHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		// While the failed-payment flag is set, the bill list is not loaded on this resume, and
		// the saved key decides which payment is checked.
		if (PreferenceHelper.getInstance().isWaterPayFail()) {
			String key = PreferenceHelper.getInstance().getPayBackWaterKey();
			queryPayResult(key);
		} else {
			loadWaterBills();
		}
	}

	/**
	 * 水费账单的查询
	 */
	public void loadWaterBills() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
		params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());

		String url = AppUtils.buildApiUrl("waterbills");
		// Replies are tagged str_obj_bills_month, the same tag the parking and bill-item screens
		// use.
		VolleyRequests.post(url, "str_obj_bills_month", params, new WaterBillQueryCallback(this, activity));
	}
}
