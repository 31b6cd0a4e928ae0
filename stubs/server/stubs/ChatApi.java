/* Part of the backend stand-in: the paths of the chat screen on the backend API. */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat history (table chats: each user's questions and the office's replies, which the chat
 * stand-in ChatServer stores) and the upload of a chat picture.
 */
final class ChatApi {

  static void register(Backend b) {
    // The user's conversation, oldest first; reading it marks the office's replies read.
    b.route("/api/user_chat", r -> {
      JSONArray rows = b.filter("chats", "uid", r.getInt("uid"));
      JSONArray history = new JSONArray();
      for (int i = 0; i < rows.length(); i++) {
        JSONObject row = rows.getJSONObject(i);
        if (row.has("readed")) {
          row.put("readed", 1);
        }
        history.put(new JSONObject().put("reply_name", row.getString("reply_name"))
            .put("content", row.getString("content")).put("type", row.getInt("type"))
            .put("create_at", row.get("create_at")));
      }
      return history;
    });
    // One picture per request, served under /uploads/ (HomeApi); the answer names the file there
    // in the script's bare JSON text (no line end: the app strips the JSON around it as text).
    b.route("/api/uploadTalk.php", r -> {
      byte[] img = r.files.get("img");
      if (!"upload".equals(r.get("action")) || img == null || img.length == 0
          || b.find("users", "id", r.getInt("uid")) == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no image");
      }
      String path = "talk/" + r.getInt("uid") + "_" + (b.uploads.size() + 1) + ".jpg";
      b.uploads.put("/uploads/" + path, img);
      return new JSONObject().put("file", path).toString();
    });
  }
}
