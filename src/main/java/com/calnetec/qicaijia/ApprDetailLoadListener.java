/*
 * Fills the appraisal-detail screen from a JSON array reply. The first element's vote goes to
 * voteView, and its note goes to contentView. Network errors are ignored.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprDetailLoadListener extends VolleyCallback {
	final TaskApprDetailActivity activity;

	ApprDetailLoadListener(TaskApprDetailActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public void onSuccess(String response) {
		// An exact "[]\n" reply leaves the screen unchanged. Any other array with no elements
		// makes get(0) throw, and that exception is only logged.
		if (!response.equals("[]\n")) {
			try {
				JSONArray array = new JSONArray(response);
				JSONObject object = (JSONObject) array.get(0);
				activity.voteView.setText(object.optString("vote"));
				String note = object.optString("note");
				// A blank note hides the whole content layout, and contentView is left untouched.
				if (AppUtils.isBlank(note)) {
					activity.contentLayout.setVisibility(View.GONE);
				} else {
					activity.contentView.setText(note);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
