/*
 * Keeps one push WebSocket per process and routes what arrives on it. Connecting goes through
 * ReconnectController, which is given a PushSocketCallback whose onServerAddress calls
 * connectSocket; PushWebSocketClient then calls back into handlePushMessage and closeSocket, and
 * sets lastActivityTime. A repeating alarm reaches HeartbeatReceiver, and sendHeartbeat either
 * pings the open socket or, once no pong has come for 1.5 intervals, drops the socket and
 * reconnects. Push payloads become a package-scoped broadcast when they name an action, or a
 * status-bar notification otherwise. Peer sessions live in the static sessions map shared with the
 * socket client.
 */
package com.avos.avoscloud;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.im.v2.Conversation;
import com.avos.internal.message.MessageIdFilter;
import com.avos.message.SignalCommand;
import com.avos.internal.notification.NotificationBuilder;
import com.avos.push.PushAppManager;
import com.avos.push.SessionStore;

import java.net.URI;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.FramedataImpl1;
import org.json.JSONException;
import org.json.JSONObject;

class PushConnectionManager {
  /**
   * Keyed by self id; PushWebSocketClient walks its values on open and close and looks entries up
   * by peerId for chat commands.
   */
  static final Map<String, PeerSession> sessions =
      Collections.synchronizedMap(new HashMap<String, PeerSession>());
  public static final String PUSH_KEY = "com.avoscloud.push";
  private static final String LOG_TAG = "AVPushConnectionManager";
  /**
   * 3 × 60 × 1000 = 180000 ms between alarms; sendHeartbeat treats 1.5 times this, 270000 ms
   * without a pong, as a dead link.
   */
  private static final long HEARTBEAT_INTERVAL_MS = 3 * 60 * 1000L;
  private static final String MESSAGE_ACTION = "com.avos.push.message";
  /**
   * Random is solely used for notification.
   */
  private static final Random random = new Random();
  /**
   * Set once by getInstance; later calls get this object whatever arguments they pass.
   */
  private static PushConnectionManager instance = null;
  final ReconnectController reconnectController;
  /**
   * Written by PushWebSocketClient.onWebsocketPong on the socket thread and read by sendHeartbeat,
   * hence volatile; it starts at construction time, so the first stale check counts from there.
   */
  volatile long lastActivityTime = System.currentTimeMillis();
  /**
   * Consulted by handlePushMessage with each message id; only ids it accepts are acted on.
   */
  private final MessageIdFilter messageIdFilter;
  private final PushAppManager pushConfig;
  private final Context context;
  /**
   * Replaced only inside the synchronized connectSocket and set to null by closeSocket; null means
   * there is no connection.
   */
  private PushWebSocketClient socketClient;
  private Intent heartbeatIntent;
  HeartbeatReceiver heartbeatReceiver;
  private PendingIntent heartbeatPendingIntent;
  /**
   * Set by connectWithCallback and consumed and cleared by PushWebSocketClient.onOpen.
   */
  PushConnectionCallback connectionCallback;

  /**
   * Order: heartbeat alarm and receiver first, then the reconnect controller, then sessions
   * restored from SessionStore; no connection is opened here.
   */
  private PushConnectionManager(Context c, PushAppManager config, String clientId,
      String sessionToken) {
    this.context = c;
    this.pushConfig = config;
    this.messageIdFilter = new MessageIdFilter(MESSAGE_ACTION);
    setupHeartbeat();
    reconnectController =
        new ReconnectController(context, sessionToken,
            new PushSocketCallback(this, clientId, sessionToken));
    recoverSessions();
  }

  /**
   * Synchronized so concurrent first calls build a single manager; the context, config, client id
   * and token matter only on the first call.
   */
  public synchronized static PushConnectionManager getInstance(Context c, PushAppManager config,
      String clientId, String sessionToken) {
    if (instance == null) {
      instance = new PushConnectionManager(c, config, clientId, sessionToken);
    }
    return instance;
  }

  /**
   * Top-level key first, then the same key inside "data", and finally the app label, so a title is
   * never null.
   */
  private String getNotificationField(String message, String key) {
    String value = getJsonValue(message, key);
    // fall back to the value nested in the "data" object
    if (value == null || value.trim().length() <= 0) {
      // Example: {"data":{"title":"Hi"}} with no top-level title gives "Hi", while {"data":{}} or
      // a message without data gives the app label.
      Map<String, Object> kv = JSON.parseObject(message, HashMap.class);
      if (kv != null && !kv.isEmpty()) {
        Map<String, Object> dataField = (Map<String, Object>) kv.get("data");
        if (dataField != null && !dataField.isEmpty()) {
          Object objValue = dataField.get(key);
          value = objValue != null ? objValue.toString() : getAppName();
        } else {
          value = getAppName();
        }
      } else {
        value = getAppName();
      }
    }

    return value;
  }

  public static void broadcastOperationWithBundle(String selfId, String conversationId,
      int requestId, Bundle bundle, Conversation.AVIMOperation operation) {
    String action = operation.getAction();
    // The action is the operation's action with the request id appended, e.g. action "x" and id 7
    // give "x7", so only a receiver registered for that request matches; LocalBroadcastManager
    // keeps it inside the app process.
    Intent intent = new Intent(action + requestId);
    intent.putExtras(bundle);
    intent.putExtra("callbackclient", selfId);
    if (!CommonUtil.isBlank(conversationId)) {
      intent.putExtra("callbackconversation", conversationId);
    }
    LocalBroadcastManager.getInstance(AVOSCloud.applicationContext).sendBroadcast(intent);
  }

  public static void broadcastOperation(String selfId, String conversationId, int requestId,
      Conversation.AVIMOperation operation) {
    String action = operation.getAction();
    // Same addressing as broadcastOperationWithBundle, without the extra bundle.
    Intent intent = new Intent(action + requestId);
    intent.putExtra("callbackclient", selfId);
    if (!CommonUtil.isBlank(conversationId)) {
      intent.putExtra("callbackconversation", conversationId);
    }
    LocalBroadcastManager.getInstance(AVOSCloud.applicationContext).sendBroadcast(intent);

  }

  public static void broadcastOperationError(String selfId, String conversationId, int requestId,
      java.io.Serializable exception, Conversation.AVIMOperation operation) {
    String action = operation.getAction();
    Intent intent = new Intent(action + requestId);
    // With a null exception the intent carries only the client and conversation ids.
    if (exception != null) {
      intent.putExtra("callbackException", exception);
    }
    intent.putExtra("callbackclient", selfId);
    if (!CommonUtil.isBlank(conversationId)) {
      intent.putExtra("callbackconversation", conversationId);
    }
    LocalBroadcastManager.getInstance(AVOSCloud.applicationContext).sendBroadcast(intent);
  }

  public static void broadcastSessionAction(String selfId, String amqpAction,
      java.io.Serializable param, int status) {
    Intent intent = new Intent();
    intent.setAction(amqpAction);
    Bundle bundle = new Bundle();

    // Only String or Throwable params are stored, each under its own key; any other Serializable
    // is dropped.
    if (param != null) {
      if (param instanceof String) {
        bundle.putString("AV_SESSION_INTENT_DATA_KEY", (String) param);
      } else if (param instanceof Throwable) {
        bundle.putSerializable("AV_SESSION_INTENT_THROWABLE_KEY", param);
      }
    }
    bundle.putString("AV_APPLICATION_ID", AVOSCloud.applicationId);
    bundle.putInt("AV_SESSION_INTENT_STATUS_KEY", status);
    bundle.putString("AV_SESSION_INTENT_SELFID_KEY", selfId);

    intent.putExtras(bundle);
    // setPackage limits this system-wide broadcast to receivers in the app's own package.
    intent.setPackage(AVOSCloud.applicationContext.getPackageName());
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, "action: " + intent.getAction());
    }
    AVOSCloud.applicationContext.sendBroadcast(intent);
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, "sent broadcast");
    }
  }

  /**
   * A new client is built only when there is none or the current one is closed;
   * otherwise the call does nothing.
   */
  final synchronized void connectSocket(String clientId, String sessionToken, String serverUri) {
    // A client still connecting has no connection yet and reports neither open nor closed, so it
    // is kept rather than replaced.
    if (socketClient == null || socketClient.isClosed()) {
      socketClient = new PushWebSocketClient(this, URI.create(serverUri));
      socketClient.setClientId(clientId);
      socketClient.setSessionToken(sessionToken);
      try {
        if (AVOSCloud.isDebugLogEnabled()) {
          Log.d(LOG_TAG, "About to connect to server.");
        }
        socketClient.connect();
      } catch (Exception e) {
        closeSocket();
        reconnectController.reset();
        reconnectController.reconnect();
        Log.e(LOG_TAG, "Create socket client failed.", e);
      }
    }
  }

  private Intent buildPushIntent(String channel, String message, String actionName) {
    Intent intent = new Intent();
    if (actionName != null) {
      intent.setAction(actionName);
    }
    // Channel and data go under three key spellings so a receiver reading any of them finds the
    // values; PUSH_KEY set to 1 marks the intent as a push.
    intent.putExtra(PUSH_KEY, 1);
    intent.putExtra("com.avos.avoscloud.Channel", channel);
    intent.putExtra("com.avoscloud.Channel", channel);
    intent.putExtra("com.parse.Channel", channel);
    intent.putExtra("com.avos.avoscloud.Data", message);
    intent.putExtra("com.avoscloud.Data", message);
    intent.putExtra("com.parse.Data", message);
    return intent;
  }

  private void showNotification(String channel, String message) {
    // The channel maps to the activity class opened on tap; a blank mapping throws, and
    // handlePushMessage catches and logs that.
    String className = pushConfig.getValue(channel);
    if (CommonUtil.isBlank(className)) {
      throw new IllegalArgumentException(
          "Do default callback found, did you forget to invoke setDefaultPushCallback?");
    } else if (className.lastIndexOf(".") != -1) {
      // One random value serves as both the PendingIntent request code and the notification id, so
      // separate pushes post separate notifications unless two random values collide.
      int id = random.nextInt();
      Intent intent = buildPushIntent(channel, message, null);
      intent.setComponent(new ComponentName(context, className));
      PendingIntent contentIntent =
          PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);

      String sound = this.getSound(message);

      NotificationBuilder builder =
          new NotificationBuilder(context)
              .setSmallIcon(pushConfig.getNotificationIcon())
              .setContentTitle(getTitle(message)).setAutoCancel(true)
              .setContentIntent(contentIntent)
              .setDefaults(3)
              .setContentText(getAlertMessage(message));

      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = builder.build();
      // A blank or missing sound keeps the builder's defaults; otherwise the value is appended to
      // the android.resource scheme.
      if (sound != null && sound.trim().length() > 0) {
        notification.sound = Uri.parse("android.resource://" + sound);
      }
      notificationManager.notify(id, notification);
    } else {
      Log.e(LOG_TAG, "Class name is invalid, which must contain '.': " + className);
    }
  }

  private String getAlertMessage(String message) {
    // Falls back from the top-level alert to data.message; unlike the title there is no app-name
    // fallback, so the text can be null.
    String msg = getJsonValue(message, "alert");
    if (msg == null || msg.trim().length() <= 0) {
      Map<String, Object> kv = JSON.parseObject(message, HashMap.class);
      if (kv != null && !kv.isEmpty()) {
        Map<String, Object> dataField = (Map<String, Object>) kv.get("data");
        if (dataField != null && !dataField.isEmpty()) {
          Object msgObj = dataField.get("message");
          msg = msgObj != null ? msgObj.toString() : null;
        } else {
          msg = null;
        }
      } else {
        msg = null;
      }
    }
    return msg;
  }

  private String getJsonValue(String message, String key) {
    // Parses the whole message on every call; a missing key or an empty object yields null, and
    // any other value yields its toString.
    HashMap<String, Object> kv = JSON.parseObject(message, HashMap.class);
    String value = null;
    if (kv != null && !kv.isEmpty()) {
      Object obj = kv.get(key);
      value = obj != null ? obj.toString() : null;
    }
    return value;
  }


  private void broadcastPushMessage(String channel, String message, String actionName) {
    Intent intent = buildPushIntent(channel, message, actionName);
    intent.setPackage(context.getPackageName());
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, "action: " + intent.getAction());
    }
    context.sendBroadcast(intent);
    if (AVOSCloud.isDebugLogEnabled()) {
      Log.d(LOG_TAG, "sent broadcast");
    }

  }

  private String getTitle(String message) {
    return getNotificationField(message, "title");
  }

  final void handlePushMessage(String channel, String message, String msgId) {
    try {
      // The payload's _channel replaces the given channel only when pushConfig knows it; an
      // unknown _channel falls back to the caller's channel.
      String msgChannel = getChannel(message);
      if (msgChannel != null && pushConfig.hasKey(msgChannel)) {
        channel = msgChannel;
      }
      Date expiration = getExpirationTime(message);
      // Expired messages return before the id filter is consulted, so they never reach it.
      if (expiration != null && expiration.before(new Date())) {
        Log.d(LOG_TAG, "message expired:" + message);
        return;
      }
      // Payloads naming an action go out as a broadcast for the app to handle; all others become
      // notifications.
      if (messageIdFilter.accept(msgId)) {
        String actionName = getAction(message);
        if (actionName != null) {
          broadcastPushMessage(channel, message, actionName);
        } else {
          showNotification(channel, message);
        }
      }
    } catch (Exception e) {
      // Any failure, including a missing activity mapping, is logged here so one bad message does
      // not break the caller's loop over a batch.
      Log.e(LOG_TAG, "Process notification failed.", e);
    }
  }

  private String getSound(String message) {
    return getJsonValue(message, "sound");
  }

  private String getChannel(String message) {
    return getJsonValue(message, "_channel");
  }

  private String getAction(String message) {
    return getJsonValue(message, "action");
  }

  private Date getExpirationTime(String message) {
    String timestamp = "";
    try {
      // org.json throws when the key is missing; that is swallowed, the timestamp stays blank and
      // the result is null, meaning no expiry.
      timestamp = new JSONObject(message).getString("_expiration_time");
    } catch (JSONException e) {
    }
    return CommonUtil.isBlank(timestamp) ? null : CommonUtil.parseDate(timestamp);
  }

  private void recoverSessions() {
    List<SessionPeer> peers = SessionStore.getSessions();
    // Each stored peer gets a session created through getSession and flagged as recovered.
    for (SessionPeer peer : peers) {
      getSession(peer.getSelfId()).recovered.set(true);
    }
    Logger.logDebug(peers.size() + " sessions recovered");
  }

  private String getAppName() {
    PackageManager pm = context.getPackageManager();
    ApplicationInfo appInfo = null;
    try {
      appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
    } catch (final PackageManager.NameNotFoundException e) {}
    return (String) (appInfo != null ? pm.getApplicationLabel(appInfo)
        : "Notification");
  }

  private void setupHeartbeat() {
    heartbeatReceiver = new HeartbeatReceiver(this);
    // The action is the receiver's class name, matching both the filter registered below and the
    // alarm's PendingIntent.
    heartbeatIntent = new Intent(HeartbeatReceiver.class.getName());
    heartbeatPendingIntent = PendingIntent.getBroadcast(
        context, 0, heartbeatIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    try {
      // A failed registration is swallowed; the alarm still fires, but nothing receives it until
      // reregisterReceiver succeeds.
      context.registerReceiver(heartbeatReceiver, new IntentFilter(
          HeartbeatReceiver.class.getName()));
    } catch (Exception e) {
      // a failed registration is ignored
    }
    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // RTC_WAKEUP wakes the device and inexact repeating lets the system batch alarms, so the
    // 180000 ms spacing is approximate; the first firing is one interval from now.
    am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
        + HEARTBEAT_INTERVAL_MS, HEARTBEAT_INTERVAL_MS, heartbeatPendingIntent);
  }

  final synchronized void sendHeartbeat() {
    if (socketClient != null && socketClient.isOpen()) {
      // A ping with FIN set is a complete control frame; the server's pong updates
      // lastActivityTime.
      FramedataImpl1 ping =
          new FramedataImpl1(Framedata.Opcode.PING);
      ping.setFin(true);
      socketClient.sendFrame(ping);
    } else {
      // Example: with the last pong at t, an alarm at t+180000 sees 180000 < 270000 and does
      // nothing; one near t+360000 drops the socket and reconnects if the device has a network.
      if (System.currentTimeMillis() - lastActivityTime >= (1.5 * HEARTBEAT_INTERVAL_MS)
          && CommonUtil.isNetworkAvailable(context)) {
        closeSocket();
        reconnectController.reset();
        reconnectController.reconnect();
      }
    }
  }

  public PeerSession getSession(String selfId) {
    try {
      // The session is created on first request, and its listener starts with the socket's current
      // open state; any exception makes the method return null.
      if (!sessions.containsKey(selfId)) {
        PeerSession peerSession = new PeerSession(selfId, new SessionConnectionAdapter(this));
        sessions.put(selfId, peerSession);
        peerSession.getListener().setConnected(socketClient != null && socketClient.isOpen());
        return peerSession;
      } else {
        return sessions.get(selfId);
      }
    } catch (Exception e) {

    }
    return null;
  }

  public synchronized void connect() {
    connectWithCallback(null);
  }

  public void sendPacket(SignalCommand command) {
    // Commands are dropped without notice while the socket is not open.
    if (socketClient != null && socketClient.isOpen()) {
      socketClient.sendCommand(command);
    }
  }

  public synchronized void connectWithCallback(PushConnectionCallback callBack) {
    // When already open, the callback is neither stored nor run; a null callback leaves any
    // earlier pending one in place.
    if (socketClient != null && socketClient.isOpen()) {
      Logger.logDebug("push connection is open");
    } else {
      if (callBack != null) {
        this.connectionCallback = callBack;
      }
      // Hands connecting to the controller, whose PushSocketCallback routes the server address to
      // connectSocket.
      reconnectController.connect(0);
    }
  }

  public void removeSession(String selfId) {
    // The session is removed before its listener is told, so the listener no longer finds it in
    // the map.
    PeerSession session = sessions.remove(selfId);
    if (session != null && session.getListener() != null) {
      session.getListener().onSessionRemoved();
    }
  }

  public boolean isConnected() {
    return socketClient != null && socketClient.isOpen();
  }

  public void shutdown() {
    closeSocket();
    try {
      // Unregister errors, e.g. when the receiver is not registered, are ignored.
      context.unregisterReceiver(heartbeatReceiver);
    } catch (Exception exception) {
    }
  }

  public synchronized void closeSocket() {
    if (socketClient != null) {
      try {
        socketClient.close();
        socketClient = null;
      } catch (Exception e) {
        Log.e(LOG_TAG, "Close socket client failed.", e);
      } finally {
        // Clears the field even when close throws, so the next connectSocket builds a fresh
        // client.
        socketClient = null;
      }
    }
  }

  public void reregisterReceiver() {
    if (heartbeatReceiver != null) {
      // Registers the heartbeat receiver again under the same action as setupHeartbeat; unlike
      // there, a failure here propagates to the caller.
      context.registerReceiver(heartbeatReceiver, new IntentFilter(
          HeartbeatReceiver.class.getName()));
    }
  }

  public void restart() {
    // Unlike connectWithCallback, any open socket is closed first, so a live connection is dropped
    // and rebuilt.
    closeSocket();
    reconnectController.connect(0);
  }
}
