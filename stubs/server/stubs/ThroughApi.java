/*
 * Part of the backend stand-in: the paths of the through screens (visitor passes, table "passes";
 * parcels, table "parcels").
 */
package stubs;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

final class ThroughApi {
  private static final Random RANDOM = new Random();

  static void register(Backend b) {
    // A new pass for a visitor: gets a fresh six-digit code, valid on the given day.
    b.route("/api/user_create_access", r -> {
      JSONObject user = b.find("users", "id", r.get("uid"));
      if (user == null || r.get("leader").trim().isEmpty() || r.getInt("num") < 1
          || r.get("time").trim().isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "invalid pass");
      }
      String code;
      do {
        code = String.valueOf(100000 + RANDOM.nextInt(900000));
      } while (b.find("passes", "code", code) != null);
      JSONObject zone = b.find("zones", "id", r.get("zone_id"));
      b.insert("passes", new JSONObject().put("uid", r.getInt("uid")).put("leader", r.get("leader"))
          .put("zone_id", r.getInt("zone_id")).put("house_id", r.getInt("house_id"))
          .put("house_code", r.get("code")).put("num", r.getInt("num"))
          .put("car", r.getInt("car")).put("access_time", r.get("time").trim())
          .put("name", (zone == null ? "" : zone.optString("name")) + user.optString("address"))
          .put("code", code).put("status", 0).put("create_at", Backend.now()));
      return new JSONObject().put("errcode", 0).put("code", code);
    });
    b.route("/api/user_access_detail", r -> {
      JSONObject pass = b.find("passes", "code", r.get("code"));
      return pass == null ? new JSONArray() : new JSONArray().put(pass);
    });
    // The user's passes, newest first.
    b.route("/api/user_access_history", r -> {
      JSONArray mine = b.filter("passes", "uid", r.get("uid"));
      JSONArray out = new JSONArray();
      for (int i = mine.length() - 1; i >= 0; i--) {
        out.put(mine.get(i));
      }
      return out;
    });

    // The house's parcels with the asked sign state (s: 0 not signed, 1 signed), newest first.
    b.route("/api_orders", r -> {
      JSONArray out = new JSONArray();
      JSONArray rows = b.table("parcels");
      for (int i = rows.length() - 1; i >= 0; i--) {
        JSONObject parcel = rows.getJSONObject(i);
        if (parcel.optString("zone_id").equals(r.get("zone_id"))
            && parcel.optString("house_code").equals(r.get("code"))
            && parcel.optInt("status") == r.getInt("s")) {
          out.put(parcel);
        }
      }
      return out;
    });
    // GET order?id= gives one parcel; a POST with s=1 signs it for, by its addressee's mobile.
    b.route("/order", r -> {
      JSONObject parcel = b.find("parcels", "id", r.get("id"));
      if (!"POST".equals(r.method)) {
        if (parcel == null) {
          return new JSONArray();
        }
        JSONObject zone = b.find("zones", "id", parcel.opt("zone_id"));
        return new JSONArray().put(new JSONObject(parcel.toString())
            .put("zone_name", zone == null ? "" : zone.optString("name")));
      }
      if (parcel == null || !parcel.optString("user_mobile").equals(r.get("mobile"))) {
        return new JSONObject().put("errcode", 1).put("errmsg", "not your parcel");
      }
      parcel.put("status", r.getInt("s")).put("signed_at", String.valueOf(Backend.now()))
          .put("signed_by", r.get("name"));
      return new JSONObject().put("errcode", 0);
    });
  }
}
