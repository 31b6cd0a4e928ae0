/*
 * Stand-in for the app's backend API server (its own server is not part of this project): a
 * small HTTP server on 127.0.0.1:80 that answers every path the app calls from state kept in
 * memory, seeded from stubs/data.json. The host names that the app's URLs give are pointed at it
 * by stubs/hosts (-Djdk.net.hosts.file). Each area's paths are registered by its *Api class.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Backend {
  public static final String DATA_FILE = "stubs/data.json";
  private static Backend running;

  /** A path's handler: returns a JSONArray, JSONObject, String or byte[] body. */
  public interface Route {
    Object handle(Request request) throws Exception;
  }

  /** One request: its path, query and form fields, and uploaded files by field name. */
  public static final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    Request(String method, String path) {
      this.method = method;
      this.path = path;
    }

    public String get(String name) {
      String value = params.get(name);
      return value == null ? "" : value;
    }

    public int getInt(String name) {
      try {
        return Integer.parseInt(get(name).trim());
      } catch (NumberFormatException e) {
        return 0;
      }
    }
  }

  private final HttpServer server;
  private final Map<String, Route> routes = new HashMap<String, Route>();
  private final Map<String, Route> prefixRoutes = new LinkedHashMap<String, Route>();
  /** The whole state: one JSON array per table, as in the data file. */
  public JSONObject data;
  /** Files uploaded to the server, by the path under which it serves them. */
  public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

  private Backend() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
    server.setExecutor(Executors.newFixedThreadPool(8));
    server.createContext("/", this::serve);
  }

  /** Starts the server once, or resets the running one to the seed data and paths. */
  public static synchronized Backend start() throws Exception {
    if (running == null) {
      running = new Backend();
      running.reset();
      running.server.start();
    } else {
      running.reset();
    }
    return running;
  }

  public static synchronized Backend get() {
    return running;
  }

  public synchronized void reset() throws IOException, JSONException {
    data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
        StandardCharsets.UTF_8));
    uploads.clear();
    Apis.register(this);
  }

  public void route(String path, Route route) {
    routes.put(path, route);
  }

  /** Handles every path that starts with the prefix. */
  public void routePrefix(String prefix, Route route) {
    prefixRoutes.put(prefix, route);
  }

  // ---- state helpers ----

  public synchronized JSONArray table(String name) {
    JSONArray table = data.optJSONArray(name);
    if (table == null) {
      table = new JSONArray();
      try {
        data.put(name, table);
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
    return table;
  }

  /** The first row of the table whose field equals the value, or null. */
  public synchronized JSONObject find(String table, String field, Object value) {
    JSONArray rows = table(table);
    for (int i = 0; i < rows.length(); i++) {
      JSONObject row = rows.optJSONObject(i);
      if (row != null && String.valueOf(value).equals(row.optString(field))) {
        return row;
      }
    }
    return null;
  }

  /** The rows of the table whose field equals the value. */
  public synchronized JSONArray filter(String table, String field, Object value) {
    JSONArray rows = table(table);
    JSONArray out = new JSONArray();
    for (int i = 0; i < rows.length(); i++) {
      JSONObject row = rows.optJSONObject(i);
      if (row != null && String.valueOf(value).equals(row.optString(field))) {
        out.put(row);
      }
    }
    return out;
  }

  /** Adds the row with the next free "id" and returns that id. */
  public synchronized int insert(String table, JSONObject row) throws JSONException {
    JSONArray rows = table(table);
    int id = 0;
    for (int i = 0; i < rows.length(); i++) {
      id = Math.max(id, rows.getJSONObject(i).optInt("id"));
    }
    row.put("id", id + 1);
    rows.put(row);
    return id + 1;
  }

  public static long now() {
    return System.currentTimeMillis() / 1000;
  }

  // ---- HTTP ----

  private void serve(HttpExchange exchange) throws IOException {
    int status = 200;
    byte[] body;
    String type = "application/json; charset=utf-8";
    try {
      Request request = parse(exchange);
      Route route = routes.get(request.path);
      if (route == null) {
        for (Map.Entry<String, Route> entry : prefixRoutes.entrySet()) {
          if (request.path.startsWith(entry.getKey())) {
            route = entry.getValue();
            break;
          }
        }
      }
      Object result;
      if (route == null) {
        status = 404;
        result = "not found\n";
      } else {
        synchronized (this) {
          result = route.handle(request);
        }
      }
      if (result instanceof byte[]) {
        body = (byte[]) result;
        type = "application/octet-stream";
      } else if (result instanceof String) {
        body = ((String) result).getBytes(StandardCharsets.UTF_8);
        type = "text/html; charset=utf-8";
      } else {
        body = (String.valueOf(result) + "\n").getBytes(StandardCharsets.UTF_8);
      }
    } catch (Exception e) {
      e.printStackTrace();
      status = 500;
      body = ("error: " + e + "\n").getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }

  private static Request parse(HttpExchange exchange) throws IOException {
    Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
    decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
    byte[] body = readAll(exchange.getRequestBody());
    String type = exchange.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("multipart/form-data")) {
      Multipart.parse(body, type, request.params, request.files);
    } else if (body.length > 0) {
      decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
    }
    return request;
  }

  static void decodeForm(String text, Map<String, String> into) {
    if (text == null || text.isEmpty()) {
      return;
    }
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
