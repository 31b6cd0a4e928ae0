/*
 * Volley error callback for PaymentClient.requestPaywater that, on any failure, passes its bill
 * key to handleWaterPayment to save the water failure flag and key.
 */
package com.calnetec.base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WaterPaymentErrorListener implements ErrorListener{

  final PaymentClient client;
  final String paybillkey;

  WaterPaymentErrorListener(PaymentClient client, String paybillkey) {
	this.client = client;
	this.paybillkey = paybillkey;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
	client.handleWaterPayment(paybillkey);
  }

}
