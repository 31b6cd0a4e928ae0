package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST request for one profile update; the only params it sends are the stored uid and the
 * numeric type passed in.
 */
class ProfileUpdateRequest extends StringRequest {
    final ModifyInfoActivity activity;
    final int requestType;

    ProfileUpdateRequest(ModifyInfoActivity activity, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, int requestType) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map each call, so headers set here replace any defaults rather than adding to
        // them.
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(PreferenceHelper.getInstance().getUid()));
        // requestType is sent as its decimal text, e.g. 2 becomes "2".
        params.put("type", "" + requestType);
        return params;
    }
}
