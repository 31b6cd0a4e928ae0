/*
 * Adapts one Volley string request to two abstract methods: subclasses implement onSuccess and
 * onError, and the listener objects built here forward Volley's result to them.
 */
package com.calnetec.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One request's answer: the body as text on success, the Volley error otherwise.
 */
public abstract class VolleyCallback {
  protected Context context;
  protected boolean showProgress;

  public VolleyCallback(Context context) {
    this(context, false);
  }

  public VolleyCallback(Context context, boolean showProgress) {
    this.context = context;
    this.showProgress = showProgress;
  }

  public abstract void onSuccess(String response);

  public abstract void onError(VolleyError error);

  /**
   * Used by VolleyRequests when building a request; each call returns a new listener that passes
   * the body to onSuccess.
   */
  Response.Listener<String> listener() {
    return new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        onSuccess(response);
      }
    };
  }

  /**
   * Likewise each call returns a new error listener that passes the error to onError.
   */
  Response.ErrorListener errorListener() {
    return new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        onError(error);
      }
    };
  }
}
