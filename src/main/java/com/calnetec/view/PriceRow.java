package com.calnetec.view;

import android.content.Context;

/**
 * Total line under a bill: a bill row titled 合计 with the price in 元.
 */
public class PriceRow extends BillItemView {

	public PriceRow(Context context, String price) {
		// Example: price "88.00" shows as 88.00元. No extra is passed.
		super(context, "合计", price + "元", null);
	}
}
