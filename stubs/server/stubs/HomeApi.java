/* Part of the backend stand-in: the main screen's paths (start data, badges, banners, notices). */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeApi {

  static void register(Backend b) {
    b.route("/api/init", r -> new JSONObject().put("errcode", 0));
    b.route("/api/zone_activity", r -> b.filter("banners", "zone_id", r.get("zone_id")));
    b.route("/api/notification", r -> {
      JSONArray notices = b.filter("notices", "zone_id", r.get("zone_id"));
      JSONArray latest = new JSONArray();
      for (int i = notices.length() - 1; i >= 0 && latest.length() < Math.max(1, r.getInt("num")); i--) {
        latest.put(notices.get(i));
      }
      return latest;
    });
    b.route("/api/index_count", r -> new JSONObject()
        .put("news", b.filter("notices", "zone_id", r.get("zone_id")).length())
        .put("bills", 0).put("mybills", 0).put("reply", 0).put("express", 0)
        .put("water", 0).put("feed", 0).put("quan", 0).put("vote", 0).put("balance", 0));
    b.route("/microservice/weather", r -> {
      JSONObject weather = b.find("weather", "city", r.get("citypinyin"));
      return weather == null
          ? new JSONObject().put("errNum", -1).put("errMsg", "unknown city")
          : new JSONObject().put("errNum", 0).put("retData", weather);
    });
  }
}
