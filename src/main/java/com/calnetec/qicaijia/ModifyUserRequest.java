package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request for a profile update whose params the caller has already built (uid plus the
 * changed field, e.g. sex).
 */
class ModifyUserRequest extends StringRequest {
    final ModifyInfoActivity activity;
    final Map<String, String> params;

    ModifyUserRequest(ModifyInfoActivity activity, int method, String url, Response.Listener listener,
                      Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
