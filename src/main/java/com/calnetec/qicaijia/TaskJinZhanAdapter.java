/*
 * Binds one JSON entry per row: a text line built from update_time and content, and up to five
 * image slots filled from the non-blank img1 to img5 fields. Those images are compacted into one
 * URL list, which the row's TaskImageClickListener also holds, so a tapped slot opens the viewer
 * at the matching index. Slots past the list are cleared on reuse, and any exception while binding
 * is printed and leaves the rest of the row unbound.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

class TaskJinZhanAdapter extends BaseListAdapter {
	final TaskJinZhanActivity activity; 
	
	TaskJinZhanAdapter(TaskJinZhanActivity activity, Context context, JSONArray data, int layoutResId) {
		super(context, data, layoutResId);
		this.activity = activity;
	}
	
	@Override
	public void bindItem(ViewHolder viewHolder, JSONObject item) {
		try {
			// 图片框列表
			List<ImageView> imgViews = new ArrayList<ImageView>();
			ImageView img1 = (ImageView) viewHolder.findView(R.id.task_img1);
			ImageView img2 = (ImageView) viewHolder.findView(R.id.task_img2);
			ImageView img3 = (ImageView) viewHolder.findView(R.id.task_img3);
			ImageView img4 = (ImageView) viewHolder.findView(R.id.task_img4);
			ImageView img5 = (ImageView) viewHolder.findView(R.id.task_img5);
			imgViews.add(img1);
			imgViews.add(img2);
			imgViews.add(img3);
			imgViews.add(img4);
			imgViews.add(img5);
			
			// Non-blank keys are added in key order with no gaps; for example, if only img2 and
			// img4 are set, the list is [url2, url4] and they show in slots 1 and 2.
			ArrayList<String> itemList = new ArrayList<String>();
			
			String _img = item.optString("img1");
			if(!AppUtils.isBlank(_img)) {
				itemList.add(AppUtils.buildImageUrl(_img));
			}
			_img = item.optString("img2");
			if(!AppUtils.isBlank(_img)) {
				itemList.add(AppUtils.buildImageUrl(_img));
			}
			_img = item.optString("img3");
			if(!AppUtils.isBlank(_img)) {
				itemList.add(AppUtils.buildImageUrl(_img));
			}
			_img = item.optString("img4");
			if(!AppUtils.isBlank(_img)) {
				itemList.add(AppUtils.buildImageUrl(_img));
			}
			_img = item.optString("img5");
			if(!AppUtils.isBlank(_img)) {
				itemList.add(AppUtils.buildImageUrl(_img));
			}
			
			// Keeps the first 16 characters of update_time, then two spaces, then content; a
			// shorter update_time makes substring throw, and the catch below skips the rest of the
			// bind.
			viewHolder.setText(R.id.txt_content, item.optString("update_time").substring(0,16) + "  " + item.optString("content"));
			LinearLayout ll_imgBtn = (LinearLayout)viewHolder.findView(R.id.li_img);
			
			// With no images the whole image row is hidden and the method returns before the
			// slot-clearing loop, since no slot is visible.
			if(itemList == null || itemList.size() <= 0) {
				ll_imgBtn.setVisibility(View.GONE);
				return;
			}
			
			// One listener serves all five slots; the clicked view's id picks the index into this
			// row's list.
			TaskImageClickListener listener = new TaskImageClickListener(this, itemList);
			ll_imgBtn.setVisibility(View.VISIBLE);
			
			// Slot i gets the i-th URL, so slots fill from the front.
			for (int i = 0; i < itemList.size(); i++) {
				String imgStr = itemList.get(i); 
				if(!AppUtils.isBlank(imgStr)) {
					ImageView imgView = imgViews.get(i);
					ImageLoader.getInstance().displayImage(imgStr, imgView);
					imgView.setOnClickListener(listener);
				}
			}
			// Slots past the list are cleared, so a reused row keeps none of another entry's images.
			for (int i = itemList.size(); i < imgViews.size(); i++) {
				ImageLoader.getInstance().cancelDisplayTask(imgViews.get(i));
				imgViews.get(i).setImageDrawable(null);
				imgViews.get(i).setOnClickListener(null);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
