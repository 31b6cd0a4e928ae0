/*
 * Binds one task per row: creation time, one thumbnail, titles, and a status label whose text,
 * colour and extra rows depend on the numeric status. Statuses 3 and below also show a delay row
 * when delay_time is set. Status 6 links to the appraisal screen, and status 7 links to the
 * appraisal detail. Each bind that completes dismisses the fragment's progress. Any exception
 * shows the fragment's failure state instead.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

class TaskListAdapter extends BaseListAdapter {
	final TaskListResponseCallback callback;
	
	TaskListAdapter(TaskListResponseCallback callback, Context context, JSONArray data, int layoutResId) {
		super(context, data, layoutResId);

		this.callback = callback;
	}
	
	@Override
	public void bindItem(ViewHolder viewHolder, JSONObject dataItem) {
		try {
			int status = dataItem.optInt("status");
			String title = dataItem.optString("pro_title");
			// get is used rather than opt, so a missing create_time, or any missing photo key
			// below, throws into the catch, which calls showFailure.
			String createTime = AppUtils.formatTimestamp(dataItem.get("create_time")
					.toString(), "yyyy-MM-dd HH:mm");
			
			viewHolder.setText(R.id.txt_create_at, createTime);
			
			String photo1 = dataItem.get("photo1").toString();
			String photo2 = dataItem.get("photo2").toString();
			String photo3 = dataItem.get("photo3").toString();
			String photo4 = dataItem.get("photo4").toString();
			String photo5 = dataItem.get("photo5").toString();
			
			// Each later non-blank photo overwrites img, so the thumbnail is the last non-blank of
			// photo1 to photo5; for example, photo2 and photo4 set gives photo4. If all are blank,
			// img stays empty and the image view is hidden.
			String img = "";
			if (!AppUtils.isBlank(photo1))
				img = AppUtils.buildImageUrl(photo1);
			
			if (!AppUtils.isBlank(photo2))
				img = AppUtils.buildImageUrl(photo2);
			
			if (!AppUtils.isBlank(photo3))
				img = AppUtils.buildImageUrl(photo3);
			
			if (!AppUtils.isBlank(photo4))
				img = AppUtils.buildImageUrl(photo4);
			
			if (!AppUtils.isBlank(photo5))
				img = AppUtils.buildImageUrl(photo5);
			
			ImageView iv = (ImageView)viewHolder.findView(R.id.task_img);
			if(!img.equals("")) {
				iv.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img, iv);
			} else {
				iv.setVisibility(View.GONE);
			}
			
			viewHolder.setText(R.id.task_which, title);
			viewHolder.setText(R.id.txt_type, dataItem.optString("type_title"));
			TextView status_text = (TextView) viewHolder.findView(R.id.txt_status);
			LinearLayout pingjiaBtn = (LinearLayout)viewHolder.findView(R.id.li_pingjia);
			LinearLayout ll_delay = (LinearLayout)viewHolder.findView(R.id.li_delay);
			TextView appraise_text = (TextView)viewHolder.findView(R.id.txt_appraise);
			
			// Statuses 3 and below are all waiting states: 3 gets its own label, and every lower
			// value, including 0 from a missing status, gets the other label. All of them hide the
			// appraise row.
			if (status <= 3) {
				switch (status) {
				case 3:
					status_text.setText("待维修");
					break;

				default:
					status_text.setText("待派工");
					break;
				}
				
				pingjiaBtn.setVisibility(View.GONE);
				
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.btn_yellow));
				
				// optString gives an empty string when delay_time is absent, which hides the delay
				// row.
				String delay = dataItem.optString("delay_time");
				if(delay.equals("")) {
					ll_delay.setVisibility(View.GONE);
				} else {
					viewHolder.setText(R.id.task_delay, delay);
					ll_delay.setVisibility(View.VISIBLE);
				}
			} else {
				// The delay row is reset here because rows are reused, and a row that last showed
				// a waiting task would otherwise keep it visible.
				ll_delay.setVisibility(View.GONE);
			}
			
			// Statuses 4 to 8 set their own label and colour here; 6 and 7 show the appraise row
			// with different text and targets, and the rest hide it.
			switch (status) {
			case 4:
				status_text.setText("维修中");
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.btn_yellow));
				pingjiaBtn.setVisibility(View.GONE);
				break;

			case 5:
				status_text.setText("待付款");
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.btn_yellow));
				pingjiaBtn.setVisibility(View.GONE);
				break;

			case 6:
				status_text.setText("待评价");
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.gray_9));
				pingjiaBtn.setVisibility(View.VISIBLE);
				appraise_text.setText("去评价");
				appraise_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.btn_yellow));
				// Each listener is bound to this row's dataItem, so a reused view always opens the
				// task it currently shows.
				appraise_text.setOnClickListener(new TaskAppraiseClickListener(this, dataItem));
				break;

			case 7:
				status_text.setText("已完成");
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.gray_9));
				pingjiaBtn.setVisibility(View.VISIBLE);
				appraise_text.setText("查看评价");
				appraise_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.green_bd));
				appraise_text.setOnClickListener(new TaskApprDetailClickListener(this, dataItem));
				break;

			case 8:
				status_text.setText("无法维修");
				status_text.setTextColor(callback.fragment.getResources().getColor(
						R.color.gray_9));
				pingjiaBtn.setVisibility(View.GONE);
				break;
			}
			
			// Runs after every successful row bind, so the first bound row clears the loading
			// progress.
			callback.fragment.dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();

			// A bind failure shows the fragment's failure state for the whole list.
			callback.fragment.showFailure();
		}
	}

}
