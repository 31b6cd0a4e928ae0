/*
 * Builds one bill row as a horizontal LinearLayout: each constructor inflates the view_bill layout
 * into the row itself, looks up the title, count and price TextViews, and fills them from its
 * string arguments. The five-argument constructor does the same and then sets all three texts to
 * the gray_9 color.
 */
package com.calnetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * 自定义账单列表项
 */
public class BillItemView extends LinearLayout {
	private TextView titleView;
	private TextView priceView;
	private TextView numView;

	/**
	 * Plain row: the text colors stay as the layout defines them.
	 */
	public BillItemView(Context context, String title, String price, String num) {
		super(context);
		bind(context, title, price, num);
	}

	public BillItemView(Context context, String title, String price,
			String num, boolean colored) {
		super(context);
		bindColored(context, title, price, num, colored);
	}

	private void bind(Context context, String title, String price, String num) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this makes the layout's views children of the row, so findViewById below
		// can reach them, and it must run before any lookup.
		inflater.inflate(R.layout.view_bill, this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		numView = (TextView) findViewById(R.id.tv_num);
		numView.setText(num);
		priceView = (TextView) findViewById(R.id.tv_price);
		priceView.setText(price);
	}

	private void bindColored(Context context, String title, String price,
			String num, boolean colored) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bill, this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.gray_9));
		numView = (TextView) findViewById(R.id.tv_num);
		numView.setText(num);
		numView.setTextColor(getResources().getColor(R.color.gray_9));
		priceView = (TextView) findViewById(R.id.tv_price);
		priceView.setText(price);
		priceView.setTextColor(getResources().getColor(R.color.gray_9));
	}
}
