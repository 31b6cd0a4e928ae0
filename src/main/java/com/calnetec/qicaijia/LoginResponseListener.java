/*
 * Parses the login reply for a request sent by LoginSubmitListener and, when it succeeds, saves
 * the user's profile through PreferenceHelper and returns to MainActivity. The reply must be a
 * JSON array whose first object carries the user fields; mobile and password are taken from the
 * submitter, not from the reply. Any exception while parsing or saving, such as a missing required
 * field, lands in the catch block and shows the incorrect phone or password toast.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginResponseListener extends VolleyCallback {

	final LoginSubmitListener outer;
	/**
	 * Credentials as typed by the user, kept so they can be saved once the reply confirms them.
	 */
	final String mobile;
	final String password;

	LoginResponseListener(LoginSubmitListener outer, Context context,
			String mobile, String password) {
		super(context);
		this.outer = outer;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public void onError(VolleyError error) {

	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONArray array = new JSONArray(response);
			JSONObject obj = array.getJSONObject(0);
			int userId = obj.getInt("id");
			String userNick = obj.getString("name");
			String userAddress = obj.getString("address");
			// optString gives an empty string when avtar is absent, and a blank value skips
			// saving; a present value is expanded into a full API URL first.
			String headImg = obj.optString("avtar");
			if (!AppUtils.isBlank(headImg)) {
				PreferenceHelper.getInstance().saveHeadImg(
						AppUtils.buildApiUrl(headImg));
			}
			int userGender = obj.getInt("sex");
			int userHouseId = obj.getInt("house_id");
			int userHouseCode = obj.getInt("house_code");
			int userZoneId = obj.getInt("zone_id");
			int userType = obj.getInt("type");
			int userStatus = obj.getInt("ca_status");
			// hoster and relationship are optional and are stored as empty strings when missing.
			String yezhuName = obj.optString("hoster");
			String guanxi = obj.optString("relationship");
			// An id of 0 or less leaves the user on the login screen, with no toast.
			if (userId > 0) {
				// 登录成功
				AppController.showToast(outer.activity.activity, "登录成功!");
				PreferenceHelper.getInstance().saveUserInfo(userId, userNick,
						userGender, userAddress, mobile, userHouseId,
						userHouseCode, userZoneId, userStatus, userType);
				PreferenceHelper.getInstance().saveString("name_yezhu",
						yezhuName);
				PreferenceHelper.getInstance().saveString("guanxi", guanxi);
				PreferenceHelper.getInstance().savePassword(password);
				Intent intent = new Intent();
				intent.setClass(outer.activity.activity, MainActivity.class);
				// REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
				// new one, and finishing the login activity removes it from the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				outer.activity.startActivity(intent);
				outer.activity.overridePendingTransition(0, 0);// 取消动画
				outer.activity.finish();
			}
		} catch (Exception e) {
			AppController.getInstance().showToast(outer.activity.activity, "手机号或密码不正确 ");
		}
	}

}
