/*
 * Fills the profile-edit screen from the first object of the server's JSON array. In order, it
 * sets the avatar, name, address, mobile, sex, owner type, hoster, relationship and certification
 * status. The spinner listeners are attached after the loaded values are selected. When sex or
 * type has no known value, a default is written back to the server without a toast. Any exception
 * stops filling at that point with no message, and request errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileLoadCallback extends VolleyCallback {
    final ModifyInfoActivity activity;

    ProfileLoadCallback(ModifyInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONArray array = new JSONArray(result);
            JSONObject obj = array.getJSONObject(0);

            // Avatar
            String avatarPath = obj.optString("avtar");
            // An empty avatar path leaves avatarUrl as it was. A non-empty path becomes a full API
            // URL, which is displayed and saved in preferences.
            if (!avatarPath.equals("")) {
                activity.avatarUrl = AppUtils.buildApiUrl(avatarPath);
                ImageCache.displayImage(activity.activity, activity.avatarView, activity.avatarUrl);
                PreferenceHelper.getInstance().saveHeadImg(activity.avatarUrl);
            }
            AppController.getInstance();
            AppController.log("head=" + activity.avatarUrl);

            // Name and address
            String name = obj.getString("name");
            // The placeholder "未知" is shown as an empty field. CertifyClickListener and the notice
            // check below then treat it as unfilled.
            if (name.equals("未知")) {
                activity.nameText.setText("");
            } else {
                activity.nameText.setText(name);
            }

            String address = obj.getString("address");
            if (address.equals("未知")) {
                activity.addressText.setText("");
            } else {
                activity.addressText.setText(address);
            }

            // Mobile
            String mobile = obj.get("mobile").toString();
            activity.mobileText.setText(mobile);
            // This listener only shows the "mobile cannot be changed" message for this view.
            activity.mobileText.setOnClickListener(new InfoRowClickListener(activity));

            // Sex
            int sex = Integer.parseInt(obj.get("sex").toString());
            if (sex == 2) {
                activity.sexSpinner.setSelection(1, true);
            } else if (sex == 1) {
                activity.sexSpinner.setSelection(0, true);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("uid", String.valueOf(activity.uid));
                params.put("sex", String.valueOf(1));
                activity.submitUserInfo(params, false);
            }
            activity.sexSpinner.setOnItemSelectedListener(new SexSpinnerListener(this));

            // Owner type
            int type = Integer.parseInt(obj.get("type").toString());
            if (type == 2) {
                activity.ownerSpinner.setSelection(0, true);
            } else if (type == 1) {
                activity.ownerSpinner.setSelection(1, true);
            } else {
                activity.pendingRequestType = 1;
                activity.saveUserInfo(1, false);
            }

            activity.setOwnerFieldsVisible(type);
            activity.ownerSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));

            // Extended info
            String hoster = obj.optString("hoster");
            // "0" marks an unset hoster or relationship, and the field is left unchanged.
            if (!hoster.equals("0")) {
                activity.ownerNameText.setText(hoster);
            }

            String relationship = obj.optString("relationship");
            if (!relationship.equals("0")) {
                activity.relationText.setText(relationship);
            }

            // Certification status
            activity.status = obj.getInt("ca_status");
            if (activity.status == 0) {
                if (activity.nameText.getText().toString().equals("") &&
                        activity.addressText.getText().toString().equals("")) {
                    activity.noticeText.setText("请完善个人资料，用于提交认证");
                } else {
                    activity.noticeText.setText("请点击提交认证");
                }
            } else if (activity.status == 1) {
                activity.noticeText.setText("已提交认证，预计1日内认证完成哦~");
            }
        } catch (Exception e) {
        }
    }
}
