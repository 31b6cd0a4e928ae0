package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.ImageView;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史反馈列表绑定
 */
class FeedbackAdapter extends BaseListAdapter {
	/**
	 * 传递参数
	 */
	final FeedbackLoadListener adapterOwner;
	
	/**
	 * 构造函数
	 */
	FeedbackAdapter(FeedbackLoadListener adapterOwner, Context context, JSONArray data, int layout) {
		super(context, data, layout);
		this.adapterOwner = adapterOwner;
	}
	
	/**
	 * 绑定数据
	 */
	@Override
	public void bindItem(ViewHolder holder, JSONObject element) {
		// A missing key reads as "", so every field of a recycled row is set again.
		try {
			// The key is spelled "avtar" both in the JSON and in the view id; it must match the
			// server field as it stands.
			String avatar = element.optString("avtar");
			ImageLoader.getInstance().displayImage(AppUtils.buildApiUrl(avatar), (ImageView)holder.findView(R.id.avtar));
			// optString reads both numeric and string timestamps as text for formatTimestamp.
			holder.setText(R.id.txt_addtime, AppUtils.formatTimestamp(element.optString("create_time"), "yyyy-MM-dd HH:mm:ss"));
			holder.setText(R.id.txt_name, element.optString("name"));
			holder.setText(R.id.txt_content, element.optString("content"));
      } catch (Exception e) {
      	e.printStackTrace();
      }
	}
}
