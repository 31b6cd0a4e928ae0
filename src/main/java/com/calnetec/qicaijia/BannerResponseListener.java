/*
 * Handles the banner-list reply for MainActivity. An empty list hides the cycle pager; any other
 * reply shows it and hands the parsed array to setBanners, starting at 0. Network errors are
 * ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

class BannerResponseListener extends VolleyCallback {

	final MainActivity activity;

	BannerResponseListener(MainActivity activity, Context context,
			boolean showLoading) {
		super(context, showLoading);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Only the exact text "[]\n" counts as empty, and that branch also clears the static
			// MainActivity.visible flag.
			if (response.equals("[]\n")) {
				// 没有数据
				MainActivity.visible = false;
				activity.cyclePager.hideContent();
			} else {
				activity.cyclePager.showContent();
				JSONArray array = new JSONArray(response);
				activity.setBanners(array, 0);
			}
		} catch (Exception e) {
			// A reply that is not a JSON array ends here, with the pager already shown.
			e.printStackTrace();
		}
	}

}
