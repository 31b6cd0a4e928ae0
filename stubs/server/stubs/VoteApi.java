/* Part of the backend stand-in: the paths of the vote screens. */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Votes of a zone with their options; vote_ballots holds each user's one ballot (results are
 * counted from them); vote_msgs holds the discussion: messages (mid 0) and the replies to a
 * message (mid = the message's id, to_id/to_nick = the member answered, if any).
 */
final class VoteApi {

  static void register(Backend b) {
    b.route("/api/user_vote_list", r -> {
      JSONArray votes = b.filter("votes", "zone_id", r.get("zone_id"));
      JSONArray list = new JSONArray();
      for (int i = votes.length() - 1; i >= 0; i--) {
        JSONObject vote = votes.getJSONObject(i);
        JSONObject ballot = ballot(b, vote.getInt("id"), r.getInt("uid"));
        list.put(new JSONObject().put("id", vote.getInt("id")).put("title", vote.getString("title"))
            .put("voted", ballot == null ? JSONObject.NULL : ballot.get("item_id"))
            .put("total", b.filter("vote_ballots", "vid", vote.getInt("id")).length()));
      }
      return list;
    });
    b.route("/api/user_vote_detail", r -> {
      JSONObject vote = b.find("votes", "id", r.getInt("id"));
      if (vote == null) {
        return new JSONArray();
      }
      JSONArray options = b.filter("vote_options", "vid", vote.getInt("id"));
      JSONArray items = new JSONArray();
      for (int i = 0; i < options.length(); i++) {
        JSONObject option = options.getJSONObject(i);
        items.put(new JSONObject().put("id", option.getInt("id"))
            .put("title", option.getString("title"))
            .put("num", b.filter("vote_ballots", "item_id", option.getInt("id")).length()));
      }
      return new JSONObject().put("id", vote.getInt("id")).put("title", vote.getString("title"))
          .put("items", items.length() == 0 ? (Object) "{}" : items);
    });
    b.route("/api/user_vote", r -> {
      int vid = r.getInt("vid");
      int uid = r.getInt("uid");
      JSONObject option = b.find("vote_options", "id", r.getInt("item_id"));
      if (ballot(b, vid, uid) != null) {
        return new JSONArray();
      }
      if (uid == 0 || option == null || option.getInt("vid") != vid) {
        return new JSONObject().put("insert_id", 0);
      }
      return new JSONObject().put("insert_id", b.insert("vote_ballots", new JSONObject()
          .put("vid", vid).put("uid", uid).put("item_id", option.getInt("id"))
          .put("create_at", Backend.now())));
    });
    b.route("/api/vote_msg_list", r -> {
      JSONArray msgs = b.filter("vote_msgs", "vid", r.get("vid"));
      JSONArray list = new JSONArray();
      for (int i = msgs.length() - 1; i >= 0; i--) {
        if (msgs.getJSONObject(i).getInt("mid") == 0) {
          list.put(row(b, msgs.getJSONObject(i)));
        }
      }
      return list;
    });
    b.route("/api/user_vote_msg", r -> {
      if (b.find("votes", "id", r.getInt("vid")) == null || r.getInt("uid") == 0
          || r.get("content").trim().isEmpty()) {
        return new JSONArray();
      }
      return new JSONObject().put("insert_id", b.insert("vote_msgs", message(r, r.getInt("vid"), 0)));
    });
    b.route("/api/vote_remsg_list", r -> {
      JSONObject msg = b.find("vote_msgs", "id", r.getInt("id"));
      JSONArray list = new JSONArray();
      if (msg == null) {
        return list;
      }
      list.put(row(b, msg));
      JSONArray replies = b.filter("vote_msgs", "mid", msg.getInt("id"));
      for (int i = 0; i < replies.length(); i++) {
        list.put(row(b, replies.getJSONObject(i)));
      }
      return list;
    });
    b.route("/api/vote_msg_reply", r -> {
      JSONObject msg = b.find("vote_msgs", "id", r.getInt("id"));
      if (msg == null || msg.getInt("mid") != 0 || r.getInt("uid") == 0
          || r.get("content").trim().isEmpty()) {
        return new JSONArray();
      }
      return new JSONObject().put("insert_id",
          b.insert("vote_msgs", message(r, r.getInt("vid"), msg.getInt("id"))));
    });
  }

  /** The user's ballot on the vote, or null. */
  private static JSONObject ballot(Backend b, int vid, int uid) throws Exception {
    JSONArray ballots = b.filter("vote_ballots", "vid", vid);
    for (int i = 0; i < ballots.length(); i++) {
      if (ballots.getJSONObject(i).getInt("uid") == uid) {
        return ballots.getJSONObject(i);
      }
    }
    return null;
  }

  /** A message or reply as sent: tid/tnick name the member answered, when given. */
  private static JSONObject message(Backend.Request r, int vid, int mid) throws Exception {
    return new JSONObject().put("vid", vid).put("mid", mid).put("uid", r.getInt("uid"))
        .put("from_nick", r.get("nick")).put("to_id", r.getInt("tid"))
        .put("to_nick", r.get("tnick")).put("content", r.get("content"))
        .put("create_at", Backend.now());
  }

  /** A stored message as the lists show it, with the sender's avatar. */
  private static JSONObject row(Backend b, JSONObject msg) throws Exception {
    JSONObject sender = b.find("users", "id", msg.getInt("uid"));
    return new JSONObject(msg.toString()).put("from_id", msg.getInt("uid"))
        .put("avtar", sender == null ? "" : sender.optString("avtar"));
  }
}
