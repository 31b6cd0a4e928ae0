/*
 * Volley success callback for PaymentClient.requestPaybill that shows the "支付成功" toast for any
 * reply body.
 */
package com.calnetec.base64;

import com.android.volley.Response.Listener;
import com.calnetec.AppController;
import com.calnetec.qicaijia.PaymentSecond;

class SecondPaymentSuccessListener implements Listener<String>{
  final PaymentClient client;
  
  SecondPaymentSuccessListener(PaymentClient client) {
	this.client = client;
  }

  public void handleResponse(String response) {
	try{
	  AppController.getInstance().showMessage("支付成功");
	  // The screen is finished only when PaymentSecond.currentInstance is set; an exception here
	  // is passed to log, which discards it.
	  if (PaymentSecond.currentInstance != null) {
	    PaymentSecond.currentInstance.finish();
	  }
	}catch(Exception e) {
	  AppController.getInstance().log("payback Exception");
	}
  }

  @Override
  public void onResponse(String response) {
	handleResponse(response);
  }

}
