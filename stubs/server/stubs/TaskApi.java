/*
 * Part of the backend stand-in: the paths of the repair screens (task types, photo uploads,
 * reporting, the lists by status, the detail with its bill and progress, the payment's
 * confirmation and the rating). Status numbers as the app reads them: 1-2 waiting for a worker,
 * 3 waiting for repair, 4 in repair, 5 to pay, 6 to rate, 7 done, 8 cannot be repaired.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TaskApi {

  static void register(Backend b) {
    b.route("/api/task_type", r -> b.table("task_types"));

    // One photo per request, kept under the path where the server shows it (/uploads/<name>); the
    // reply is the name as a JSON string, which the app joins with the other replies into the
    // "images" array of its report.
    b.route("/api/uploadImg.php", r -> {
      byte[] img = r.files.get("img");
      if (!"upload".equals(r.get("action")) || img == null || img.length == 0) {
        return new JSONObject().put("errcode", 1).put("errmsg", "no image");
      }
      String name = "repair_" + r.getInt("uid") + "_" + (b.uploads.size() + 1) + ".jpg";
      b.uploads.put("/uploads/" + name, img);
      return JSONObject.quote(name);
    });

    b.route("/api/task_post", r -> {
      if (b.find("users", "id", r.getInt("uid")) == null || r.get("content").trim().isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "bad request");
      }
      JSONArray images = r.get("images").isEmpty() ? new JSONArray() : new JSONArray(r.get("images"));
      JSONObject task = new JSONObject()
          .put("uid", r.getInt("uid")).put("zone_id", r.getInt("zone_id"))
          .put("house_id", r.getInt("house_id")).put("house_code", r.getInt("house_code"))
          .put("name", r.get("name")).put("problem", r.getInt("problem")).put("type", r.getInt("type"))
          .put("content", r.get("content")).put("delay_time", r.get("delay_time"))
          .put("status", 1).put("create_time", Backend.now()).put("update_notice", "")
          .put("e_name", "").put("eavtar", "").put("employee_mobile", "")
          .put("vote", "").put("note", "");
      for (int i = 1; i <= 5; i++) {
        task.put("photo" + i, i <= images.length() ? images.optString(i - 1) : "");
      }
      return new JSONObject().put("errcode", 0).put("id", b.insert("tasks", task));
    });

    // The lists of "my repairs": type 0 all, 1 not yet in repair (status 1-3), else that status.
    b.route("/api/task", r -> {
      JSONArray mine = b.filter("tasks", "uid", r.getInt("uid"));
      int type = r.getInt("type");
      JSONArray rows = new JSONArray();
      for (int i = mine.length() - 1; i >= 0; i--) {
        JSONObject task = mine.getJSONObject(i);
        int status = status(b, task);
        if (type == 0 || (type == 1 && status <= 3) || status == type) {
          rows.put(row(b, task));
        }
      }
      return rows;
    });

    b.route("/api/task_detail", r -> {
      JSONObject task = b.find("tasks", "id", r.getInt("id"));
      JSONArray reply = new JSONArray();
      if (task != null) {
        // The repair's bill is its order in "payments" (made when the office enters the charges).
        JSONObject payment = b.find("payments", "task_id", task.getInt("id"));
        JSONObject detail = row(b, task)
            .put("update_notice", task.optString("update_notice"))
            .put("content", task.optString("content"))
            .put("e_name", task.optString("e_name")).put("eavtar", task.optString("eavtar"))
            .put("employee_mobile", task.optString("employee_mobile"))
            .put("vote", task.optString("vote")).put("note", task.optString("note"))
            .put("price", payment != null ? payment.get("total") : 0)
            .put("charge", payment != null ? payment.optJSONArray("items") : new JSONArray())
            .put("material", payment != null ? payment.optString("material") : "")
            .put("bid", payment != null ? payment.getInt("id") : 0)
            .put("number", payment != null ? payment.optString("number") : "");
        JSONArray progress = b.filter("task_progress", "task_id", task.getInt("id"));
        if (progress.length() > 0) {
          detail.put("map", progress);
        }
        reply.put(detail);
      }
      return reply;
    });

    b.route("/api/rate_task", r -> {
      JSONObject task = b.find("tasks", "id", r.getInt("tid"));
      if (task == null || status(b, task) != 6 || r.get("vote").isEmpty()) {
        return new JSONObject().put("errcode", 1).put("errmsg", "not to rate");
      }
      task.put("vote", r.get("vote")).put("note", r.get("feedback")).put("status", 7)
          .put("update_notice", "已评价");
      return new JSONObject().put("errcode", 0);
    });
  }

  /**
   * The repair's status, moved from "to pay" (5) to "to rate" (6) once its order in "payments"
   * is paid, whichever path confirmed the payment.
   */
  static int status(Backend b, JSONObject task) throws JSONException {
    if (task.getInt("status") == 5) {
      JSONObject payment = b.find("payments", "task_id", task.getInt("id"));
      if (payment != null && payment.optInt("paid") == 1) {
        task.put("status", 6).put("update_notice", "已支付，请评价");
      }
    }
    return task.getInt("status");
  }

  /** The fields of a list row. */
  private static JSONObject row(Backend b, JSONObject task) throws JSONException {
    JSONObject row = new JSONObject().put("id", task.getInt("id")).put("status", status(b, task))
        .put("pro_title", title(b, task.getInt("problem"))).put("type_title", title(b, task.getInt("type")))
        .put("create_time", task.get("create_time")).put("delay_time", task.optString("delay_time"));
    for (int i = 1; i <= 5; i++) {
      row.put("photo" + i, task.optString("photo" + i));
    }
    return row;
  }

  private static String title(Backend b, int code) {
    JSONObject type = b.find("task_types", "code", code);
    return type != null ? type.optString("title") : "";
  }
}
