/*
 * Opens a CallDialog on the call screen's activity with a fixed service-hours prompt and whatever
 * number the given TextView shows when it is clicked.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.TextView;

import com.calnetec.view.CallDialog;

class ServiceHoursCallClickListener implements View.OnClickListener {

    final CallActivity activity;
    final TextView textView;

    ServiceHoursCallClickListener(CallActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        new CallDialog(activity.activity, "物业前台服务时间内请拨打", textView.getText().toString()).show();
    }
}
