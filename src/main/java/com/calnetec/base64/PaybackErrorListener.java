/*
 * Volley error callback for PaymentClient.requestPaybackResult that reports a failed result screen
 * when the query itself fails.
 */
package com.calnetec.base64;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.qicaijia.PayBackActivity;
import com.calnetec.qicaijia.R;

class PaybackErrorListener implements ErrorListener{

	final PaymentClient client;
	final Activity activity;
	final String paybillkey;
	final String key;
	
	PaybackErrorListener(PaymentClient client, Activity activity, String paybillkey, String key) {
	  this.client = client;
	  this.activity = activity;
	  this.paybillkey = paybillkey;
	  this.key = key;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	  // Any error, including a timeout, opens PayBackActivity with payback=false and the bill key,
	  // using the same slide transition as the success path.
	  Intent intent = new Intent(activity, PayBackActivity.class);
	  intent.putExtra("payback", false);
	  intent.putExtra("id", paybillkey);
	  activity.startActivity(intent);
	  activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	  // Both lines go to log, which discards them.
	  AppController.getInstance().log("payback Error=" + error.getMessage());
	  AppController.getInstance().log("payback key=" + key);
	}

}
