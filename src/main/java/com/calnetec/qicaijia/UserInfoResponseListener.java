/*
 * Refreshes the user's profile for MainActivity from a JSON array reply and saves the first
 * object's fields through PreferenceHelper when its id is positive. house_code and ca_status are
 * written straight into MainActivity's houseCode and status before the id check, so they change
 * even when nothing is saved. Network errors and parse failures are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class UserInfoResponseListener extends VolleyCallback {

	final MainActivity activity;

	UserInfoResponseListener(MainActivity activity, Context context,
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
			JSONArray array = new JSONArray(response);
			JSONObject obj = array.getJSONObject(0);
			int userId = obj.getInt("id");
			String userNick = obj.getString("name");
			String userAddress = obj.getString("address");
			int userGender = obj.getInt("sex");
			int userHouseId = obj.getInt("house_id");
			// If a later getInt throws, the activity keeps this new houseCode while
			// PreferenceHelper is not updated; status behaves the same once assigned.
			activity.houseCode = obj.getInt("house_code");
			int userZoneId = obj.getInt("zone_id");
			// Unlike the login reply, mobile is taken from the response here.
			String mobile = obj.getString("mobile");
			activity.status = obj.getInt("ca_status");// 认证状态
			int userType = obj.getInt("type");

			if (userId > 0) {
				PreferenceHelper.getInstance().saveUserInfo(userId, userNick,
						userGender, userAddress, mobile, userHouseId,
						activity.houseCode, userZoneId, activity.status,
						userType);
			}
		} catch (Exception e) {
		}
	}

}
