/*
 * Fills the appraisal detail screen from a network response read as a JSON array, whose first
 * object supplies up to five images, the item text, an optional assigned worker, the creation time
 * and the content. Each non-blank image slot becomes a URL that is appended to activity.items and
 * shown in its matching view. This keeps items and the visible thumbnails in the same order for
 * the image click listener. A request error or any JSON failure puts the activity into its failure
 * state instead of dismissing progress.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppraisalDetailCallback extends VolleyCallback {
	final AppraisalDetailActivity activity;
	final TextView itemView;
	final TextView workerView;

	AppraisalDetailCallback(AppraisalDetailActivity appraisalDetailActivity,
			Context context, TextView item, TextView workerName) {
		super(context);
		activity = appraisalDetailActivity;
		itemView = item;
		workerView = workerName;
	}

	@Override
	public void onError(VolleyError error) {
		activity.showFailure();
	}

	@Override
	public void onSuccess(String response) {
		try {
			// An empty array makes getJSONObject(0) throw, so the response is handled as a
			// failure.
			JSONArray info = new JSONArray(response);
			JSONObject obj = info.getJSONObject(0);
			// A new list is assigned for every response, so images from an earlier response are
			// not kept.
			activity.items = new ArrayList<String>();
			// get throws when a key is absent, so all five img keys must be present; only their
			// values may be blank.
			String img1 = obj.get("img1").toString();
			String img2 = obj.get("img2").toString();
			String img3 = obj.get("img3").toString();
			String img4 = obj.get("img4").toString();
			String img5 = obj.get("img5").toString();
			int num = 0;
			String img = "";
			ImageView view = null;
			List<ImageView> viewList = new ArrayList<ImageView>();

			// Slots are checked in order and blank ones are skipped, so items and viewList hold
			// only filled slots. For example, with img2 blank, img3 lands at index 1.
			if (!AppUtils.isBlank(img1)) {
				img = AppUtils.buildImageUrl(img1);
				activity.items.add(img);
				num++;

				view = (ImageView) activity.findViewById(R.id.task_img1);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, view);
				view.setOnClickListener(activity.imageClickListener);
				viewList.add(view);
			}

			if (!AppUtils.isBlank(img2)) {
				img = AppUtils.buildImageUrl(img2);
				activity.items.add(img);
				num++;

				view = (ImageView) activity.findViewById(R.id.task_img2);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, view);
				view.setOnClickListener(activity.imageClickListener);
				viewList.add(view);
			}

			if (!AppUtils.isBlank(img3)) {
				img = AppUtils.buildImageUrl(img3);
				activity.items.add(img);
				num++;

				view = (ImageView) activity.findViewById(R.id.task_img3);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, view);
				view.setOnClickListener(activity.imageClickListener);
				viewList.add(view);
			}

			if (!AppUtils.isBlank(img4)) {
				img = AppUtils.buildImageUrl(img4);
				activity.items.add(img);
				num++;

				view = (ImageView) activity.findViewById(R.id.task_img4);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, view);
				view.setOnClickListener(activity.imageClickListener);
				viewList.add(view);
			}

			if (!AppUtils.isBlank(img5)) {
				img = AppUtils.buildImageUrl(img5);
				activity.items.add(img);
				num++;

				view = (ImageView) activity.findViewById(R.id.task_img5);
				view.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, view);
				view.setOnClickListener(activity.imageClickListener);
				viewList.add(view);
			}

			// img is still the empty string when no slot was filled, because nothing overwrote it
			// before this check.
			if (img.equals(""))// 无图片 隐藏图片表格
				activity.findViewById(R.id.li_img).setVisibility(View.GONE);
			else if (num > 0) {
				// The stored screen width is split evenly among the shown thumbnails and used as
				// each one's maximum width and height. For example, 1080 pixels and three images
				// give 360 each.
				int width = PreferenceHelper.getInstance().getAndroidWidth();
				width = width / num;
				for (int i = 0; i < num; i++) {
					viewList.get(i).setAdjustViewBounds(true);
					viewList.get(i).setMaxHeight(width);
					viewList.get(i).setMaxWidth(width);
				}
			}
			String item = obj.optString("item");
			// Commas in the item text are shown as spaces.
			item = item.replace(',', ' ');
			itemView.setText(item);

			// A missing or zero eid leaves the worker panel's visibility as the layout set it.
			int eid = obj.optInt("eid");
			if (eid != 0) {// 安排了员工
				activity.findViewById(R.id.line_worker_msg).setVisibility(
						View.VISIBLE);
				img = obj.optString("ename");
				workerView.setText(img);
				img = obj.optString("eavtar");
				if (!AppUtils.isBlank(img)) {
					img = AppUtils.buildUploadImageUrl(img);
					view = (ImageView) activity.findViewById(R.id.worker_avtar);
					ImageLoader.getInstance().displayImage(img, view);
				}
			}
			// Like the image keys, create_at must be present or get throws. Its value is shown in
			// the yyyy-M-dd HH:mm form only when it is not blank.
			img = obj.get("create_at").toString();
			if (!AppUtils.isBlank(img)) {
				img = AppUtils.formatTimestamp(img, "yyyy-M-dd HH:mm");
				activity.findViewById(R.id.li_create)
						.setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.txt_create_at))
						.setText(img);
			}
			// getString throws when content is missing, which also ends in showFailure.
			img = obj.getString("content");// 内容
			((TextView) activity.findViewById(R.id.txt_content)).setText(img);
			// Progress is dismissed only after every field is set; any throw above skips this
			// line.
			activity.dismissProgress();
		} catch (JSONException e) {
			// Views updated before the throw keep their new state when the failure is shown.
			activity.showFailure();
		}
	}
}
