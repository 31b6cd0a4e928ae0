/* Stand-in for the cloud SDK's SessionListener (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import android.content.Context;

import java.util.List;

public interface SessionListener {
  void onSessionOpen(Context context, SessionPeer sessionPeer);

  void onSessionPaused(Context context, SessionPeer sessionPeer);

  void onSessionResumed(Context context, SessionPeer sessionPeer);

  void onSessionClose(Context context, SessionPeer sessionPeer);

  void onMessage(Context context, SessionPeer sessionPeer, AVMessage message);

  void onMessageSent(Context context, SessionPeer sessionPeer, AVMessage message);

  void onMessageDelivered(Context context, SessionPeer sessionPeer, AVMessage message);

  void onMessageFailure(Context context, SessionPeer sessionPeer, AVMessage message);

  void onPeersAdded(Context context, SessionPeer sessionPeer, List<String> peerIds);

  void onPeersRemoved(Context context, SessionPeer sessionPeer, List<String> peerIds);

  void onMutedPeersAdded(Context context, SessionPeer sessionPeer, List<String> peerIds);

  void onMutedPeersRemoved(Context context, SessionPeer sessionPeer, List<String> peerIds);

  void onSessionError(Context context, SessionPeer sessionPeer, Throwable e);
}
