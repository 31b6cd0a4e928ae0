/*
 * Appraisal form for one task: the user taps one of three rating rows, types a comment and
 * confirms. The rating starts as 好 and the request map starts with tid, and the listeners built
 * with this activity can reach both. The screen is registered in ActivityRegistry from create
 * until destroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnetec.util.RippleHelper;

import java.util.HashMap;
import java.util.Map;

public class TaskAppraisal extends SwipeBackActivity{
	private LinearLayout goodLayout;
	private LinearLayout averageLayout;
	private LinearLayout badLayout;
	private LinearLayout headerBack;
	EditText contentEdit;
	ImageView goodIcon;
	ImageView averageIcon;
	ImageView badIcon;
	private Button confirmButton;
	Map<String, String> params;
	private int taskId;
	String rating;
	
	/**
	 * One listener is shared by all three rating rows; the next one handles the header back row.
	 */
	View.OnClickListener choiceClickListener = new AppraisalRatingClickListener(this);
	View.OnClickListener backClickListener = new AppraisalHeaderClickListener(this);
	
	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_appraise);
		activity = this;
		ActivityRegistry.getInstance().register(activity);
		Intent intent = getIntent();
		taskId = intent.getIntExtra("tid", 0);
		// The default rating, kept if no row is tapped.
		rating = "好";
		goodLayout = (LinearLayout) findViewById(R.id.li_hao);
		averageLayout = (LinearLayout) findViewById(R.id.li_yiban);
		badLayout = (LinearLayout) findViewById(R.id.li_cha);
		goodIcon =  (ImageView) findViewById(R.id.iv_hao);
		averageIcon = (ImageView) findViewById(R.id.iv_yiban);
		badIcon = (ImageView) findViewById(R.id.iv_cha);
		headerBack = (LinearLayout) findViewById(R.id.header_left);
		headerBack.setOnClickListener(backClickListener);
		contentEdit = (EditText) findViewById(R.id.etx_content1);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		goodLayout.setOnClickListener(choiceClickListener);
		averageLayout.setOnClickListener(choiceClickListener);
		badLayout.setOnClickListener(choiceClickListener);
		params =new HashMap<String, String>();
		// tid is stored as a string, so 7 becomes "7" and a missing extra gives "0".
		params.put("tid", ""+taskId);
		RippleHelper.applyRipple(confirmButton);
		confirmButton.setOnClickListener(new AppraisalSubmitClickListener(this));
		findViewById(R.id.li_touch).setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().unregister(activity);
		// activity is cleared only after unregistering, so the registry receives the same object
		// that register received.
		activity = null;
	}
}
