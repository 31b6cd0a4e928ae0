package com.avos.avoscloud;

import android.content.Context;

import java.util.List;

import com.avos.message.SignalCommand;

/**
 * A partial implementation of the {@link SessionListener} interface that forwards the generic
 * session callbacks to the abstract methods below.
 * 
 */
public abstract class SessionListenerAdapter implements SessionListener {

  // -65537 stands for "no request id"
  @Override
  public void onSessionError(Context context, SessionPeer s, Throwable e) {
    // Generic session errors are reported with code -1.
    onError(context, s, e, -1, -65537);
  }

  /**
   * Called when member state changes
   */
  public abstract void onMembersChanged(Context context, SessionPeer sessionPeer,
      List<String> joinedPeers, int requestId);

  /**
   * Called when session error occurred
   */
  public abstract void onError(Context context, SessionPeer sessionPeer, Throwable e, int code,
      int appCode);

  /**
   * Called when session open
   */
  public abstract void onJoined(Context context, SessionPeer sessionPeer, int requestId);

  /**
   * Called when opened session is closed
   */
  public abstract void onLeft(Context context, SessionPeer sessionPeer, int requestId);

	@Override
	public void onSessionOpen(Context context, SessionPeer sessionPeer) {
		// Pushed open and close events have no originating request, so SignalCommand.NO_ID is
		// passed as the request id.
		onJoined(context, sessionPeer, SignalCommand.NO_ID);
	}

	@Override
	public void onSessionClose(Context context, SessionPeer sessionPeer) {
		// Close maps to onLeft the same way, with no request id.
		onLeft(context, sessionPeer, SignalCommand.NO_ID);
	}

}
