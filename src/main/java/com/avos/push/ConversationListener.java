/*
 * Callback interface for the results of conversation operations. Several methods are overloaded on
 * Map and HashMap. Java picks the HashMap overload when the argument's static type is HashMap and
 * the Map overload otherwise, so implementers must handle both, and the same data can arrive
 * through either.
 */
package com.avos.push;

import java.util.HashMap;
import java.util.Map;

public interface ConversationListener {
  public void onStart();

  public void onAdd(Map<String, Object> data);
  public void onAdd(HashMap<String, Object> data);

  public void onRemove();

  public void onRemove(Map<String, Object> data);

  public void onRemove(HashMap<String, Object> data);

  public void onQuery();

  public void onQuery(Map<String, Object> data);

  public void onQuery(HashMap<String, Object> data);

  public void onUpdate(Map<String, Object> data);
  @Deprecated
  public void onUpdate(HashMap<String, Object> data);

  public void onCount(HashMap<String, Object> data);

  public void onResults(HashMap<String, Object> data);

  public void onLogs(HashMap<String, Object> data);

  public void onMute(boolean mute);
}
