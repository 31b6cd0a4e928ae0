/*
 * Volley success callback for PaymentClient.requestPaybackResult that opens PayBackActivity with
 * the bill key and a payback flag derived from the reply text.
 */
package com.calnetec.base64;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response.Listener;
import com.calnetec.AppController;
import com.calnetec.qicaijia.PayBackActivity;
import com.calnetec.qicaijia.R;

class PaybackSuccessListener implements Listener<String>{

	final PaymentClient client;
	final Activity activity;
	final String paybillkey;
	
	PaybackSuccessListener(PaymentClient client, Activity activity, String paybillkey) {
	  this.client = client;
	  this.activity = activity;
	  this.paybillkey = paybillkey;
	}
	public void handleResponse(String response) {
	  try{
		Intent intent = new Intent(activity, PayBackActivity.class);
		// Only a body exactly equal to "success\n" or empty counts as success; "success" without
		// the newline, or ending in "\r\n", sets payback=false. A null body throws here, is
		// caught, and no screen opens.
		if(response.equals("success\n") || response.equals("")) {
		  //返回成功
		  intent.putExtra("payback", true);
		  intent.putExtra("id", paybillkey);
		  activity.startActivity(intent);
		  AppController.getInstance().log("payback ok");
		}else{
		  //返回失败
		  intent.putExtra("payback", false);
		  intent.putExtra("id", paybillkey);
		  activity.startActivity(intent);
		  AppController.getInstance().log("payback off");
		}
		// The transition is applied after startActivity in both branches.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	  }catch(Exception e) {
		AppController.getInstance().log("payback Exception");
	  }
	}
	@Override
	public void onResponse(String response) {
	  handleResponse(response);
	}

}
