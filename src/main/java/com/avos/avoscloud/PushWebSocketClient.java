/*
 * One WebSocket link to the push server, owned by PushConnectionManager. On open it sends an
 * OpenCommand carrying the client id and session token, notifies every session listener, and runs
 * the manager's one-shot connection callback. Incoming text frames are parsed as JSON and routed
 * by cmd: data frames become push messages handled by the manager and then acknowledged, while
 * chat commands go to the session named by peerId. Errors and server-side closes hand recovery to
 * the manager's ReconnectController, and pongs refresh the manager's lastActivityTime, which
 * drives the heartbeat check.
 */
package com.avos.avoscloud;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.avos.internal.message.DataAckCommand;
import com.avos.internal.message.OpenCommand;
import com.avos.message.SignalCommand;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * client to interact with websocket server.
 */
class PushWebSocketClient extends WebSocketClient {
  private static final String LOG_TAG = "AVPushConnectionManager";
  private static final String PROTOCOL_HEADER = "Sec-WebSocket-Protocol";
  private String clientId;
  private String sessionToken;

  final PushConnectionManager owner;

  PushWebSocketClient(PushConnectionManager owner, URI serverUri, String protocolHeader) {

    // This variant sends the given value as the Sec-WebSocket-Protocol header in the handshake.
    super(serverUri,
        new Draft_17(),
        new HashMap<String, String>() {
          {
            put(PROTOCOL_HEADER, protocolHeader);
          }
        }, 0);
    this.owner = owner;
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, serverUri.toString());
    }
    initSocketFactory();
  }

  PushWebSocketClient(PushConnectionManager owner, URI serverUri) {
    // Variant without extra handshake headers; connectSocket uses this one.
    super(serverUri);
    this.owner = owner;
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, serverUri.toString());
    }
    initSocketFactory();
  }

  /**
   * Installs TLS from the default SSLContext for a wss address (Java-WebSocket 1.3.0 takes it as a
   * client factory, not as a socket); on failure the client is left without one and only logs.
   */
  private void initSocketFactory() {
    try {
      if ("wss".equals(uri.getScheme())) {
        setWebSocketFactory(new DefaultSSLWebSocketClientFactory(SSLContext.getDefault()));
      }
    } catch (NoSuchAlgorithmException e) {
      Log.wtf(LOG_TAG, e);
    }
  }


  @Override
  public void onClose(int code, String reason, boolean remote) {
    // Logs when internal debug is on or the close code falls in the application range 4000–4999.
    if (AVOSCloud.isInternalDebugEnabled() || code >= 4000 && code <= 4999) {
      Log.e(LOG_TAG, "on websocket closed for reason:" + code + ":" + reason);
    }
    // Every session listener is told of the close, whether it was local or remote.
    for (PeerSession session : PushConnectionManager.sessions.values()) {
      if (AVOSCloud.isInternalDebugEnabled() || code >= 4000 && code <= 4999) {
        Logger.logDebug(session.getSelfId() + "|" + "watchPeerIds:"
            + session.getWatchedPeerIds());
      }
      if (session.getListener() != null) {
        session.getListener().onWebSocketClose();
      }
    }
    // Only a server-side close starts reconnecting here; a local close such as closeSocket does
    // not, and onError does its own reset and reconnect.
    if (remote) {
      owner.reconnectController.reconnect();
    }
  }

  public void sendCommand(SignalCommand signalCommand) {
    if (AVOSCloud.isInternalDebugEnabled()) {
      Log.d(LOG_TAG, signalCommand.toJson());
    }
    try {
      // Send failures, such as on a closed connection, are logged and the command is lost.
      send(signalCommand.toJson());
    } catch (Exception exception) {
      Logger.logError(exception.getMessage());
    }
  }


  @Override
  public void onError(Exception ex) {
    if (AVOSCloud.isInternalDebugEnabled()) {
      Log.e(LOG_TAG, "Client error.", ex);
    }
    // The client is dropped first so connectSocket sees none and builds a new one; the controller
    // is then reset before reconnecting.
    owner.closeSocket();
    owner.reconnectController.reset();
    owner.reconnectController.reconnect();
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  @Override
  public void onWebsocketPong(WebSocket conn, Framedata f) {
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, "on pong");
    }
    // sendHeartbeat compares this timestamp with 1.5 heartbeat intervals.
    owner.lastActivityTime = System.currentTimeMillis();
    super.onWebsocketPong(conn, f);
  }

  @Override
  public void onOpen(ServerHandshake handshakedata) {
    OpenCommand open = new OpenCommand();
    // The client id goes into the app id field of the open command.
    open.setAppId(clientId);
    open.setSessionToken(sessionToken);
    // Sent before listeners are notified, so the server receives the open command first.
    sendCommand(open);
    for (PeerSession session : PushConnectionManager.sessions.values()) {
      if (AVOSCloud.isDebugLogEnabled()) {
        Log.d(LOG_TAG, "websocket opened, notifying listeners");
      }
      if (session.getListener() != null) {
        session.getListener().onWebSocketOpen();
      }
    }
    // Read and cleared after every open, so a callback runs at most once, for the first open after
    // connectWithCallback stored it.
    if (owner.connectionCallback != null) {
      owner.connectionCallback.onConnected();
    }
    owner.connectionCallback = null;
  }

  public void setSessionToken(String sessionToken) {
    this.sessionToken = sessionToken;
  }

  /**
   * The connection's state and frame sending, which Java-WebSocket 1.3.0 keeps on the connection
   * only; there is no connection until the client thread starts, and then it is neither open nor
   * closed.
   */
  public boolean isOpen() {
    WebSocket connection = getConnection();
    return connection != null && connection.isOpen();
  }

  public boolean isClosed() {
    WebSocket connection = getConnection();
    return connection != null && connection.isClosed();
  }

  public void sendFrame(Framedata frame) {
    // Callers check isOpen first, as sendHeartbeat does, since there may be no connection to send
    // on.
    getConnection().sendFrame(frame);
  }

  @Override
  public void onMessage(String message) {
    if (AVOSCloud.isInternalDebugEnabled()) {
      Log.d(LOG_TAG, message);
    }
    // Any frame counts as activity for the reconnect controller, even one that then fails to
    // parse.
    owner.reconnectController.onMessageReceived();
    try {
      HashMap<String, Object> serverData = JSON.parseObject(message, HashMap.class);
      // A frame without a cmd field fails here and ends in the catch below.
      String command = (String) serverData.get("cmd");
      if (command.equals("data")) {
        String app_Id = (String) serverData.get("appId");
        List<String> msg_ids = (List<String>) serverData.get("ids");
        JSONArray msg_array = (JSONArray) serverData.get("msg");
        // Messages and ids pair by index up to the shorter list, e.g. three ids with two messages
        // handle two; null message entries are skipped.
        for (int i = 0; i < msg_array.size() && i < msg_ids.size(); i++) {
          if (msg_array.get(i) != null) {
            owner.handlePushMessage(app_Id, msg_array.get(i).toString(), msg_ids.get(i));
          }
        }
        // The acknowledgement lists every id received, including skipped or filtered ones, and is
        // sent after all messages are handled.
        DataAckCommand respond = new DataAckCommand();
        respond.setAppId(app_Id);
        respond.setSessionToken(sessionToken);
        respond.setIds(msg_ids);
        sendCommand(respond);
      } else if (!PushConnectionManager.sessions.isEmpty()) {
        if (command.equals("presence")) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onPresence(serverData);
          }
        } else if (command.equals("direct")) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onDirectMessage(serverData);
          }
        } else if (command.equals("session")) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onSessionCommand(serverData);
          }
        } else if (command.equals("ackreq")) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onAckRequest(serverData);
          }
        } else if (command.equals("ack")) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onAck(serverData);
          }
        } else if ("room".equals(command)) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onRoomCommand(serverData);
          }
        } else if ("rcp".equals(command)) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onReceiptCommand(serverData);
          }
        } else if ("conv".equals(command)) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onConversationCommand(serverData);
          }
        } else if ("error".equals(command)) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onErrorCommand(serverData);
          }
        } else if ("logs".equals(command)) {
          PeerSession session =
              PushConnectionManager.sessions.get(serverData.get("peerId"));
          if (session != null && session.getListener() != null) {
            session.getListener().onLogsCommand(serverData);
          }
        }
      }
    } catch (Exception e) {
      // Parse and routing errors, including exceptions from listeners, are logged and the frame is
      // otherwise ignored.
      LogUtil.logException("Exception during message parse", e);
    }
  }


}
