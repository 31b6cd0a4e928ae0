/*
 * Handles the reset-password reply: when affected_rows is exactly 1 it reports success and opens
 * the login screen, otherwise it reports failure and returns to FindpwdActivity. Both branches
 * finish the reset screen without a transition; a network error does nothing.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdSubmitResponseListener extends VolleyCallback {

	final ResetPwdClickListener parent;
	
	ResetPwdSubmitResponseListener(ResetPwdClickListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public void onError(VolleyError error) {

	}

	@Override
	public void onSuccess(String str) {
		try {
			JSONObject totalObj = new JSONObject(str);
			int count = totalObj.getInt("affected_rows");
			// A count of 0 means no row changed, and any count above 1 also takes the failure
			// branch.
			if (count == 1) {
				AppController.showToast(parent.activity.activity,
						"密码修改成功!");
				Intent i = new Intent(parent.activity.activity, LoginActivity.class);
				parent.activity.startActivity(i);
				parent.activity.overridePendingTransition(0, 0);
				parent.activity.finish();
			} else {
				AppController.showToast(parent.activity.activity,
						"密码修改失败!");
				Intent i = new Intent(parent.activity.activity, FindpwdActivity.class);
				parent.activity.startActivity(i);
				parent.activity.overridePendingTransition(0, 0);
				parent.activity.finish();
			}
		} catch (JSONException ex) {
			AppController.showToast(parent.activity.activity,
					"密码修改失败!");
			Intent i = new Intent(parent.activity.activity, FindpwdActivity.class);
			parent.activity.startActivity(i);
			parent.activity.overridePendingTransition(0, 0);
			parent.activity.finish();
		}

	}

}
