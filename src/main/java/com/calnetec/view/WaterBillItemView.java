package com.calnetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * One water reading period of a bill: the period, the units used, the unit price and the charge.
 */
public class WaterBillItemView extends LinearLayout {

	/**
	 * Values are shown as given with units added. Example: usage 12, price "3.5" and charge "42"
	 * show as 12吨, 3.5元/吨 and ￥42.
	 */
	public WaterBillItemView(Context context, String period, int usage, String price, String charge) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_water, this);
		((TextView) findViewById(R.id.tv_title)).setText(period);
		((TextView) findViewById(R.id.tv_use)).setText(usage + "吨");
		((TextView) findViewById(R.id.tv_price)).setText(price + "元/吨");
		((TextView) findViewById(R.id.tv_money)).setText("￥" + charge);
	}
}
