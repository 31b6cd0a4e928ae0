/*
 * Fills the call screen's two phone numbers from the server. The first array element's service and
 * helpme strings are saved through PreferenceHelper and then shown in the two TextViews. A reply
 * of exactly "[]\n", a parse failure or a request error leaves both views as they were.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ServiceInfoCallback extends VolleyCallback {

    final CallActivity activity;
    final TextView serviceView;
    final TextView helpView;

    ServiceInfoCallback(CallActivity activity, Context context, TextView serviceView, TextView helpView) {
        super(context);
        this.activity = activity;
        this.serviceView = serviceView;
        this.helpView = helpView;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (!response.equals("[]\n")) {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                // getString throws if either key is missing, so in that case neither value is
                // saved or shown.
                String service = jsonObject.getString("service");
                String helpme = jsonObject.getString("helpme");
                PreferenceHelper.getInstance().savePhoneCalls(service, helpme);
                serviceView.setText(service);
                helpView.setText(helpme);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
