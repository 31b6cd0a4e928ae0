package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.calnetec.util.PreferenceHelper;

/**
 * On a "success\n" or empty reply, clears the pay-failure flag and stored pay-back key; any reply
 * dismisses progress.
 */
class TaskCenterDismissListener implements Response.Listener<String> {
	final TaskCenterActivity activity;

	TaskCenterDismissListener(TaskCenterActivity owner) {
		activity = owner;
	}

	@Override
	public void onResponse(String response) {
		try {
			if (response.equals("success\n") || response.equals("")) {
				PreferenceHelper.getInstance().setTaskPayFail(false);
				PreferenceHelper.getInstance().savePayBackTaskKey("");
			}
			activity.progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
