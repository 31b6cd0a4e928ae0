/*
 * Handles the submit button of a confirm dialog. It disables the clicked view so a second tap
 * can't resend, closes the dialog, and posts the dialog's params to the API URL built from
 * content. CallbackResponseListener gets this listener and re-enables the view when the reply or
 * error arrives.
 */
package com.calnetec.view;

import android.view.View;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

class SubmitClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    final TextView view;

    final String content;

    SubmitClickListener(ConfirmDialog owner, TextView view, String content) {
        this.owner = owner;
        this.view = view;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        view.setClickable(false);
        owner.dialog.dismiss();
        String url = AppUtils.buildApiUrl(content);
        VolleyRequests.post(url, "post", owner.params,
                new CallbackResponseListener(this, owner.activity, true));
    }

}
