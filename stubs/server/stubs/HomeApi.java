/*
 * Part of the backend stand-in: the main and home screens' paths (start data, badges, banners,
 * notices, weather, the home profile card, feedback, app versions with the apk file, the zone's
 * phone numbers) and the files under /uploads/ (stored uploads, else the seed files in
 * stubs/uploads/).
 */
package stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeApi {
  /** The apk file that a version's url names: a stand-in of 20 KB, kept by the backend. */
  public static final byte[] APK = new byte[20 * 1024];

  static {
    for (int i = 0; i < APK.length; i++) {
      APK[i] = (byte) (i * 31 + 7);
    }
  }

  private HomeApi() {
  }

  static void register(Backend b) {
    b.route("/api/init", r -> new JSONObject().put("errcode", 0));
    b.route("/api/zone_activity", r -> b.filter("banners", "zone_id", r.get("zone_id")));
    b.route("/api/zone", r -> b.filter("zones", "id", r.get("id")));
    b.route("/api/notification", r -> {
      JSONArray notices = b.filter("notices", "zone_id", r.get("zone_id"));
      JSONArray latest = new JSONArray();
      for (int i = notices.length() - 1; i >= 0 && latest.length() < Math.max(1, r.getInt("num")); i--) {
        latest.put(asRead(notices.getJSONObject(i), r.getInt("uid")));
      }
      return latest;
    });
    b.route("/api/notification_detail", r -> {
      JSONObject notice = b.find("notices", "id", r.get("id"));
      JSONArray out = new JSONArray();
      if (notice != null) {
        if (!readBy(notice, r.getInt("uid"))) {
          if (!notice.has("read_by")) {
            notice.put("read_by", new JSONArray());
          }
          notice.getJSONArray("read_by").put(r.getInt("uid"));
        }
        out.put(asRead(notice, r.getInt("uid")));
      }
      return out;
    });
    b.route("/api/index_count", r -> {
      int uid = r.getInt("uid");
      String zone = r.get("zone_id");
      String house = r.get("house_code");
      Predicate<JSONObject> mine =
          row -> zone.equals(row.optString("zone_id")) && house.equals(row.optString("house_code"));
      int bills = count(b, "bills", row -> mine.test(row) && row.optInt("status") == 0);
      int water = count(b, "waterbills", row -> mine.test(row) && row.optInt("status") == 0);
      // the month that the accounts screen opens on, the one before this
      String accountsMonth = java.time.YearMonth.now().minusMonths(1)
          .format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
      return new JSONObject()
          .put("news", count(b, "notices", row -> zone.equals(row.optString("zone_id")) && !readBy(row, uid)))
          .put("bills", bills)
          .put("water", water)
          .put("mybills", bills + water)
          .put("express", count(b, "parcels", row -> mine.test(row) && row.optInt("status") == 0))
          .put("reply", count(b, "chats", row -> row.has("to_uid") && row.optInt("to_uid") == uid
              && row.optInt("readed") == 0))
          .put("feed", count(b, "posts", row -> zone.equals(row.optString("zone_id"))))
          .put("quan", count(b, "post_answers", row -> row.optInt("to_uid") == uid && row.optInt("readed") == 0))
          .put("vote", count(b, "votes", row -> zone.equals(row.optString("zone_id"))
              && count(b, "vote_ballots", v -> v.optInt("vid") == row.optInt("id") && v.optInt("uid") == uid) == 0))
          .put("balance", count(b, "zone_accounts", row -> zone.equals(row.optString("zone_id"))
              && accountsMonth.equals(row.optString("month"))));
    });
    b.route("/api/user", r -> {
      JSONObject user = b.find("users", "id", r.get("id"));
      JSONArray out = new JSONArray();
      if (user != null) {
        JSONObject card = new JSONObject(user.toString());
        card.remove("pwd");
        out.put(card);
      }
      return out;
    });
    b.route("/api/feedback_list", r -> {
      JSONObject user = b.find("users", "id", r.get("uid"));
      JSONArray out = new JSONArray();
      JSONArray rows = b.filter("feedback", "uid", r.get("uid"));
      for (int i = 0; i < rows.length(); i++) {
        JSONObject row = rows.getJSONObject(i);
        boolean staff = row.has("staff");
        out.put(new JSONObject().put("id", row.getInt("id"))
            .put("name", staff ? row.getString("staff") : user == null ? "" : user.optString("name"))
            .put("avtar", staff || user == null ? "" : user.optString("avtar"))
            .put("content", row.getString("content"))
            .put("create_time", row.get("create_time")));
      }
      return out;
    });
    b.route("/api/feedback", r -> {
      if (b.find("users", "id", r.get("uid")) == null || r.get("content").trim().isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no user or no content");
      }
      int id = b.insert("feedback", new JSONObject().put("uid", r.getInt("uid"))
          .put("type", r.getInt("type")).put("device", r.get("device"))
          .put("content", r.get("content")).put("create_time", Backend.now()));
      return new JSONObject().put("errcode", 0).put("id", id);
    });
    b.route("/api/version", r -> {
      JSONArray versions = b.table("versions");
      JSONArray out = new JSONArray();
      if (versions.length() > 0) {
        JSONObject latest = versions.getJSONObject(versions.length() - 1);
        out.put(new JSONObject().put("version", latest.getString("version"))
            .put("url", latest.getString("url")).put("content", latest.optString("content"))
            .put("ios_img", latest.optString("ios_img")));
      }
      return out;
    });
    b.routePrefix("/download/", r -> {
      JSONArray versions = b.table("versions");
      for (int i = 0; i < versions.length(); i++) {
        if (versions.getJSONObject(i).getString("url").endsWith(r.path)) {
          return APK;
        }
      }
      return "not found\n";
    });
    Backend.Route files = r -> {
      byte[] stored = b.uploads.get(r.path.replaceFirst("^/api/", "/"));
      Path seed = Paths.get("stubs" + r.path.replaceFirst("^/api/", "/")).normalize();
      if (stored == null && seed.startsWith("stubs/uploads/") && Files.isRegularFile(seed)) {
        stored = Files.readAllBytes(seed);
      }
      return stored == null ? "not found\n" : stored;
    };
    // Pictures (buildUploadImageUrl) and avatars (buildApiUrl of the stored path) of the app.
    b.routePrefix("/uploads/", files);
    b.routePrefix("/api/uploads/", files);
    b.route("/microservice/weather", r -> {
      JSONObject weather = b.find("weather", "city", r.get("citypinyin"));
      return weather == null
          ? new JSONObject().put("errNum", -1).put("errMsg", "unknown city")
          : new JSONObject().put("errNum", 0).put("retData", weather);
    });
  }

  private static int count(Backend b, String table, Predicate<JSONObject> match) {
    JSONArray rows = b.table(table);
    int n = 0;
    for (int i = 0; i < rows.length(); i++) {
      if (match.test(rows.optJSONObject(i))) {
        n++;
      }
    }
    return n;
  }

  private static boolean readBy(JSONObject notice, int uid) {
    JSONArray readers = notice.optJSONArray("read_by");
    for (int i = 0; readers != null && i < readers.length(); i++) {
      if (readers.optInt(i) == uid) {
        return true;
      }
    }
    return false;
  }

  /** The notice as the app reads it: "readed" is null until the user opened its detail. */
  private static JSONObject asRead(JSONObject notice, int uid) throws Exception {
    JSONObject out = new JSONObject(notice.toString());
    out.remove("read_by");
    out.put("readed", readBy(notice, uid) ? (Object) 1 : JSONObject.NULL);
    return out;
  }
}
