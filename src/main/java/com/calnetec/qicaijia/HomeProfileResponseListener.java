/*
 * Applies the profile reply to the home screen and caches it. The first object of the JSON array
 * fills the avatar, name and address views, the activity's houseId and status, and the
 * verification badge. Its fields are then saved through PreferenceHelper.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人资料加载回调
 */
class HomeProfileResponseListener extends VolleyCallback {
	/**
	 * 传递参数
	 */
	final HomeActivity activity;
	
	/**
   * 构造函数
   */
	HomeProfileResponseListener(HomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
  }
	
	/**
	 * 请求失败
	 */
	@Override
	public void onError(VolleyError error) {
	}

	/**
	 * 成功回调
	 */
	@Override
	public void onSuccess(String response) {
		try {
			JSONArray array = new JSONArray(response);
			// Only element 0 is read; an empty array throws here, and nothing is shown or saved.
			JSONObject object = array.getJSONObject(0);
			//头像地址
			String avatar = object.optString("avtar");
			// A blank avatar leaves the shown image and the saved head image as they were.
			// Otherwise the full API URL is both shown and saved.
			if(!AppUtils.isBlank(avatar)) {
				avatar = AppUtils.buildApiUrl(avatar);
				ImageCache.displayImage(activity.activity, activity.avatarView, avatar);
				PreferenceHelper.getInstance().saveHeadImg(avatar);
			}
			//姓名
			String name = object.getString("name");
			// getString and getInt throw on a missing key, so the first absent required field ends
			// the update there and saveUserInfo is skipped. Only house_code falls back to 0,
			// through optInt.
			activity.nameView.setText(name);
			//类型
			int type = object.getInt("type");
			//性别
			int sex = object.getInt("sex");
			//地址
			String address = object.getString("address");
			activity.addressView.setText(address);
			//用户编号
			int id = object.getInt("id");
			//手机号码
			String mobile = object.getString("mobile");
			//房屋编号
			activity.houseId = object.getInt("house_id");
			//房间编号
			int houseCode = object.optInt("house_code");
			//小区编号
			int zoneId = object.getInt("zone_id");
			//房屋认证状态
			activity.status = object.getInt("ca_status");
			// Status 2 shows the located icon and a tenant (type 1) or owner (type 2) badge. Other
			// statuses hide the badge and label 0 as unverified and any other value as in
			// progress.
			if(activity.status == 2) {
				activity.typeLabel.setVisibility(View.GONE);
				activity.locationIcon.setBackgroundResource(R.drawable.iv_location);
				activity.typeIcon.setVisibility(View.VISIBLE);
				if(type == 1) {
					//租户
					activity.typeIcon.setImageResource(R.drawable.iv_zuhu);
				} else if(type == 2) {
					//业主
					activity.typeIcon.setImageResource(R.drawable.iv_yezhu);
				}
			} else {
				activity.locationIcon.setBackgroundResource(R.drawable.iv_location_none);
				activity.typeLabel.setVisibility(View.VISIBLE);
				activity.typeIcon.setVisibility(View.GONE);
				if(activity.status == 0) {
					activity.typeLabel.setText("未认证");
				} else {
					activity.typeLabel.setText("认证中");
				}
			}
			//保存用户信息
			PreferenceHelper.getInstance().saveUserInfo(id, name, sex, address, mobile, activity.houseId, houseCode, zoneId, activity.status, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
