/*
 * Volley success callback for PaymentClient.requestPayback that shows the "支付成功" toast for any
 * reply without reading the body.
 */
package com.calnetec.base64;

import com.android.volley.Response.Listener;
import com.calnetec.AppController;

class CarPaymentSuccessListener implements Listener<String> {

  final PaymentClient client;
  
  CarPaymentSuccessListener(PaymentClient client) {
	this.client = client;
  }

  public void handleResponse(String response) {
	try{
	  AppController.getInstance().showMessage("支付成功");
	}catch(Exception e) {
	  // An exception from the toast is only passed to log, which discards it.
	  AppController.getInstance().log("payback Exception");
	}
  }

  @Override
  public void onResponse(String response) {
	handleResponse(response);
  }

}
