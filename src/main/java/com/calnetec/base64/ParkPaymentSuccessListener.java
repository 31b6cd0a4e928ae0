/*
 * Volley success callback for PaymentClient.requestPaycar that shows the "支付成功" toast for any
 * reply body and then closes the park payment screens.
 */
package com.calnetec.base64;

import com.android.volley.Response.Listener;
import com.calnetec.AppController;
import com.calnetec.qicaijia.PaymentPark_Xu;
import com.calnetec.qicaijia.PaymentPark_Zu;

class ParkPaymentSuccessListener implements Listener<String>{

  final PaymentClient client;
  
  ParkPaymentSuccessListener(PaymentClient client) {
	this.client = client;
  }

  public void handleResponse(String response) {
	try{
	  AppController.getInstance().showMessage("支付成功");
	  // Each screen is finished only if its static currentInstance is non-null, so both, one or
	  // neither may close.
	  if (PaymentPark_Xu.currentInstance != null) {
	    PaymentPark_Xu.currentInstance.finish();
	  }
	  if (PaymentPark_Zu.currentInstance != null) {
		PaymentPark_Zu.currentInstance.finish();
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
