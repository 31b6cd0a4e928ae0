/*
 * Stand-in for the property office's chat service (its own server is not part of this project):
 * one server on 127.0.0.2:80, where stubs/hosts points chat.example and chat.messaging.example,
 * that speaks plain HTTP and the websocket on the same port (NanoHTTPD's websocket module):
 *   POST /question               a user's question (text, or a picture's upload path as img),
 *                                stored in the user's history (the backend stand-in's table chats);
 *   GET  /status?channel=user_N  whether the channel has an open socket (the app asks on pause,
 *                                then closes its socket);
 *   ws   /s?channel=user_N       the user's channel: the office's messages go down it.
 * The office's staff act through the static calls assign(...) and reply(...), e.g. from a test.
 */
package stubs;

import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoWSD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatServer {
  private static ChatServer running;

  /** The open sockets, by channel. */
  private final Map<String, List<Channel>> channels = new HashMap<String, List<Channel>>();
  /** The office agent serving each user: {kefu, nick}. */
  private final Map<Integer, JSONObject> agents = new HashMap<Integer, JSONObject>();

  private final Server server = new Server();

  /** Starts the server once, or drops the running one's sockets and agents. */
  public static synchronized ChatServer start() throws IOException {
    if (running == null) {
      running = new ChatServer();
      running.server.start(0, true);
    } else {
      running.reset();
    }
    return running;
  }

  private void reset() {
    List<Channel> open = new ArrayList<Channel>();
    synchronized (channels) {
      for (List<Channel> list : channels.values()) {
        open.addAll(list);
      }
      channels.clear();
      agents.clear();
    }
    for (Channel channel : open) {
      try {
        channel.close(NanoWSD.WebSocketFrame.CloseCode.GoingAway, "reset", false);
      } catch (IOException e) {
        // already gone
      }
    }
  }

  /** The number of sockets open on the user's channel. */
  public static int openSockets(int uid) {
    synchronized (running.channels) {
      List<Channel> list = running.channels.get("user_" + uid);
      return list == null ? 0 : list.size();
    }
  }

  /** The office assigns an agent to the user: the socket carries the agent with no content. */
  public static void assign(int uid, int kefu, String nick) throws Exception {
    JSONObject agent = new JSONObject().put("kefu", kefu).put("nick", nick);
    synchronized (running.channels) {
      running.agents.put(uid, agent);
    }
    running.send(uid, new JSONObject(agent.toString()).put("action", "assign").put("type", 1)
        .put("content", ""));
  }

  /**
   * The user's agent (or the office, before one is assigned) answers: type 1 text, 2 the path of
   * a picture. Stored in the history as unread, and sent down the user's open sockets.
   */
  public static void reply(int uid, int type, String content) throws Exception {
    JSONObject agent;
    synchronized (running.channels) {
      agent = running.agents.get(uid);
    }
    int kefu = agent == null ? 0 : agent.getInt("kefu");
    String nick = agent == null ? "物业客服" : agent.getString("nick");
    Backend backend = Backend.get();
    synchronized (backend) {
      backend.insert("chats", new JSONObject().put("uid", uid).put("to_uid", uid)
          .put("reply_name", nick).put("kefu", kefu).put("content", content).put("type", type)
          .put("create_at", Backend.now()).put("readed", 0));
    }
    running.send(uid, new JSONObject().put("action", "reply").put("type", type)
        .put("content", content).put("kefu", kefu).put("nick", nick));
  }

  private void send(int uid, JSONObject message) throws IOException {
    List<Channel> open;
    synchronized (channels) {
      List<Channel> list = channels.get("user_" + uid);
      open = list == null ? new ArrayList<Channel>() : new ArrayList<Channel>(list);
    }
    for (Channel channel : open) {
      channel.send(message.toString());
    }
  }

  /** Stores the question's picture (type 2) and text (type 1) as the user's own messages. */
  private static Object question(Map<String, String> params) throws Exception {
    Backend backend = Backend.get();
    String uid = value(params, "uid");
    String content = value(params, "content");
    String img = value(params, "img");
    synchronized (backend) {
      if (backend.find("users", "id", uid) == null || content.isEmpty() && img.isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "bad question");
      }
      JSONArray stored = new JSONArray();
      for (int type = 2; type >= 1; type--) {
        String text = type == 2 ? img : content;
        if (!text.isEmpty()) {
          JSONObject row = new JSONObject().put("uid", Integer.parseInt(uid)).put("reply_name", "")
              .put("kefu", value(params, "kefu")).put("name", value(params, "name"))
              .put("nick", value(params, "nick")).put("zone_id", value(params, "zone_id"))
              .put("content", text).put("type", type).put("create_at", Backend.now());
          backend.insert("chats", row);
          stored.put(row);
        }
      }
      return stored;
    }
  }

  private static String value(Map<String, String> params, String name) {
    String value = params.get(name);
    return value == null ? "" : value;
  }

  // ---- HTTP and websocket on one port ----

  private final class Server extends NanoWSD {
    Server() {
      super("127.0.0.2", 80);
    }

    /**
     * The app's websocket library (Java-WebSocket 1.3.0, default draft) asks for protocol
     * version 8 (hybi-10), whose handshake and frames are those of version 13 that NanoWSD
     * checks for.
     */
    @Override
    public Response serve(IHTTPSession session) {
      if ("8".equals(session.getHeaders().get("sec-websocket-version"))) {
        session.getHeaders().put("sec-websocket-version", "13");
      }
      return super.serve(session);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
      try {
        Map<String, String> files = new HashMap<String, String>();
        if (session.getMethod() == Method.POST) {
          session.parseBody(files);
        }
        Map<String, String> params = session.getParms();
        Object body;
        if (session.getUri().equals("/question")) {
          body = question(params);
        } else if (session.getUri().equals("/status")) {
          String channel = params.containsKey("channel") ? params.get("channel") : "";
          synchronized (channels) {
            List<Channel> list = channels.get(channel);
            body = new JSONObject().put("channel", channel).put("online", list == null ? 0 : list.size());
          }
        } else {
          return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found\n");
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body + "\n");
      } catch (Exception e) {
        e.printStackTrace();
        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "error: " + e + "\n");
      }
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
      return new Channel(handshake);
    }
  }

  private final class Channel extends NanoWSD.WebSocket {
    final String name;

    Channel(IHTTPSession handshake) {
      super(handshake);
      String channel = handshake.getParms().get("channel");
      name = channel == null ? "" : channel;
    }

    @Override
    protected void onOpen() {
      synchronized (channels) {
        List<Channel> list = channels.get(name);
        if (list == null) {
          list = new ArrayList<Channel>();
          channels.put(name, list);
        }
        list.add(this);
      }
    }

    @Override
    protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean remote) {
      synchronized (channels) {
        List<Channel> list = channels.get(name);
        if (list != null) {
          list.remove(this);
        }
      }
    }

    @Override
    protected void onMessage(NanoWSD.WebSocketFrame frame) {
      // the app sends nothing over the socket
    }

    @Override
    protected void onPong(NanoWSD.WebSocketFrame frame) {
    }

    @Override
    protected void onException(IOException e) {
      // the socket ends: onClose follows
    }
  }
}
