/*
 * Shows a call dialog titled for customer service with the phone number read from the response,
 * built on the pay-back screen's activity field.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.view.CallDialog;

class ServiceCallClickListener implements View.OnClickListener {

  final ServicePhoneCallback owner;
  final String phone;

  ServiceCallClickListener(ServicePhoneCallback owner, String phone) {
    this.owner = owner;
    this.phone = phone;
  }

  @Override
  public void onClick(View arg0) {
    CallDialog callDialog = new CallDialog(owner.activity.activity, "联系客服", phone);
    callDialog.show();
  }
}
