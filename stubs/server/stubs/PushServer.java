/*
 * Stand-in for the cloud's push server (not part of this project): a websocket server on the
 * address that the system property push.server gives (e.g. ws://127.0.0.1:7070/, set in the pom
 * for the tests and the start command), which the SDK's ReconnectController reads too. It speaks
 * the SDK push core's protocol: the client's "open" command names its installation and channels
 * (sent again when the installation is saved); send() pushes a message to a channel's
 * subscribers as a "data" frame, and the client's "ack" commands are counted per message id.
 */
package stubs;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushServer {
  public static final String SERVER_PROPERTY = "push.server";
  private static PushServer running;

  /** The installation and app that each open link announced. */
  private final Map<WebSocket, String> installations = new HashMap<WebSocket, String>();
  private final Map<WebSocket, String> appIds = new HashMap<WebSocket, String>();
  /** Each installation's channels, as it last sent them. */
  private final Map<String, Set<String>> channels = new HashMap<String, Set<String>>();
  /** Acks received, by message id. */
  private final Map<String, Integer> acks = new HashMap<String, Integer>();

  private final WebSocketServer socket;

  private PushServer(InetSocketAddress address) {
    socket = new WebSocketServer(address) {
      @Override
      public void onOpen(WebSocket conn, ClientHandshake handshake) {
      }

      @Override
      public void onMessage(WebSocket conn, String text) {
        received(conn, text);
      }

      @Override
      public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        closed(conn);
      }

      @Override
      public void onError(WebSocket conn, Exception ex) {
        System.err.println("push server: " + ex);
      }
    };
  }

  /** Starts the server once and waits until it listens, or resets the running one. */
  public static synchronized PushServer start() throws Exception {
    if (running == null) {
      URI uri = URI.create(System.getProperty(SERVER_PROPERTY));
      InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
      running = new PushServer(address);
      running.socket.start();
      long end = System.currentTimeMillis() + 10000;
      while (true) {
        try (Socket probe = new Socket(address.getAddress(), address.getPort())) {
          break;
        } catch (java.io.IOException e) {
          if (System.currentTimeMillis() > end) {
            throw e;
          }
          Thread.sleep(20);
        }
      }
    } else {
      running.reset();
    }
    return running;
  }

  private synchronized void reset() {
    installations.clear();
    appIds.clear();
    channels.clear();
    acks.clear();
  }

  /** The channels the installation sent, or null when it never opened a link. */
  public static Set<String> channels(String installationId) {
    synchronized (running) {
      Set<String> set = running.channels.get(installationId);
      return set == null ? null : new LinkedHashSet<String>(set);
    }
  }

  /** How many times the message id was acknowledged. */
  public static int acks(String messageId) {
    synchronized (running) {
      Integer count = running.acks.get(messageId);
      return count == null ? 0 : count;
    }
  }

  /**
   * Sends the message under the id to every open link whose installation subscribed to the
   * channel; returns how many links it went to.
   */
  public static int send(String channel, String messageId, JSONObject message)
      throws JSONException {
    int sent = 0;
    synchronized (running) {
      for (Map.Entry<WebSocket, String> link : running.installations.entrySet()) {
        Set<String> subscribed = running.channels.get(link.getValue());
        if (link.getKey().isOpen() && subscribed != null && subscribed.contains(channel)) {
          JSONObject frame = new JSONObject();
          frame.put("cmd", "data");
          frame.put("appId", running.appIds.get(link.getKey()));
          frame.put("ids", new JSONArray().put(messageId));
          frame.put("msg", new JSONArray().put(message));
          link.getKey().send(frame.toString());
          sent++;
        }
      }
    }
    return sent;
  }

  private synchronized void received(WebSocket conn, String text) {
    try {
      JSONObject command = new JSONObject(text);
      String cmd = command.optString("cmd");
      if ("open".equals(cmd)) {
        String installationId = command.getString("installationId");
        installations.put(conn, installationId);
        appIds.put(conn, command.optString("appId"));
        Set<String> set = new LinkedHashSet<String>();
        JSONArray list = command.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
          set.add(list.getString(i));
        }
        channels.put(installationId, set);
      } else if ("ack".equals(cmd)) {
        JSONArray ids = command.getJSONArray("ids");
        for (int i = 0; i < ids.length(); i++) {
          Integer count = acks.get(ids.getString(i));
          acks.put(ids.getString(i), count == null ? 1 : count + 1);
        }
      }
    } catch (JSONException e) {
      System.err.println("push server: bad command " + text + ": " + e);
    }
  }

  private synchronized void closed(WebSocket conn) {
    installations.remove(conn);
    appIds.remove(conn);
  }
}
