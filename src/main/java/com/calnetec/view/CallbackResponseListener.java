/*
 * Handles the server reply to the confirm dialog's submit request and re-enables the submit view
 * that SubmitClickListener disabled before posting. A zero errcode clears the activity registry
 * and then calls the dialog callback's onLeft. Any other code, a body that isn't JSON, or a
 * network error shows a failure toast.
 */
package com.calnetec.view;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.qicaijia.ActivityRegistry;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class CallbackResponseListener extends VolleyCallback {

    final SubmitClickListener owner;

    CallbackResponseListener(SubmitClickListener owner, Context context, boolean showProgress) {
        super(context, showProgress);
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        owner.view.setClickable(true);
        AppController.showToast(owner.owner.activity, "提交失败,请稍后再试!");
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // optInt gives 0 when the key is absent, so a JSON reply without "errcode" counts as
            // success.
            int errcode = result.optInt("errcode");
            if (errcode == 0) {
                ActivityRegistry.getInstance().clear();
                owner.owner.callback.onLeft();
            } else
                AppController.showToast(owner.owner.activity, "提交失败,稍后再试!");
        } catch (Exception e) {
            AppController.showToast(owner.owner.activity, "提交失败,稍后再试!");
        } finally {
            owner.view.setClickable(true);
            // Runs on every success-path outcome, including a parse exception, so the dialog's
            // activity reference is dropped after each reply.
            owner.owner.activity = null;
        }
    }

}
