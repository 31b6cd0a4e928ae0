/*
 * Visitor pass form with a visitor count (minus and plus buttons plus a text watcher), a name, a
 * car yes or no choice, and a visit day from a date picker. One click listener serves the count
 * buttons, the yes and no choices and the confirm button, and a Handler is kept for replies. While
 * alive, the screen is published in the static instance field and registered in ActivityRegistry.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.RippleHelper;

import java.util.Calendar;

public class ThroughActivity extends SwipeBackActivity {
	EditText countEdit;
	EditText nameEdit;
	TextView yesView;
	TextView noView;
	TextView dayView;
	ImageButton minusButton;
	private ImageButton plusButton;
	ProgressDialog progressDialog;
	int userId = 1;
	/**
	 * Whether the visitor comes by car; sent as car 1 or 0.
	 */
	boolean hasCar = false;
	/**
	 * Static reference to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static  ThroughActivity instance=null;
	
	/**
	 * Shared by the minus, plus, yes, no and confirm views.
	 */
	View.OnClickListener clickListener = new ThroughFormClickListener(this);
	
	Handler handler = new ThroughHandler(this);

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_through);
		activity = this;
		instance = this;
		ActivityRegistry.getInstance().register(activity);
		Intent intent = getIntent();
		userId = intent.getIntExtra("uid", 0);
		LinearLayout header_back = (LinearLayout) findViewById(R.id.header_left);
		header_back.setOnClickListener(new ThroughClickListener(this));
		countEdit = (EditText) findViewById(R.id.et_pnum);
		nameEdit = (EditText) findViewById(R.id.et_name);
		noView = (TextView) findViewById(R.id.tv_wu);
		yesView = (TextView) findViewById(R.id.tv_you);
		dayView = (TextView) findViewById(R.id.txt_select_day);
		// The picker listener gets the date-set listener and a Calendar holding the time at which
		// the screen was created.
		ThroughDateSetListener dateListener = new ThroughDateSetListener(this);
		Calendar calendar = Calendar.getInstance();
		findViewById(R.id.btn_day).setOnClickListener(new ThroughDatePickerListener(this, dateListener, calendar));
		minusButton = (ImageButton) findViewById(R.id.iv_jian);
		plusButton = (ImageButton) findViewById(R.id.iv_jia);
		minusButton.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
		yesView.setOnClickListener(clickListener);
		noView.setOnClickListener(clickListener);
		countEdit.addTextChangedListener(new ThroughCountWatcher(this));
		View verify = findViewById(R.id.button);
		RippleHelper.applyRipple(verify);
		verify.setOnClickListener(clickListener);
		findViewById(R.id.li_touch).setOnTouchListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().unregister(activity);
		activity = null;
		// Cleared only after unregistering, so ActivityRegistry receives the same object it was
		// given.
		instance = null;
	}
}
