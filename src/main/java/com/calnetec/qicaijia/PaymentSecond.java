/*
 * Shows the house's bill items and pays their sum. onCreate posts the zone id and house code to
 * house_bill, and the reply goes to SecondItemsCallback. computeTotal adds the four MoneyItemView
 * amounts into totalAmount and shows the result. submitPayment posts that sum to billparts_pay for
 * PaymentSecondCallback.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class PaymentSecond extends BaseListActivity {

	public static PaymentSecond currentInstance = null;

	private TextView addressText;
	TextView moneyText;
	private TextView totalText;
	private LinearLayout feeLineOne;
	private LinearLayout feeLineTwo;
	private LinearLayout feeLineThree;
	private LinearLayout feeLineFour;
	LinearLayout payLayout;

	com.calnetec.view.MoneyItemView feeItemOne;
	com.calnetec.view.MoneyItemView feeItemTwo;
	com.calnetec.view.MoneyItemView feeItemThree;
	com.calnetec.view.MoneyItemView feeItemFour;

	Button payButton;
	/**
	 * Null until computeTotal runs. submitPayment sends it as text, so computeTotal has to run
	 * first for a number to be sent.
	 */
	Double totalAmount;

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

	final void computeTotal() {
		// All four item views must be assigned before this runs. With 12.5, 30, 0 and 7.5 the
		// total is 50.0, and the label reads ￥50.0 because a Double prints its decimal part.
		totalAmount = feeItemOne.getMoney() + feeItemTwo.getMoney() + feeItemThree.getMoney() + feeItemFour.getMoney();
		this.totalText.setText("￥" + totalAmount);
	}

	View.OnClickListener clickListener = new SecondClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		activity = this;
		currentInstance = this;

		setContentView(R.layout.payment_second);

		payLayout = (LinearLayout) findViewById(R.id.li_pay);
		addressText = (TextView) findViewById(R.id.tv_address);
		moneyText = (TextView) findViewById(R.id.tv_money);
		totalText = (TextView) findViewById(R.id.tv_total);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(clickListener);

		addressText.setText(PreferenceHelper.getInstance().getAddress());

		LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
		backLayout.setOnClickListener(new SecondBackClickListener(this));

		/**
		 * 实例化费用Bean
		 */
		fee = new Fee();

		// Items are requested once, at creation; returning to the screen does not refresh them.
		loadBillItems();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentInstance = null;
	}

	Handler payHandler = new PaymentSecondHandler(this);

	/**
	 * 账单项目
	 */

	public void loadBillItems() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
		params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());

		String url = AppUtils.buildApiUrl("house_bill");
		VolleyRequests.post(url, "str_obj_bills_month", params, new SecondItemsCallback(this, activity));
	}

	/**
	 * 获取支付信息
	 */
	public void submitPayment() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
		params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
		// A Double joined into text keeps its decimal point, so 50.0 is sent as "50.0".
		params.put("money", "" + totalAmount);

		String url = AppUtils.buildApiUrl("billparts_pay");

		VolleyRequests.post(url, "bills_parts", params, new PaymentSecondCallback(this, activity, true));
	}

}
