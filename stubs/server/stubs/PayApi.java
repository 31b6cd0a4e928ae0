/*
 * Part of the backend stand-in: the paths of the pay screens (property fee periods, water bills,
 * parking spaces, my bills and their detail, the community accounts) and the confirmations that
 * the app sends after Alipay answers paid. An order (payments row) is made when a pay screen asks
 * for one; a confirmation carries the app's encrypted payment record (XXTEA, Base64 with -_, for
 * +/=), which names the order and its total: it marks the order paid and the bills it covers.
 */
package stubs;

import com.calnetec.base64.Base64;
import com.calnetec.model.XXTEA;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayApi {
  /** The key with which the app encrypts its payment record (OrderPaymentRequest.encryptKey). */
  static final String PAY_KEY = "YOUR_ENCRYPT_KEY";

  static void register(Backend b) {

    // ---- property fee ----
    b.route("/api/house_bill", r -> {
      JSONArray periods = house(b, "bills", r);
      if (periods.length() == 0) {
        return new JSONArray();
      }
      JSONObject first = periods.getJSONObject(0);
      JSONArray items = new JSONArray();
      for (int i = 0; i < periods.length(); i++) {
        JSONObject p = periods.getJSONObject(i);
        items.put(new JSONObject().put("id", p.getInt("id")).put("status", p.getInt("status"))
            .put("money", p.getDouble("money")).put("start_month", p.getString("start_month"))
            .put("end_month", p.getString("end_month")));
      }
      return new JSONObject().put("title", first.getString("title"))
          .put("area", first.getDouble("area")).put("charge", first.getDouble("charge"))
          .put("month", first.getDouble("area") * first.getDouble("charge")).put("items", items);
    });
    b.route("/api/billparts_pay", r -> order(b, r, 3, "物业费", new JSONObject()));
    b.route("/api/paybill", r -> confirm(b, r.get("key")) != null ? "success\n" : "fail\n");

    // ---- water ----
    b.route("/api/waterbills", r -> unpaid(house(b, "waterbills", r)));
    b.route("/api/waterparts_pay", r -> {
      JSONArray ids = new JSONArray();
      JSONArray due = unpaid(house(b, "waterbills", r));
      for (int i = 0; i < due.length(); i++) {
        ids.put(due.getJSONObject(i).getInt("id"));
      }
      return order(b, r, 4, "水费", new JSONObject().put("water_ids", ids));
    });
    b.route("/api/paywater", r -> confirm(b, r.get("key")) != null ? "success\n" : "fail\n");

    // ---- parking ----
    b.route("/api/cars_location", r -> house(b, "parks", r));
    b.route("/api/add_car", r -> {
      if (r.get("car").trim().isEmpty()) {
        return new JSONObject().put("errcode", 1);
      }
      JSONArray cars = b.filter("parks", "car_code", r.get("car").trim());
      for (int i = 0; i < cars.length(); i++) {
        if (cars.getJSONObject(i).getInt("house_code") == r.getInt("house_code")) {
          return new JSONObject().put("insert_id", cars.getJSONObject(i).getInt("id"));
        }
      }
      JSONObject park = new JSONObject().put("zone_id", r.getInt("zone_id"))
          .put("house_code", r.getInt("house_code")).put("type", 2).put("location_code", "")
          .put("car_code", r.get("car").trim()).put("expirce", 0).put("start", 0);
      return new JSONObject().put("insert_id", b.insert("parks", park));
    });
    b.route("/api/cars_pay", r -> order(b, r, 5, "停车费", new JSONObject()));
    b.route("/api/paycar", r -> confirm(b, r.get("key")) != null ? "success\n" : "fail\n");

    // ---- my bills ----
    b.route("/api/mybills", r -> {
      JSONArray mine = house(b, "payments", r);
      JSONArray rows = new JSONArray();
      for (int i = mine.length() - 1; i >= 0; i--) {
        JSONObject p = mine.getJSONObject(i);
        rows.put(new JSONObject().put("bid", p.getInt("id")).put("title", p.getString("title"))
            .put("money", p.get("total")).put("status", p.optInt("paid")).put("type", p.getInt("type")));
      }
      return rows;
    });
    b.route("/api/user_bill_detail", r -> {
      JSONObject p = b.find("payments", "id", r.getInt("id"));
      return p == null ? new JSONArray() : detail(b, p);
    });
    // Confirmation of a bill paid from its detail (payback?key=), and the same on the shop host
    // that PayBackService calls.
    b.route("/api/payback", r -> confirm(b, r.get("key")) != null ? "success\n" : "fail\n");
    b.route("/payback", r -> confirm(b, r.get("key")) != null ? "success\n" : "fail\n");

    // ---- community accounts ----
    b.route("/api/zone_funds", r -> {
      JSONArray rows = b.filter("zone_accounts", "zone_id", r.get("zone_id"));
      double money = 0;
      for (int i = 0; i < rows.length(); i++) {
        JSONObject row = rows.getJSONObject(i);
        if (row.getString("month").compareTo(r.get("month")) <= 0) {
          int type = row.getInt("type");
          money += type == 1 ? row.getDouble("money") : type == 2 ? -row.getDouble("money") : 0;
        }
      }
      return new JSONArray().put(new JSONObject().put("money", String.format("%.2f", money)));
    });
    b.route("/api/zone_in_out", r -> {
      JSONArray rows = b.filter("zone_accounts", "zone_id", r.get("id"));
      JSONArray out = new JSONArray();
      for (int i = 0; i < rows.length(); i++) {
        JSONObject row = rows.getJSONObject(i);
        int type = row.getInt("type");
        if (row.getString("month").equals(r.get("month"))
            && (type == r.getInt("type") || type == r.getInt("type") + 2)) {
          out.put(new JSONObject().put("title", row.getString("title"))
              .put("money", row.getDouble("money")).put("type", type));
        }
      }
      return out;
    });
    b.route("/api/zone_owe", r -> {
      JSONArray rows = b.filter("arrears", "zone_id", r.get("id"));
      JSONArray out = new JSONArray();
      for (int i = 0; i < rows.length(); i++) {
        if (rows.getJSONObject(i).getString("month").equals(r.get("month"))) {
          out.put(rows.getJSONObject(i));
        }
      }
      return out;
    });
  }

  /** The rows of the table that belong to the requester's house. */
  private static JSONArray house(Backend b, String table, Backend.Request r) {
    JSONArray rows = b.filter(table, "house_code", r.get("house_code"));
    JSONArray out = new JSONArray();
    for (int i = 0; i < rows.length(); i++) {
      if (rows.optJSONObject(i).optString("zone_id").equals(r.get("zone_id"))) {
        out.put(rows.opt(i));
      }
    }
    return out;
  }

  private static JSONArray unpaid(JSONArray rows) {
    JSONArray out = new JSONArray();
    for (int i = 0; i < rows.length(); i++) {
      if (rows.optJSONObject(i).optInt("status") == 0) {
        out.put(rows.opt(i));
      }
    }
    return out;
  }

  /** Makes an unpaid order of the sent amount; answers its number (bid) and id (insert_id). */
  private static JSONObject order(Backend b, Backend.Request r, int type, String title,
      JSONObject order) throws JSONException {
    double total;
    try {
      total = Double.parseDouble(r.get("money"));
    } catch (NumberFormatException e) {
      total = 0;
    }
    if (!(total > 0)) {
      return new JSONObject().put("errcode", 1);
    }
    order.put("zone_id", r.getInt("zone_id")).put("house_code", r.getInt("house_code"))
        .put("type", type).put("title", title).put("total", total).put("paid", 0)
        .put("create_at", Backend.now());
    int id = b.insert("payments", order);
    String number = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
    order.put("number", number);
    return new JSONObject().put("bid", number).put("insert_id", id);
  }

  /**
   * Reads the app's payment record and, when it names a stored order with the same total, marks
   * the order paid with what it covers: the property periods the record lists, the water bills
   * the order was made for, or the parking space the record names with its new expiry.
   */
  static JSONObject confirm(Backend b, String key) {
    try {
      byte[] sealed = Base64.decode(key.replace('-', '+').replace('_', '/').replace(',', '='));
      byte[] plain = sealed == null ? null
          : XXTEA.decrypt(sealed, PAY_KEY.getBytes(StandardCharsets.UTF_8));
      if (plain == null) {
        return null;
      }
      JSONObject record = new JSONObject(new String(plain, StandardCharsets.UTF_8));
      JSONObject order = b.find("payments", "id", record.optInt("insert_id", record.optInt("id")));
      if (order == null || Math.abs(order.optDouble("total") - record.optDouble("total")) > 0.001) {
        return null;
      }
      if (order.optInt("paid") == 0) {
        order.put("paid", 1).put("paid_time", Backend.now());
        String kind = record.optString("type");
        if (kind.equals("task") && order.optInt("type") == 3) {
          JSONArray ids = new JSONArray();
          for (String id : record.getString("id").split(",")) {
            JSONObject period = b.find("bills", "id", id.trim());
            if (period != null) {
              period.put("status", 1);
              ids.put(period.getInt("id"));
            }
          }
          order.put("bill_ids", ids);
        } else if (kind.equals("water")) {
          JSONArray ids = order.getJSONArray("water_ids");
          for (int i = 0; i < ids.length(); i++) {
            b.find("waterbills", "id", ids.get(i)).put("status", 1);
          }
        } else if (kind.equals("car")) {
          JSONObject park = b.find("parks", "id", record.getString("id"));
          if (park != null) {
            if (park.optLong("expirce") < Backend.now()) {
              park.put("start", Backend.now());
            }
            park.put("expirce", record.getLong("expirce"));
            order.put("park_id", park.getInt("id")).put("title", park.optString("car_code"));
          }
        }
      }
      return order;
    } catch (Exception e) {
      return null;
    }
  }

  /** One order as the detail screen and the result screen read it, with what it covers. */
  private static JSONObject detail(Backend b, JSONObject p) throws JSONException {
    JSONObject d = new JSONObject().put("id", p.getInt("id")).put("type", p.getInt("type"))
        .put("title", p.getString("title")).put("total", p.get("total"))
        .put("number", p.optString("number")).put("status", p.optInt("paid"))
        .put("create_at", p.optLong("create_at")).put("voted", p.optInt("voted"));
    JSONArray bills = p.optJSONArray("bill_ids");
    if (bills != null && bills.length() > 0) {
      JSONObject first = b.find("bills", "id", bills.get(0));
      JSONObject last = b.find("bills", "id", bills.get(bills.length() - 1));
      d.put("wuye", new JSONArray().put(new JSONObject()
          .put("start_month", first.getString("start_month")).put("end_month", last.getString("end_month"))
          .put("area", first.get("area")).put("charge", first.get("charge"))
          .put("property_month", first.getDouble("area") * first.getDouble("charge"))));
    }
    JSONArray water = p.optJSONArray("water_ids");
    if (water != null) {
      JSONArray rows = new JSONArray();
      for (int i = 0; i < water.length(); i++) {
        rows.put(b.find("waterbills", "id", water.get(i)));
      }
      d.put("water", rows);
    }
    if (p.has("park_id")) {
      JSONObject park = b.find("parks", "id", p.get("park_id"));
      SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
      d.put("car", new JSONArray().put(new JSONObject()
          .put("start_date", park.optLong("start") > 0 ? day.format(new Date(park.getLong("start") * 1000)) : "")
          .put("expire_date", day.format(new Date(park.getLong("expirce") * 1000)))
          .put("location_code", park.optString("location_code")).put("car_code", park.getString("car_code"))));
    }
    if (p.has("items")) {
      d.put("items", p.getJSONArray("items")).put("material", p.optString("material"));
    }
    return d;
  }
}
