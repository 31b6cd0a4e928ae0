/*
 * Turns the task-detail reply, a JSON array whose first object describes the task, into the detail
 * screen. It fills the problem, photos, status, worker, bill, appraisal, progress, type, content
 * and delay sections in that fixed order. Each section is shown or hidden by the task status or by
 * whether a field is blank. For statuses 5 and 6 the task button is wired to pay or to appraise,
 * but only for the user who owns the task. A JSON error or a network error shows the failure
 * state.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;
import com.calnetec.view.BillItemView;
import com.calnetec.view.PriceRow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailLoadListener extends VolleyCallback {
	/**
	 * Screen being filled. The listeners created here reach the activity through this field.
	 */
	final TaskDetailActivity activity;

	TaskDetailLoadListener(TaskDetailActivity owner, Context context) {
		super(context);
		activity = owner;
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Only element 0 is read. An empty array throws a JSONException, and the screen falls
			// to the failure state.
			JSONArray array = new JSONArray(response);
			JSONObject detailArray = array.getJSONObject(0);
			TextView createTimeView = (TextView) activity.findViewById(R.id.txt_manage_at);
			String problem = detailArray.optString("pro_title");
			TextView problemView = (TextView) activity.findViewById(R.id.txt_task_problem);
			problemView.setText(problem);
			String url1;
			String url2;
			String url3;
			String url4;
			String url5;
			// Ends up holding the last shown photo's URL. If it is still empty after the five
			// checks, no photo was shown and the image row is hidden.
			String path = "";
			int shownCount = 0;
			// Replaced on every reply, so it lists only this reply's shown photos, slot 1 before
			// slot 5.
			activity.itemList = new ArrayList<>();
			// get throws a JSONException when a photo key is missing, so all five photo keys must
			// be present or the whole fill fails.
			url1 = detailArray.get("photo1").toString();
			url2 = detailArray.get("photo2").toString();
			url3 = detailArray.get("photo3").toString();
			url4 = detailArray.get("photo4").toString();
			url5 = detailArray.get("photo5").toString();
			List<ImageView> imageViews = new ArrayList<>();
			ImageView view;
			// Each non-blank photo shows in its own fixed slot; imageViews and shownCount hold only
			// the shown ones, so slot numbers and list indexes can differ.
			if (!AppUtils.isBlank(url1)) {
				path = AppUtils.buildImageUrl(url1);
				activity.itemList.add(path);
				view = (ImageView) activity.findViewById(R.id.task_img1);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(path, view);
				view.setOnClickListener(activity.imageClickListener);
				imageViews.add(view);
				// Assigned rather than incremented, which gives the same value because this is the
				// first slot checked.
				shownCount = 1;
			}
			if (!AppUtils.isBlank(url2)) {
				path = AppUtils.buildImageUrl(url2);
				activity.itemList.add(path);
				view = (ImageView) activity.findViewById(R.id.task_img2);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(path, view);
				view.setOnClickListener(activity.imageClickListener);
				imageViews.add(view);
				shownCount++;
			}
			if (!AppUtils.isBlank(url3)) {
				path = AppUtils.buildImageUrl(url3);
				activity.itemList.add(path);
				view = (ImageView) activity.findViewById(R.id.task_img3);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(path, view);
				view.setOnClickListener(activity.imageClickListener);
				imageViews.add(view);
				shownCount++;
			}
			if (!AppUtils.isBlank(url4)) {
				path = AppUtils.buildImageUrl(url4);
				activity.itemList.add(path);
				view = (ImageView) activity.findViewById(R.id.task_img4);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(path, view);
				view.setOnClickListener(activity.imageClickListener);
				imageViews.add(view);
				shownCount++;
			}
			if (!AppUtils.isBlank(url5)) {
				path = AppUtils.buildImageUrl(url5);
				activity.itemList.add(path);
				view = (ImageView) activity.findViewById(R.id.task_img5);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(path, view);
				view.setOnClickListener(activity.imageClickListener);
				imageViews.add(view);
				shownCount++;
			}
			if (path.equals("")) {
				activity.findViewById(R.id.li_img).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.li_img).setVisibility(View.VISIBLE);
				// Caps each shown photo at a square of the stored screen width divided by the
				// photo count. For example, a width of 1080 with three photos caps each at 360 by
				// 360.
				if (shownCount > 0) {
					int height = PreferenceHelper.getInstance().getAndroidWidth() / shownCount;
					for (int i = 0; i < shownCount; i++) {
						imageViews.get(i).setAdjustViewBounds(true);
						imageViews.get(i).setMaxHeight(height);
						imageViews.get(i).setMaxWidth(height);
					}
				}
			}
			TextView statusView = (TextView) activity.findViewById(R.id.txt_status);
			int status = detailArray.optInt("status");
			String message = detailArray.optString("update_notice");
			TextView workerNameView = (TextView) activity.findViewById(R.id.txt_worker_name);
			TextView workerMobileView = (TextView) activity.findViewById(R.id.txt_workmobile);
			// The server's update notice is shown first. For status 2 or below it is replaced by a
			// fixed label.
			statusView.setText(message);
			String createTime = detailArray.get("create_time").toString();
			if (!AppUtils.isBlank(createTime)) {
				createTimeView.setText("提交时间：" + AppUtils.formatTimestamp(createTime, "yyyy-MM-dd HH:mm"));
				createTimeView.setVisibility(View.VISIBLE);
			}
			// Status 2 or below means no worker has been assigned yet. The label reads awaiting
			// dispatch and the worker line is hidden.
			if (status <= 2 && status <= 2) {
				statusView.setText("待派工");
				activity.workerLineLayout.setVisibility(View.GONE);
			}
			// From status 3 on, the worker line shows the avatar (only when one is given), the
			// name and the underlined mobile number. Tapping the number opens the call dialog.
			if (status >= 3) {
				activity.workerLineLayout.setVisibility(View.VISIBLE);
				String avatar = detailArray.optString("eavtar");
				if (!AppUtils.isBlank(avatar)) {
					ImageView avatarView = (ImageView) activity.findViewById(R.id.worker_avtar);
					ImageLoader.getInstance().displayImage(AppUtils.buildUploadImageUrl(avatar), avatarView);
				}
				workerNameView.setText("维修人员：" + detailArray.optString("e_name"));
				String workerMobile = detailArray.optString("employee_mobile");
				workerMobileView.setText(workerMobile);
				workerMobileView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				workerMobileView.setOnClickListener(new PhoneCallClickListener(this, workerMobile));
			}
			// Status 5 stores the price text. The button becomes pay-and-appraise, and the fee is
			// built from number, bid and price, only when the signed-in uid equals the task's
			// userId.
			if (status == 5) {
				activity.priceText = detailArray.opt("price").toString();
				if (activity.userId == PreferenceHelper.getInstance().getUid()) {
					activity.taskButton.setText("确认支付并评价");
					activity.taskButton.setVisibility(View.VISIBLE);
					activity.taskButton.setOnClickListener(activity.clickListener);
					activity.updateFee("维修费", detailArray.optString("number"), detailArray.opt("bid").toString(), Float.parseFloat(activity.priceText));
				}
			}
			// The bill appears whenever price is above zero, whatever the status. A missing price
			// gives NaN from optDouble, and NaN > 0 is false, so no bill is shown. Old rows are
			// removed first so a repeated reply does not stack duplicates.
			if (detailArray.optDouble("price") > 0) {
				JSONArray units = detailArray.optJSONArray("charge");
				activity.billLineLayout.setVisibility(View.VISIBLE);
				activity.billContentLayout.removeAllViews();
				// Each charge becomes a row of its title and money with 元 appended. The charge
				// rows are followed by an optional material row and a closing price row.
				for (int i = 0; i < units.length(); i++) {
					JSONObject object = (JSONObject) units.get(i);
					BillItemView billItemView = new BillItemView(activity.activity, object.optString("title"), object.opt("money").toString() + "元", null);
					activity.billContentLayout.addView(billItemView);
				}
				String material = detailArray.optString("material");
				if (!AppUtils.isBlank(material)) {
					BillItemView materialView = new BillItemView(activity.activity, "材料名称", material, null);
					activity.billContentLayout.addView(materialView);
				}
				PriceRow priceRow = new PriceRow(activity.activity, detailArray.opt("price").toString());
				activity.billContentLayout.addView(priceRow);
			}
			// Status 6 offers the appraisal only to the owning user. The click opens TaskAppraisal
			// for this task.
			if (status == 6 && activity.userId == PreferenceHelper.getInstance().getUid()) {
				activity.taskButton.setText("去评价");
				activity.taskButton.setVisibility(View.VISIBLE);
				activity.taskButton.setOnClickListener(new AppraisalOpenClickListener(this));
			}
			// Status 7 shows the stored vote and note. A blank note hides only the note view, not
			// the vote.
			if (status == 7) {
				activity.voteLineLayout.setVisibility(View.VISIBLE);
				TextView voteView = (TextView) activity.findViewById(R.id.tv_vote);
				voteView.setText(detailArray.optString("vote"));
				TextView contentView = (TextView) activity.findViewById(R.id.tv_content_vote);
				String note = detailArray.optString("note");
				if (AppUtils.isBlank(note)) {
					contentView.setVisibility(View.GONE);
				} else {
					contentView.setText(note);
				}
			}
			// The progress row and its click handler appear only when map is a JSON array. The
			// array is handed to the progress screen as is.
			JSONArray progresses = detailArray.optJSONArray("map");
			if (progresses != null) {
				activity.progressLineLayout.setVisibility(View.VISIBLE);
				activity.progressButtonLayout.setOnClickListener(new ProgressMapClickListener(this, progresses));
			}
			TextView taskTypeView = (TextView) activity.findViewById(R.id.txt_task_type);
			taskTypeView.setText(detailArray.optString("type_title"));
			// getString throws when content or delay_time is missing, which sends the screen to
			// failure before progress is dismissed.
			String taskContent = detailArray.getString("content");
			TextView taskContentView = (TextView) activity.findViewById(R.id.txt_content);
			taskContentView.setText(taskContent);
			TextView timeText = (TextView) activity.findViewById(R.id.txt_delay);
			String delay = detailArray.getString("delay_time");
			if (!AppUtils.isBlank(delay)) {
				activity.findViewById(R.id.li_delay).setVisibility(View.VISIBLE);
				timeText.setText(delay);
			}
			// Progress is dismissed only after every section has been filled. On a JSON error,
			// showFailure runs instead.
			activity.dismissProgress();
		} catch (JSONException e) {
			activity.showFailure();
		}
	}
}
