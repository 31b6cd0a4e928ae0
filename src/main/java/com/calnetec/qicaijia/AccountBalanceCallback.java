/*
 * Shows the account balance from a JSON array reply in AccountActivity's fundsText, and clears the
 * text when the reply is "[]\n". Errors are ignored, and parse failures only print a stack trace.
 */
package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountBalanceCallback extends VolleyCallback {

	final AccountActivity activity;
	
	AccountBalanceCallback(AccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
	}

	@Override
	public void onSuccess(String response) {
		try {
			// Only the exact string "[]\n" counts as empty. A bare "[]" goes on to the parse,
			// where array.get(0) throws and the text stays unchanged.
			if (response.equals("[]\n")) {
				activity.fundsText.setText("");
				return;
			}
			final JSONArray array = new JSONArray(response);
			final JSONObject obj = (JSONObject) array.get(0);
			final String balance = obj.optString("money");
			// A missing "money" key shows ￥ followed by empty text.
			activity.fundsText.setText("￥" + balance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
