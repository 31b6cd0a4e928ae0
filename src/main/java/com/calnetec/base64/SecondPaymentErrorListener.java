/*
 * Volley error callback for PaymentClient.requestPaybill that, on any failure, passes its bill key
 * to handleSecondPayment to record the failure and close PaymentSecond.
 */
package com.calnetec.base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SecondPaymentErrorListener implements ErrorListener{

  final PaymentClient client;
  final String paybillkey;

  SecondPaymentErrorListener(PaymentClient client, String paybillkey) {
	this.client = client;
	this.paybillkey = paybillkey;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
	client.handleSecondPayment(paybillkey);
  }

}
