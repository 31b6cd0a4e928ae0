/*
 * Turns session broadcasts into SessionListener callbacks. onReceive drops intents that have no
 * extras, come from another application id or carry a different action. It then reads an operation
 * code, the peer's own id and a data string from the extras, and switches on the code. Most
 * branches load a cached JSON message or member list, update the peer's peers or mutedPeers set
 * and call the matching abstract callback.
 */
package com.avos.avoscloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A broadcast receiver used for receive pushed session messages and dispatch them to the
 * {@link SessionListener} callbacks.
 * 
 */
public abstract class SessionBroadcastReceiver extends BroadcastReceiver implements SessionListener {

  /**
   * Looks up JSON under md5 in this peer's sent-string cache. A blank entry yields null, and a
   * parse failure is reported through onSessionError before null is returned; callers skip their
   * callback in both cases.
   */
  private AVMessage loadMessage(Context context, SessionPeer sessionPeer, String md5) {
    String json =
        CacheManager.getInstance().getSentString(CommonUtil.toCacheKey(sessionPeer.getSelfId()), md5, null);
    if (!CommonUtil.isBlank(json)) {
      try {
        return JSON.parseObject(json, AVMessage.class);
      } catch (Exception e) {
        onSessionError(context, sessionPeer, e);
      }
    }
    return null;
  }

  /**
   * send picks the store: true reads the sent-string cache, false the plain string cache. Only a
   * null entry is skipped here, not a blank one, and parse failures go to onSessionError.
   */
  private List<String> loadMembers(Context context, SessionPeer sessionPeer, String md5,
      boolean send) {
    String json = null;
    if (send) {
      json = CacheManager.getInstance().getSentString(CommonUtil.toCacheKey(sessionPeer.getSelfId()), md5, null);
    } else {
      json = CacheManager.getInstance().getString(CommonUtil.toCacheKey(sessionPeer.getSelfId()), md5, null);
    }
    if (json != null) {
      try {
        return JSON.parseObject(json, List.class);
      } catch (Exception e) {
        onSessionError(context, sessionPeer, e);
      }
    }
    return null;
  }


  @Override
  public void onReceive(Context context, Intent intent) {
    // Without an application id set, every broadcast is ignored.
    if (intent == null || intent.getExtras() == null
        || AVOSCloud.applicationId == null) {
      return;
    }
    // Reading extras that another app put in the intent may throw; the exception is logged and the
    // intent is dropped.
    try {
      if (!AVOSCloud.applicationId.equalsIgnoreCase(intent.getExtras().getString(
          "AV_APPLICATION_ID"))) {
        return;
      }
    } catch (Exception e1) {
      AVLogger.error("Receive other apps custom exception", e1);
      return;
    }
    if (!"com.avoscloud.session.action".equalsIgnoreCase(intent.getAction())) {
      return;
    }
    int operation = intent.getExtras().getInt("AV_SESSION_INTENT_STATUS_KEY");
    String selfPeerId = intent.getExtras().getString("AV_SESSION_INTENT_SELFID_KEY");
    String md5 = intent.getExtras().getString("AV_SESSION_INTENT_DATA_KEY");

    DefaultSessionPeer sessionPeer = DefaultSessionPeer.forPeerId(selfPeerId);

    List<String> members = null;
    try {
      switch (operation) {
        // Members are read from the plain string cache (send false) and added to the peer set
        // before onSessionOpen, so the listener already sees them.
        case 20000:
          members =
              loadMembers(context, sessionPeer, md5, false);
          if (members != null) {
            sessionPeer.peers.addAll(members);
            onSessionOpen(context, sessionPeer);
          }
          break;
        case 20001:
          // Both the queued member callbacks and the peer set are emptied, so any member query
          // still waiting gets no result.
          DefaultSessionPeer.pendingMemberCallbacks.clear();
          sessionPeer.peers.clear();
          onSessionPaused(context, sessionPeer);
          break;
        case 20002:
          onSessionResumed(context, sessionPeer);
          break;
        case 20003:
          AVMessage coreMessage = loadMessage(context, sessionPeer, md5);
          if (coreMessage != null) {
            onMessage(context, sessionPeer, coreMessage);
          }
          break;
        case 20004:
          AVMessage avMessage = loadMessage(context, sessionPeer, md5);
          if (avMessage != null) {
            avMessage.setFromPeerId(sessionPeer.getSelfId());
            onMessageSent(context, sessionPeer, avMessage);
          }
          break;
        case 20005:
          AVMessage mess = loadMessage(context, sessionPeer, md5);
          if (mess != null) {
            onMessageDelivered(context, sessionPeer, mess);
          }
          break;
        case 20006:
          members = loadMembers(context, sessionPeer, md5, true);
          if (members != null) {
            sessionPeer.peers.addAll(members);
            onPeersAdded(context, sessionPeer, members);
          }
          break;
        case 20007:
          members = loadMembers(context, sessionPeer, md5, true);
          if (members != null) {
            sessionPeer.peers.removeAll(members);
            onPeersRemoved(context, sessionPeer, members);
          }
          break;
        case 20008:
          onSessionError(context, sessionPeer,
              (Throwable) intent.getExtras().getSerializable("AV_SESSION_INTENT_THROWABLE_KEY"));
          break;
        case 20009:
          // Here the data extra holds the member-list JSON itself rather than a cache key; the
          // result goes to whichever callback the queue's poll returns, and nothing happens when
          // the queue is empty.
          List allMembers = JSON.parseObject(md5, List.class);

          if (DefaultSessionPeer.pendingMemberCallbacks != null) {
            StringListCallback sessionCallback = DefaultSessionPeer.pendingMemberCallbacks.poll();
            if (sessionCallback != null) {
              sessionCallback.onResult(allMembers);
            }
          }
          break;
        case 20010:
          members = loadMembers(context, sessionPeer, md5, true);
          if (members != null) {
            sessionPeer.mutedPeers.addAll(members);
            onMutedPeersAdded(context, sessionPeer, members);
          }
          break;
        case 20011:
          members = loadMembers(context, sessionPeer, md5, true);
          if (members != null) {
            sessionPeer.mutedPeers.removeAll(members);
            onMutedPeersRemoved(context, sessionPeer, members);
          }
          break;
        case 20012:
          AVMessage avMess = loadMessage(context, sessionPeer, md5);
          if (avMess != null) {
            onMessageFailure(context, sessionPeer, avMess);
          }
          break;
        case 20013:
          onSessionClose(context, sessionPeer);
          break;
        default:
          break;
      }
    } catch (Exception e) {
      // Any exception from parsing or from a callback is swallowed, and it is logged only when
      // debug logging is on.
      if (AVOSCloud.isDebugLogEnabled())
        AVLogger.error("on Message Receiver", e);
    }

  }
}
