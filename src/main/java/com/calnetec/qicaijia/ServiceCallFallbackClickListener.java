/*
 * Shows the same call dialog as the primary listener, but for a phone number taken from the saved
 * preference after the service-phone response could not be read.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.view.CallDialog;

class ServiceCallFallbackClickListener implements View.OnClickListener {

  final ServicePhoneCallback owner;
  final String phone;

  ServiceCallFallbackClickListener(ServicePhoneCallback owner, String phone) {
    this.owner = owner;
    this.phone = phone;
  }

  @Override
  public void onClick(View arg0) {
    CallDialog callDialog = new CallDialog(owner.activity.activity, "联系客服", phone);
    callDialog.show();
  }
}
