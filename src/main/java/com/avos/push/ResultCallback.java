/*
 * Callback that receives a result map together with a destination device id and a push timestamp.
 */
package com.avos.push;

import java.util.Map;

public interface ResultCallback {

  void onResult(Map<String, Object> result, String destinationDeviceId, String pushTimestamp);
}
