package com.calnetec.qicaijia;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that saves one text field of the profile from the edit screen; the field's key
 * follows the screen's typeCode (1 name, 2 address, 3 hoster, 4 relationship), the keys the
 * profile load reads back.
 */
class ModifyRequest extends StringRequest {
    final ModifySubmitListener submitter;
    final String value;

    ModifyRequest(ModifySubmitListener submitter, int method, String url, Response.Listener<String> listener,
                  Response.ErrorListener errorListener, String value) {
        super(method, url, listener, errorListener);
        this.submitter = submitter;
        this.value = value;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(PreferenceHelper.getInstance().getUid()));
        switch (submitter.activity.typeCode) {
            case 1:
                params.put("name", value);
                break;
            case 2:
                params.put("address", value);
                break;
            case 3:
                params.put("hoster", value);
                break;
            case 4:
                params.put("relationship", value);
                break;
        }
        return params;
    }
}
