/*
 * Volley error callback for PaymentClient.requestPaycar that, on any failure, passes its bill key
 * to handleParkPayment to record the failure and close the park payment screens.
 */
package com.calnetec.base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ParkPaymentErrorListener implements ErrorListener{

  final PaymentClient client;
  final String paybillkey;

  ParkPaymentErrorListener(PaymentClient client, String paybillkey) {
	  this.client = client;
	  this.paybillkey = paybillkey;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
	client.handleParkPayment(paybillkey);
  }

}
