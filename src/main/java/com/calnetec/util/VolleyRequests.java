/*
 * Builds UTF-8 string requests from a URL, optional form parameters and a VolleyCallback, and
 * hands them with a tag to the AppController's request queue. The callback's listeners receive the
 * decoded body or the error.
 */
package com.calnetec.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends GET and form POST requests through the app's Volley queue; bodies are read as UTF-8.
 */
public class VolleyRequests {

  /**
   * GET carries no parameters, so null is passed and no form body is built.
   */
  public static void get(String url, String tag, VolleyCallback callback) {
    AppController.getInstance().addToRequestQueueWithTag(
        new Utf8Request(Request.Method.GET, url, null, callback), tag);
  }

  /**
   * The params map is kept by reference and read by Volley when it builds the body.
   */
  public static void post(String url, String tag, Map<String, String> params,
      VolleyCallback callback) {
    AppController.getInstance().addToRequestQueueWithTag(
        new Utf8Request(Request.Method.POST, url, params, callback), tag);
  }

  static class Utf8Request extends StringRequest {
    private final Map<String, String> params;

    Utf8Request(int method, String url, Map<String, String> params, VolleyCallback callback) {
      super(method, url, callback.listener(), callback.errorListener());
      this.params = params;
    }

    /**
     * Volley form-encodes this map into the POST body; null means an empty body.
     */
    @Override
    protected Map<String, String> getParams() {
      return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
      try {
        return Response.success(new String(response.data, "UTF-8"),
            HttpHeaderParser.parseCacheHeaders(response));
      } catch (UnsupportedEncodingException e) {
        // Falls back to the header-based decoding if UTF-8 is not available.
        return super.parseNetworkResponse(response);
      }
    }
  }
}
