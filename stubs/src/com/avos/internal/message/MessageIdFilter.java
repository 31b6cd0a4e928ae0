/* Stand-in for the cloud SDK's MessageIdFilter (not served): lets each push message id through once. */
package com.avos.internal.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessageIdFilter {
  /** The most recent ids kept; an id older than these would pass again. */
  private static final int MAX_IDS = 1000;
  private final String action;
  private final Map<String, Boolean> seenIds = new LinkedHashMap<String, Boolean>() {
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
      return size() > MAX_IDS;
    }
  };

  /** The action names the kind of message the filter serves. */
  public MessageIdFilter(String action) {
    this.action = action;
  }

  /** True the first time the id comes, false when it was seen before. */
  public synchronized boolean accept(String msgId) {
    return seenIds.put(msgId, Boolean.TRUE) == null;
  }
}
