/*
 * Checks the typed feedback. If it is long enough, the text is packed with the uid and device id
 * into a form map and handed to a ConfirmDialog along with the name "feedback" and the code 4.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.AppController;
import com.calnetec.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackListActivity activity;

    FeedbackSubmitClickListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.descInput.getText().toString();
        // Length counts UTF-16 chars: four or fewer show a toast and nothing is sent, while five
        // or more pass.
        if (content.length() < 5) {
            AppController.showToast(activity.context, activity.getString(R.string.notice_feed_short));
        } else {
            Map<String,String> postValue = new HashMap<>();
            postValue.put("uid", String.valueOf(activity.uid));
            postValue.put("device", activity.deviceId);
            // This form always sends type "1".
            postValue.put("type", "1");
            postValue.put("content", content);
            new ConfirmDialog(activity.activity, postValue, "feedback", 4).show();
        }
    }
}
