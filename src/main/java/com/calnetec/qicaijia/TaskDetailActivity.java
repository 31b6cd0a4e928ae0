/*
 * Task detail screen. It binds the progress, bill, worker and vote sections, and on every resume
 * posts the task id to task_detail, so returning to the screen reloads it. The reply goes to
 * TaskDetailLoadListener, and the pay and image click listeners and the Handler are fields built
 * with this activity. Fee data is held in one Fee object that updateFee creates on first use and
 * overwrites afterwards. The screen stays in ActivityRegistry between create and destroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskDetailActivity extends BaseListActivity {
	Button taskButton;
	
	ArrayList itemList;
	LinearLayout progressLineLayout;
	private LinearLayout progressContentLayout;
	LinearLayout billLineLayout;
	LinearLayout billContentLayout;
	LinearLayout workerLineLayout;
	LinearLayout voteLineLayout;
	LinearLayout progressButtonLayout;
	private LinearLayout workerButtonLayout;
	String priceText;
	private String taskDetailPath = "task_detail";
	int userId = 0, taskId = 0; 
	Fee fee = null;

	
	/**
	 * On the first call the constructor and the setters write the same values. Later calls reuse
	 * the object, so anything holding this Fee sees the new values.
	 */
	final void updateFee(String fName, String fNumber, String fId, float fTotal) {
		if(fee == null) fee = new Fee(fName, fNumber, fId, fTotal);
		fee.setTitle(fName);
		fee.setNumber(fNumber);
		fee.setId(fId);
		fee.setTotal(fTotal);
	}
	
	Handler loadHandler = new TaskDetailHandler(this);
	
	public View.OnClickListener clickListener = new TaskDetailPayClickListener(this);
	View.OnClickListener imageClickListener = new TaskDetailImageClickListener(this);
	
	private void loadDetail() {
		// The id goes in the POST body, not the URL; for example, task 42 sends id=42 and logs
		// tid=42.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(taskId));
		String desLog = "tid="+taskId;
		String api = taskDetailPath;
		String apiPath = AppUtils.buildApiUrl(api);
		AppController.getInstance().log(desLog);
		VolleyRequests.post(apiPath, "str_obj_task_detail",
				params, new TaskDetailLoadListener(this, activity));
	}

	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_detail);
		activity = this;
		ActivityRegistry.getInstance().register(activity);
		Intent intent = getIntent();
		taskId = intent.getIntExtra("tid", 0);
		// Missing extras leave both ids at 0.
		userId = intent.getIntExtra("uid", 0);
		progressLineLayout = (LinearLayout) findViewById(R.id.line_jinzhan);
		progressButtonLayout = (LinearLayout) findViewById(R.id.btn_jinzhan);
		progressContentLayout = (LinearLayout) findViewById(R.id.li_jiinzhan);
		billLineLayout = (LinearLayout) findViewById(R.id.line_bill);
		billContentLayout = (LinearLayout) findViewById(R.id.li_bill);
		workerLineLayout = (LinearLayout) findViewById(R.id.line_worker_msg);
		workerButtonLayout = (LinearLayout) findViewById(R.id.btn_worker_msg);
		voteLineLayout = (LinearLayout) findViewById(R.id.line_vote);
		LinearLayout back_button= (LinearLayout) findViewById(R.id.header_left);
		taskButton = (Button) findViewById(R.id.btn_task);
		back_button.setOnClickListener(new TaskDetailBackClickListener(this));
		findViewById(R.id.li_taskdetail).setOnTouchListener(this);
		findViewById(R.id.scrollView).setOnTouchListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().unregister(activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here instead of in onCreate refreshes the detail each time the screen returns to
		// the front.
		loadDetail();
	}

}
