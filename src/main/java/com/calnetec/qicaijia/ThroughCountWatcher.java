package com.calnetec.qicaijia;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the visitor count: at 1 or below (or when it is not a number) the minus button shows as
 * disabled, above 1 as enabled.
 */
class ThroughCountWatcher implements TextWatcher {

	final ThroughActivity activity;

	ThroughCountWatcher(ThroughActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int num;
		try {
			// Empty text, non-digits or a value beyond int range fail to parse and fall back to 0.
			num = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			num = 0;
		}
		// Only values above 1 get jian; 1, 0, negatives and unparsable text all get jian_enable.
		if (num > 1) {
			activity.minusButton.setBackgroundResource(R.drawable.jian);
		} else {
			activity.minusButton.setBackgroundResource(R.drawable.jian_enable);
		}
	}

}
