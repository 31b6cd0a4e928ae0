/*
 * Opens a CallDialog on the call screen's activity with a fixed prompt and the number the given
 * TextView shows at the moment of the click.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.TextView;

import com.calnetec.view.CallDialog;

class EmergencyCallClickListener implements View.OnClickListener {

    final CallActivity activity;
    final TextView textView;

    EmergencyCallClickListener(CallActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        new CallDialog(activity.activity, "遇到紧急情况找保安!", textView.getText().toString()).show();
    }
}
