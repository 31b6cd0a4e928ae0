/*
 * Volley error callback for PaymentClient.requestPayback that, on any failure, hands its bill key
 * to handleCarPayment to record the failed state.
 */
package com.calnetec.base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CarPaymentErrorListener implements ErrorListener {

  final PaymentClient client;
  final String paybillkey;

  CarPaymentErrorListener(PaymentClient client, String paybillkey) {
	this.client = client;
	this.paybillkey = paybillkey;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
	client.handleCarPayment(paybillkey);
  }

}
