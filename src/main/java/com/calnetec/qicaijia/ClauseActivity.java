/*
 * Displays the static calnetec_clause layout and loads no data.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Terms screen whose back button goes through ClauseBackClickListener.
 */
public class ClauseActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calnetec_clause);

		activity = this;

		LinearLayout backButton = (LinearLayout) findViewById(R.id.header_left);
		backButton.setOnClickListener(new ClauseBackClickListener(this));

	}

}
