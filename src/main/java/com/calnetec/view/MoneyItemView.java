package com.calnetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;

/**
 * One property-fee period on the pay screen: a check icon, the period and its amount. A tap
 * (handled by the screen) toggles the check; a paid period is marked and counts for nothing.
 */
public class MoneyItemView extends LinearLayout {
	private final int billId;
	/**
	 * Boxed value: a null money shows as "￥null", and getMoney() would throw on unboxing once the
	 * period is checked and unpaid.
	 */
	private final Double money;
	private boolean checked = false;
	private boolean paid = false;
	private ImageView checkView;
	private TextView periodView;
	private TextView moneyView;

	public MoneyItemView(Context context, int billId, String period, Double money) {
		super(context);
		this.billId = billId;
		this.money = money;
		LayoutInflater.from(context).inflate(R.layout.view_payitem, this);
		checkView = (ImageView) findViewById(R.id.iv_check);
		periodView = (TextView) findViewById(R.id.tv_title);
		moneyView = (TextView) findViewById(R.id.tv_price);
		periodView.setText(period);
		moneyView.setText("￥" + money);
		checkView.setImageResource(R.drawable.iv_check_un);
	}

	/**
	 * The amount this period adds to the total: its money while checked and unpaid, else 0.
	 */
	public double getMoney() {
		// Example: a checked period of 120.5 adds 120.5. After markPaid() it adds 0, even though
		// the check icon shows.
		return checked && !paid ? money : 0;
	}

	public int getBill_id() {
		return billId;
	}

	public boolean getChecked() {
		return checked;
	}

	public void toggleChecked() {
		checked = !checked;
		checkView.setImageResource(checked ? R.drawable.iv_check : R.drawable.iv_check_un);
	}

	/** Shows the period as already paid. */
	public void markPaid() {
		// Leaves checked as it is; paid alone is what makes getMoney() return 0.
		paid = true;
		checkView.setImageResource(R.drawable.iv_check);
		periodView.setTextColor(getResources().getColor(R.color.gray_9));
		moneyView.setTextColor(getResources().getColor(R.color.gray_9));
		moneyView.setText("已缴费");
	}
}
