/*
 * Handles the reply to a push server lookup. On success it parses the JSON, stores groupId
 * statically on PushConnectionManager and ttl on the manager, saves the server info with an
 * expiry, and reports result type 1. On failure it reports the type it was created with and a null
 * result.
 */
package com.avos.push;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.BaseCallback;
import com.avos.avoscloud.Logger;

import java.util.HashMap;

class PushServerFetchCallback extends BaseCallback {
  final PushConnectionManager manager;
  final int type;

  PushServerFetchCallback(PushConnectionManager manager, int type) {
    this.manager= manager;
    this.type=type;
  }

  @Override
  public void onSuccess(String s, AVException avException) {
    // If a non-null exception is passed to onSuccess, nothing is reported back to the manager.
    if (avException == null) {
      HashMap<String, Object> result = JSON.parseObject(s, HashMap.class);
      PushConnectionManager.groupId = (String) result.get("groupId");
      manager.ttl = (Integer) result.get("ttl");
      HashMap<String, Object> info = new HashMap<String, Object>();
      info.put("groupId", PushConnectionManager.groupId);
      info.put("server", result.get("server"));
      // The expiry is now plus ttl seconds in milliseconds, and 1000L forces long arithmetic. For
      // example, a ttl of 3600 gives now + 3,600,000.
      info.put("expireAt", System.currentTimeMillis() + manager.ttl * 1000L);
      info.put("secondary", result.get("secondary"));
      manager.saveServerInfo(info);
      manager.onServerFetched(1, result);
    }
  }

  @Override
  public void onFailure(Throwable throwable, String s) {
    if(AVOSCloud.isDebugLogEnabled()) {
      Logger.logDebug("failed to fetch push server:" + throwable);
    }
    manager.onServerFetched(type, null);
  }
}
