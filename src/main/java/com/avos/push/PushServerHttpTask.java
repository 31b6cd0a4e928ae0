/*
 * A named CallbackTask under a parent callback. Its execute issues an asynchronous GET to the
 * stored url, with the given callback wrapped in GroupCallbacks using the IGNORE_CACHE policy.
 */
package com.avos.push;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.BaseCallback;
import com.avos.avoscloud.CallbackTask;
import com.avos.avoscloud.GroupCallbacks;
import com.loopj.android.http.AsyncHttpClient;

class PushServerHttpTask extends CallbackTask {
  final AsyncHttpClient httpClient;
  final String url;
  final BaseCallback callback;
  final PushConnectionManager manager;

  PushServerHttpTask(PushConnectionManager manager, String taskName, BaseCallback parent, AsyncHttpClient httpClient,
      String url, BaseCallback callback) {
    super(taskName, parent);
    this.manager = manager;
    this.httpClient = httpClient;
    this.url = url;
    this.callback = callback;
  }

  @Override
  public void execute() {
    httpClient.get(url, new GroupCallbacks(callback, AVQuery.CachePolicy.IGNORE_CACHE, url));
  }

}
