/* Part of the backend stand-in: the paths of the accounts screens. */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountsApi {

  static void register(Backend b) {
    // How many users have the number: [{"total":n}].
    b.route("/api/mobile", r -> new JSONArray().put(new JSONObject()
        .put("total", b.filter("users", "mobile", r.get("mobile")).length())));
    // A new user with the number and password; id 0 when the number is taken.
    b.route("/api/reg", r -> {
      JSONObject user = new JSONObject().put("mobile", r.get("mobile")).put("name", "")
          .put("sex", 0).put("address", "");
      if (r.get("mobile").isEmpty() || b.find("users", "mobile", r.get("mobile")) != null) {
        return new JSONArray().put(user.put("id", 0));
      }
      // The app sends avtar "0" for a new account: no picture yet.
      user.put("pwd", r.get("pwd")).put("avtar", "").put("house_id", 0).put("house_code", 0)
          .put("zone_id", 0).put("type", 0).put("ca_status", 0).put("hoster", "")
          .put("relationship", "").put("device_id", r.get("device_id"));
      b.insert("users", user);
      return new JSONArray().put(withoutPassword(user));
    });
    // The user whose number and password match; [] when none does.
    b.route("/api/login", r -> {
      JSONObject user = b.find("users", "mobile", r.get("mobile"));
      if (user == null || r.get("pwd").isEmpty() || !r.get("pwd").equals(user.optString("pwd"))) {
        return new JSONArray();
      }
      if (!r.get("installationId").isEmpty()) {
        user.put("installation_id", r.get("installationId"));
      }
      return new JSONArray().put(withoutPassword(user));
    });
    // Opens a reset for a registered number with the SMS code it was verified with.
    b.route("/api/reset_init", r -> {
      JSONObject user = b.find("users", "mobile", r.get("mobile"));
      if (user == null || r.get("code").isEmpty()) {
        return new JSONObject().put("affected_rows", 0);
      }
      user.put("reset_code", r.get("code"));
      return new JSONObject().put("affected_rows", 1);
    });
    // Sets the new password when number and code match an open reset.
    b.route("/api/reset_pwd", r -> {
      JSONObject user = b.find("users", "mobile", r.get("mobile"));
      if (user == null || r.get("pwd").isEmpty() || r.get("code").isEmpty()
          || !r.get("code").equals(user.optString("reset_code"))) {
        return new JSONObject().put("affected_rows", 0);
      }
      user.put("pwd", r.get("pwd"));
      user.remove("reset_code");
      return new JSONObject().put("affected_rows", 1);
    });
  }

  private static JSONObject withoutPassword(JSONObject user) throws Exception {
    JSONObject copy = new JSONObject(user.toString());
    copy.remove("pwd");
    copy.remove("reset_code");
    return copy;
  }
}
