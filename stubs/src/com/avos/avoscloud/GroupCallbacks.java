/* Stand-in for the cloud SDK's GroupCallbacks (not served); compile-only: unreached. */
package com.avos.avoscloud;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class GroupCallbacks extends AsyncHttpResponseHandler {
  private final BaseCallback callback;
  String logTag;

  public GroupCallbacks(BaseCallback callback, AVQuery.CachePolicy policy, String logTag) {
    this.callback = callback;
    this.logTag = logTag;
  }

  BaseCallback getCallback() {
    return callback;
  }

  /**
   * Ignores the response; the SDK's handler passes it to the callback.
   */
  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] body) {
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
  }
}
