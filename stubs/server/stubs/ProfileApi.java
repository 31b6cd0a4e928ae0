/*
 * Part of the backend stand-in: the paths of the profile screens (the profile, its fields, the
 * verification request and the avatar), all kept on the "users" table.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProfileApi {
  /** The fields that modfiy_user changes, as the profile load reads them back. */
  private static final String[] TEXT_FIELDS = {"name", "address", "hoster", "relationship"};
  private static final String[] NUMBER_FIELDS = {"sex", "type"};

  static void register(Backend b) {
    // The spinners send uid with sex or type; the edit screen uid with one text field.
    b.route("/api/modfiy_user", r -> {
      JSONObject user = b.find("users", "id", r.getInt("uid"));
      if (user == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no such user");
      }
      for (String field : TEXT_FIELDS) {
        if (r.params.containsKey(field)) {
          user.put(field, r.get(field));
        }
      }
      for (String field : NUMBER_FIELDS) {
        if (r.params.containsKey(field)) {
          user.put(field, r.getInt(field));
        }
      }
      return new JSONObject().put("errcode", 0);
    });

    // The verification request: the user's status becomes 1 (pending).
    b.route("/api/init_castatus", r -> {
      JSONObject user = b.find("users", "id", r.getInt("uid"));
      if (user == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no such user");
      }
      user.put("ca_status", 1);
      return new JSONObject().put("errcode", 0);
    });

    // The avatar file (multipart: action, device, uid, img), stored at the user's avatar path;
    // the app only logs the reply.
    b.route("/api/upload.php", r -> {
      byte[] img = r.files.get("img");
      if (!"upload".equals(r.get("action")) || img == null || img.length == 0
          || b.find("users", "id", r.getInt("uid")) == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no image");
      }
      String path = avatarPath(r.getInt("uid"));
      b.uploads.put("/" + path, img);
      return new JSONObject().put("errcode", 0).put("img", path);
    });

    // Records the avatar path of the user (the app sends no file name: uid and device only).
    b.route("/api/update_avtar", r -> {
      JSONObject user = b.find("users", "id", r.getInt("uid"));
      if (user == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no such user");
      }
      user.put("avtar", avatarPath(r.getInt("uid")));
      return new JSONObject().put("errcode", 0);
    });
  }

  /** One file per user, so a new avatar replaces the old one under the same address. */
  static String avatarPath(int uid) {
    return "uploads/avatar/" + uid + ".jpg";
  }
}
