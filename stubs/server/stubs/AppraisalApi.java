/*
 * Part of the backend stand-in: the paths of the complaint/praise screens and the monthly service
 * grading. An appraisal's type is 1 for praise and 2 for a complaint; a worker's type is the
 * service it belongs to (1 green, 2 cleaning, 3 maintenance, 4 security, 5 lift, 6 service
 * centre, 7 other).
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppraisalApi {

  static void register(Backend b) {
    b.route("/api/workers", r -> b.filter("workers", "zone_id", r.getInt("zone_id")));

    b.route("/api/appraisal_post", r -> {
      int type = r.getInt("type");
      if (b.find("users", "id", r.getInt("uid")) == null || (type != 1 && type != 2)
          || r.get("item").isEmpty() || r.get("content").trim().isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "bad request");
      }
      JSONObject worker = b.find("workers", "id", r.getInt("eid"));
      JSONArray images = r.get("images").isEmpty() ? new JSONArray() : new JSONArray(r.get("images"));
      JSONObject row = new JSONObject()
          .put("uid", r.getInt("uid")).put("zone_id", r.getInt("zone_id"))
          .put("house_code", r.get("house_code")).put("name", r.get("name"))
          .put("type", type).put("item", r.get("item")).put("content", r.get("content"))
          .put("eid", worker != null ? worker.getInt("id") : 0)
          .put("ename", worker != null ? worker.optString("name") : "")
          .put("eavtar", worker != null ? worker.optString("avtar") : "")
          .put("refer_id", 0).put("create_at", Backend.now());
      for (int i = 1; i <= 5; i++) {
        row.put("img" + i, i <= images.length() ? images.optString(i - 1) : "");
      }
      return new JSONObject().put("errcode", 0).put("id", b.insert("appraisals", row));
    });

    // A user's complaints (type 2) or praise (type 1), newest first.
    b.route("/api/appraisal", r -> {
      JSONArray mine = b.filter("appraisals", "uid", r.getInt("uid"));
      JSONArray rows = new JSONArray();
      for (int i = mine.length() - 1; i >= 0; i--) {
        if (mine.getJSONObject(i).getInt("type") == r.getInt("type")) {
          rows.put(row(mine.getJSONObject(i)));
        }
      }
      return rows;
    });

    b.route("/api/appraisal_detail", r -> {
      JSONObject appraisal = b.find("appraisals", "id", r.getInt("id"));
      JSONArray reply = new JSONArray();
      if (appraisal != null) {
        reply.put(row(appraisal).put("eavtar", appraisal.optString("eavtar")));
      }
      return reply;
    });

    // The month's grading of the service: 18 marks of 1 to 5 and up to six texts, one per bill.
    b.route("/api/rate_service", r -> {
      JSONObject grade = new JSONObject().put("uid", r.getInt("uid"))
          .put("zone_id", r.getInt("zone_id")).put("bid", r.getInt("bid"))
          .put("month", r.get("month")).put("create_at", Backend.now());
      for (int i = 1; i <= 18; i++) {
        int mark = r.getInt("item" + i);
        if (mark < 1 || mark > 5) {
          return new JSONObject().put("errcode", 1).put("errmsg", "item" + i + " missing");
        }
        grade.put("item" + i, mark);
      }
      for (int i = 1; i <= 6; i++) {
        grade.put("feeback" + i, r.get("feeback" + i));
      }
      if (b.find("users", "id", r.getInt("uid")) == null) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no user");
      }
      for (int i = 0; i < b.table("grades").length(); i++) {
        JSONObject done = b.table("grades").getJSONObject(i);
        if (done.getInt("uid") == r.getInt("uid") && done.getInt("bid") == r.getInt("bid")) {
          return new JSONObject().put("errcode", 2).put("errmsg", "already graded");
        }
      }
      return new JSONObject().put("errcode", 0).put("id", b.insert("grades", grade));
    });
  }

  /** The fields of a list row and of the detail. */
  private static JSONObject row(JSONObject appraisal) throws JSONException {
    JSONObject row = new JSONObject();
    for (String field : new String[] {"id", "type", "item", "content", "eid", "ename",
        "refer_id", "create_at", "img1", "img2", "img3", "img4", "img5"}) {
      row.put(field, appraisal.opt(field));
    }
    return row;
  }
}
