package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley POST request for one profile update: the stored uid with the numeric type passed in, or
 * the params the caller built, or one text field from the edit screen.
 */
class ProfileUpdateRequest extends StringRequest {
    final ModifyInfoActivity activity;
    final int requestType;
    Map<String, String> params;

    ProfileUpdateRequest(ModifyInfoActivity activity, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, int requestType) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.requestType = requestType;
    }

    /** A request whose params the caller has already built (uid plus the changed field). */
    ProfileUpdateRequest(ModifyInfoActivity activity, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, Map<String, String> params) {
        this(activity, method, url, listener, errorListener, 0);
        this.params = params;
    }

    /**
     * Saves one text field from the edit screen; its key follows the screen's typeCode (1 name, 2
     * address, 3 hoster, 4 relationship), the keys the profile load reads back.
     */
    ProfileUpdateRequest(ModifySubmitListener submitter, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, String value) {
        this(null, method, url, listener, errorListener, 0);
        String[] keys = {"name", "address", "hoster", "relationship"};
        params = new HashMap<>();
        params.put("uid", String.valueOf(PreferenceHelper.getInstance().getUid()));
        params.put(keys[submitter.activity.typeCode - 1], value);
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
        if (params != null) {
            return params;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(PreferenceHelper.getInstance().getUid()));
        // requestType is sent as its decimal text, e.g. 2 becomes "2".
        params.put("type", "" + requestType);
        return params;
    }
}
