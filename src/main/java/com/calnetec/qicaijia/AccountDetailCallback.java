/*
 * Parses one bill order into MyAccountDetailActivity. It sets feeType, the times, the serial
 * number and the Fee used later for payment, then fills a detail section chosen by feeType (3, 4,
 * 5 or 6). Last, it shows either the pay button or the paid state. For paid orders the total goes
 * to handler3 with what 11 instead of being written here. Any exception, including an absent
 * nested array, ends in showFailure, and dismissProgress is called only on the success paths.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.BillItemView;
import com.calnetec.view.WaterBillItemView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the bill-detail screen of MyAccountDetailActivity from one order JSON object, and reports
 * the outcome through dismissProgress or showFailure.
 */
class AccountDetailCallback extends VolleyCallback {

	/**
	 * The screen being filled; its views and its fields feeType, fee, feeTitle and billId are read
	 * and written directly.
	 */
	final MyAccountDetailActivity activity;
	
	AccountDetailCallback(MyAccountDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// An exact "[]\n" body means there is no bill: a message is shown and no field is
			// touched, so fee keeps its earlier value.
			if (response.equals("[]\n")) {
				AppController.getInstance().showMessage("获取不到账单数据");
				activity.dismissProgress();
				return;
			}
			final JSONObject order = new JSONObject(response);
			final String feeTitle = activity.feeTitle;
			// feeType is set before the switch below, and the click listener also reads it to
			// choose the kind of payment request.
			activity.feeType = order.optInt("type");
			activity.titleText.setText(feeTitle);
			
			final Long createTime = order.optLong("create_at");
			// optLong gives 0 when create_at is absent, so the strings become "0" and "60".
			// Formatting them is left to AppUtils.formatTimestamp.
			final String createTimeStr = String.valueOf(createTime);
			// 付款时间显示为创建时间后 60 秒
			final String payTimeStr = String.valueOf(createTime + 60L);
			if (!AppUtils.isBlank(createTimeStr)) {
				activity.createTimeText.setText(AppUtils.formatTimestamp(createTimeStr, "yyyy-MM-dd HH:mm"));
			}
			activity.payTimeText.setText(AppUtils.formatTimestamp(payTimeStr, "yyyy-MM-dd HH:mm"));
			// A missing "total" makes opt return null and toString throw. A non-numeric total
			// fails Float.parseFloat below. Both end in showFailure.
			final String total = order.opt("total").toString();
			final String serial = order.optString("number");
			
			activity.numberText.setText(serial);
			// Fee holds the title, the serial, the bill id as a string and the total as a float.
			// For total "12.50" it stores 12.5f, which the pay click compares with 0.
			activity.fee = new Fee(feeTitle, serial, "" + activity.billId, Float.parseFloat(total));
			
			// Status 0 shows the pay button and status 1 the paid state. Other values touch
			// neither, but the progress is still dismissed.
			final int state = order.optInt("status");
			
			JSONArray array;
			JSONObject obj;
			
			// Each case clears detailLayout before it adds rows. A feeType outside 3 to 6 leaves
			// the detail area as it was.
			switch (activity.feeType) {
			case 3: // 物业
				array = order.optJSONArray("wuye");
				// Only the first element of "wuye" is shown. An absent or empty array throws here,
				// and the catch calls showFailure.
				obj = (JSONObject) array.get(0);
				
				activity.findViewById(R.id.line_wuye).setVisibility(View.VISIBLE);
				activity.detailLayout.removeAllViews();
				
				final TextView dateTx = (TextView) activity.findViewById(R.id.tv_date);
				final TextView areaTx = (TextView) activity.findViewById(R.id.tv_area);
				final TextView chargeTx = (TextView) activity.findViewById(R.id.tv_charge);
				final TextView proTx = (TextView) activity.findViewById(R.id.tv_promonth);
				
				dateTx.setText(obj.optString("start_month") + "-" + obj.optString("end_month"));
				areaTx.setText(obj.optString("area"));
				chargeTx.setText(obj.optString("charge"));
				proTx.setText(obj.optString("property_month"));
				
				break;
			case 4: // 水费
				array = order.optJSONArray("water");
				activity.detailLayout.removeAllViews();
				// One row is added for each water reading. Usage is current_num minus last_num, so
				// readings 120 and 150 show 30.
				for (int i=0; i<array.length(); i++) {
					obj = (JSONObject) array.get(i);
					final WaterBillItemView v = new WaterBillItemView(activity.context,
							obj.optString("lastdate") + "-" + obj.optString("currentdate"),
							obj.optInt("current_num") - obj.optInt("last_num"),
							obj.opt("price").toString(),
							obj.opt("charge").toString()
							);
					activity.detailLayout.addView(v);
				}
				break;
			case 5: // 停车费
				array = order.optJSONArray("car");
				obj = (JSONObject) array.get(0);
				
				activity.findViewById(R.id.line_car).setVisibility(View.VISIBLE);
				activity.detailLayout.removeAllViews();
				
				final TextView ctitleTx = (TextView) activity.findViewById(R.id.tv_car_title);
				final TextView cdateTx = (TextView) activity.findViewById(R.id.tv_car_date);
				final TextView numTx = (TextView) activity.findViewById(R.id.tv_num);
				final TextView plateTx = (TextView) activity.findViewById(R.id.tv_car_num);
				
				final String date1 = obj.optString("start_date");
				// Without a start_date the row title becomes 截止日期 and only the expiry date is
				// shown. Otherwise the range start-expiry is shown.
				if (AppUtils.isBlank(date1)) {
					ctitleTx.setText("截止日期");
					cdateTx.setText(obj.optString("expire_date"));
				} else {
					cdateTx.setText(date1 + "-" + obj.optString("expire_date"));
				}
				
				final String num = obj.optString("location_code");
				// A blank location_code hides the whole line_num row instead of showing empty
				// text.
				if (AppUtils.isBlank(num)) {
					activity.findViewById(R.id.line_num).setVisibility(View.GONE);
				} else {
					numTx.setText(num);
				}
				plateTx.setText(obj.optString("car_code"));
				break;
			case 6:
				array = order.optJSONArray("items");
				activity.detailLayout.removeAllViews();
				for (int i=0; i<array.length(); i++) {
					obj = (JSONObject) array.get(i);
					// Each item shows its title and its money with 元 appended, so money 35 gives
					// "35元".
					final BillItemView v = new BillItemView(activity.context, obj.optString("title"), obj.opt("money").toString() + "元",
							null, true);
					activity.detailLayout.addView(v);
				}
				
				// The material row comes after the item rows, and only when material is not blank.
				final String material = order.optString("material");
				if (!AppUtils.isBlank(material)) {
					final BillItemView item = new BillItemView(activity.context, "材料名称", material, null, true);
					activity.detailLayout.addView(item);
				}
				break;
			}
			
			final Message message = new Message();
			if (state == 0) {
				activity.payButton.setVisibility(View.VISIBLE);
				activity.gradeView.setVisibility(View.GONE);
				// For unpaid bills the total string is shown as it is. "0" shows ￥0, and a pay
				// click then takes the zero-total path.
				activity.payAllText.setText("￥" + total);
			} else if (state == 1) {
				activity.isPayText.setText("支付成功");
				activity.payAllText.setTextColor(activity.getResources().getColor(R.color.gray_9));
				activity.isPayText.setTextColor(activity.getResources().getColor(R.color.gray_9));
				// The paid total is queued on handler3 with what 11, so payAllText changes only
				// when that message is handled.
				message.obj = total;
				message.what = 11;
				activity.handler3.sendMessage(message);
			}
			activity.dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
			activity.showFailure();
		}
	}

}
