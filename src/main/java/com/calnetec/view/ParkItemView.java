package com.calnetec.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Park;
import com.calnetec.qicaijia.PaymentPark_Xu;
import com.calnetec.qicaijia.R;

/**
 * One parking space: its number (none for a rented space), the plate, and the days left or
 * 已过期. Its renew button opens PaymentPark_Xu for this space.
 */
public class ParkItemView extends LinearLayout {
	final Park park;

	public ParkItemView(Context context, Park park) {
		super(context);
		this.park = park;
		LayoutInflater.from(context).inflate(R.layout.layout_park, this);
		// A null number means a rented space, so the number row is hidden.
		if (park.getNum() == null) {
			findViewById(R.id.li_num).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.tv_num)).setText(park.getNum());
		}
		((TextView) findViewById(R.id.tv_carnum)).setText(park.getCar_num());
		// Only -1 counts as expired. Any other value, even another negative one, is shown as the
		// days left.
		if (park.getDays() == -1) {
			findViewById(R.id.tv_isPast).setVisibility(View.VISIBLE);
			findViewById(R.id.li_days).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_isPast).setVisibility(View.GONE);
			findViewById(R.id.li_days).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_days)).setText(park.getDays() + "");
		}
		findViewById(R.id.btn_xufei).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				renew();
			}
		});
	}

	/** Opens the renewal screen; a space with no number is a rented one ("iszu"). */
	void renew() {
		Intent intent = new Intent(getContext(), PaymentPark_Xu.class);
		// putExtra only accepts a Park that is Serializable or Parcelable.
		intent.putExtra("park", park);
		intent.putExtra("iszu", park.getNum() == null);
		getContext().startActivity(intent);
		// Only an Activity can override the transition; any other context starts the screen
		// without the slide.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
