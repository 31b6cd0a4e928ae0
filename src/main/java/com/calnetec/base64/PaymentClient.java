/*
 * Single client that sends the app's payment GET requests and routes their results. Each request
 * method builds a StringRequest for AppUtils.buildApiUrl with the key in the query and pairs a
 * success listener with an error listener from this package. The error listeners call back into
 * the matching handle* method, which stores a failure flag and the key in PreferenceHelper and,
 * for some kinds, finishes the open payment screen. All five requests share the tag "payback", so
 * one cancelPendingRequests("payback") call cancels them all.
 */
package com.calnetec.base64;

import android.app.Activity;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.qicaijia.PaymentPark_Xu;
import com.calnetec.qicaijia.PaymentPark_Zu;
import com.calnetec.qicaijia.PaymentSecond;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;

public class PaymentClient {

  private static PaymentClient instance;
  
  /**
   * Created on the first call and reused afterwards.
   */
  public static PaymentClient getInstance() {
	if(instance == null) {
	  instance = new PaymentClient();
	}
	return instance;
  }

  /**
   * Reached from SecondPaymentErrorListener; after saving state it closes the PaymentSecond screen
   * if one is registered.
   */
  final void handleSecondPayment(String paybillkey) {
	PreferenceHelper.getInstance().setPayFail(true);//写入支付失败状态
	PreferenceHelper.getInstance().savePayBackKey(paybillkey);//保存用于查询支付结果的key
    if (PaymentSecond.currentInstance != null) {
      PaymentSecond.currentInstance.finish();
    }
  }
  
  /**
   * Reached from ParkPaymentErrorListener; it uses its own flag and key, so a park failure never
   * overwrites another kind's key, while a later park failure replaces the earlier park key.
   */
  final void handleParkPayment(String paybillkey) {
	PreferenceHelper.getInstance().setParkPayFail(true);//写入支付失败状态
	PreferenceHelper.getInstance().savePayBackParkKey(paybillkey);//保存用于查询支付结果的key
    if (PaymentPark_Xu.currentInstance != null) {
      PaymentPark_Xu.currentInstance.finish();
    }
    if (PaymentPark_Zu.currentInstance != null) {
	  PaymentPark_Zu.currentInstance.finish();
	}
  }
  
  /**
   * Reached from WaterPaymentErrorListener; it only saves state and closes no screen.
   */
  final void handleWaterPayment(String paybillkey) {
	PreferenceHelper.getInstance().setWaterPayFail(true);//写入支付失败状态
	PreferenceHelper.getInstance().savePayBackWaterKey(paybillkey);//保存用于查询支付结果的key
  }
  
  /**
   * Reached from CarPaymentErrorListener through requestPayback; it uses the task flag and key
   * pair.
   */
  final void handleCarPayment(String paybillkey) {
	PreferenceHelper.getInstance().setTaskPayFail(true);//写入支付失败状态
	PreferenceHelper.getInstance().savePayBackTaskKey(paybillkey);//保存用于查询支付结果的key
  }
  
  public void requestPaybill(final Activity activity, final String paybillkey) {
	AppController.getInstance().log("paybillkey=" + paybillkey);    
	// Results are routed to the SecondPayment listeners.
	StringRequest stringRequest = new StringRequest(Method.GET,
		AppUtils.buildApiUrl("paybill?key=" + paybillkey),
		new SecondPaymentSuccessListener(this),
		new SecondPaymentErrorListener(this, paybillkey));
	AppController.getInstance().addToRequestQueueWithTag(stringRequest, "payback");
  }
  
  public void requestPaybackResult(final Activity activity, final String paybillkey, final String key) {      
	// The query uses key, but the listeners get paybillkey so that the result screen shows the
	// bill rather than the query key.
	StringRequest stringRequest = new StringRequest(Method.GET,
		AppUtils.buildApiUrl("payback?key=" + key),
		new PaybackSuccessListener(this, activity, paybillkey),
		new PaybackErrorListener(this, activity, paybillkey, key));
	AppController.getInstance().addToRequestQueueWithTag(stringRequest, "payback");
  }
  
  public void requestPaywater(final Activity activity, final String paybillkey) {
	AppController.getInstance().log("paybillkey=" + paybillkey);    
	StringRequest stringRequest = new StringRequest(Method.GET,
		AppUtils.buildApiUrl("paywater?key=" + paybillkey),
		new WaterPaymentSuccessListener(this),
		new WaterPaymentErrorListener(this, paybillkey));
	AppController.getInstance().addToRequestQueueWithTag(stringRequest, "payback");
  }
  
  public void requestPayback(final Activity activity, final String paybillkey) {
	AppController.getInstance().log("paybillkey=" + paybillkey);    
	// Calls the same payback endpoint as requestPaybackResult, but routes the result to the Car
	// listeners.
	StringRequest stringRequest = new StringRequest(Method.GET,
		AppUtils.buildApiUrl("payback?key=" + paybillkey),
		new CarPaymentSuccessListener(this),
		new CarPaymentErrorListener(this, paybillkey));
	AppController.getInstance().addToRequestQueueWithTag(stringRequest, "payback");
  }
  
  public void requestPaycar(final Activity activity, final String paybillkey) {
	AppController.getInstance().log("paybillkey=" + paybillkey);    
	// The paycar reply is routed to the Park listeners.
	StringRequest stringRequest = new StringRequest(Method.GET,
		AppUtils.buildApiUrl("paycar?key=" + paybillkey),
		new ParkPaymentSuccessListener(this),
		new ParkPaymentErrorListener(this, paybillkey));
	AppController.getInstance().addToRequestQueueWithTag(stringRequest, "payback");
  }

}
