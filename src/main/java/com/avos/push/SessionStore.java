/*
 * Keeps the set of session ids as a JSON array string under one key, read and written through
 * CacheManager. getSessions turns each stored id into a SessionPeer via
 * SessionState.getSessionById. addSession and removeSession each read the array, change it as a
 * set and write the whole array back.
 */
package com.avos.push;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.CacheManager;
import com.avos.avoscloud.SessionPeer;
import com.avos.avoscloud.SessionState;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SessionStore {
  private static final String SESSION_PREFS_NAME = "com.avos.avoscloud.session";
  private static final String SESSION_IDS_KEY = "sessionids";

  public static List<SessionPeer> getSessions() {
    List<SessionPeer> result = new LinkedList<SessionPeer>();
    // A missing entry defaults to "[]", so nothing stored yields an empty list.
    String ids = CacheManager.getInstance().getString(SESSION_PREFS_NAME, SESSION_IDS_KEY, "[]");
    Set<String> sessions = JSON.parseObject(ids, Set.class);
    for (String sessionId : sessions) {
      result.add(SessionState.getSessionById(sessionId));
    }
    return result;
  }

  static void addSession(String sessionId) {
    String ids = CacheManager.getInstance().getString(SESSION_PREFS_NAME, SESSION_IDS_KEY, "[]");
    Set<String> sessions = JSON.parseObject(ids, Set.class);
    // Adding an id that is already present leaves the set unchanged, so ids never repeat.
    sessions.add(sessionId);
    CacheManager.getInstance().saveString(SESSION_PREFS_NAME, SESSION_IDS_KEY, JSON.toJSONString(sessions));
  }

  static void removeSession(String sessionId) {
    String ids = CacheManager.getInstance().getString(SESSION_PREFS_NAME, SESSION_IDS_KEY, "[]");
    Set<String> sessions = JSON.parseObject(ids, Set.class);
    // Removing an absent id still rewrites the same array.
    sessions.remove(sessionId);
    CacheManager.getInstance().saveString(SESSION_PREFS_NAME, SESSION_IDS_KEY, JSON.toJSONString(sessions));
  }
}
