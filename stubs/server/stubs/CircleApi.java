/* Part of the backend stand-in: the paths of the circle screens. */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The neighbourhood circle: posts (repair, notice, vote and appraisal rows of a zone) and
 * post_answers (likes, comments and replies, each addressed to one user as a circle message).
 */
final class CircleApi {
  static final String LIKE = "#赞#";

  static void register(Backend b) {
    b.route("/api/feed", r -> {
      JSONArray posts = b.filter("posts", "zone_id", r.get("zone_id"));
      JSONArray feed = new JSONArray();
      for (int i = posts.length() - 1; i >= 0; i--) {
        feed.put(feedItem(b, posts.getJSONObject(i)));
      }
      return feed;
    });
    b.route("/api/feed_detail", r -> {
      JSONObject post = b.find("posts", "id", r.getInt("id"));
      return post == null ? new JSONArray() : feedItem(b, post);
    });
    b.route("/api/feed_answer", r -> {
      JSONObject post = b.find("posts", "id", r.getInt("id"));
      int uid = r.getInt("uid");
      boolean like = r.getInt("type") == 1;
      String content = like ? LIKE : r.get("content");
      // A request gets an empty array when the post is unknown, the uid is 0 or the content is
      // empty, or when it is a like and the same user already liked the post.
      if (post == null || uid == 0 || content.isEmpty() || like && liked(b, post, uid)) {
        return new JSONArray();
      }
      JSONObject answer = new JSONObject().put("fid", post.getInt("id")).put("uid", uid)
          .put("nick", r.get("nick")).put("type", like ? 1 : 2).put("content", content)
          .put("to_uid", r.getInt("to_uid")).put("name", r.get("name"))
          .put("create_at", Backend.now()).put("readed", 0);
      return new JSONObject().put("insert_id", b.insert("post_answers", answer));
    });
    b.route("/api/feed_news_count", r -> {
      int unread = 0;
      JSONArray news = news(b, r.getInt("uid"));
      for (int i = 0; i < news.length(); i++) {
        unread += news.getJSONObject(i).optInt("readed") == 0 ? 1 : 0;
      }
      return new JSONArray().put(new JSONObject().put("total", unread));
    });
    b.route("/api/feed_news", r -> {
      JSONArray news = news(b, r.getInt("uid"));
      JSONArray rows = new JSONArray();
      for (int i = news.length() - 1; i >= 0; i--) {
        JSONObject answer = news.getJSONObject(i);
        JSONObject post = b.find("posts", "id", answer.getInt("fid"));
        JSONObject sender = b.find("users", "id", answer.getInt("uid"));
        rows.put(new JSONObject().put("id", answer.getInt("id")).put("fid", answer.getInt("fid"))
            .put("avtar", sender == null ? "" : sender.optString("avtar"))
            .put("nick", answer.getString("nick")).put("content", answer.getString("content"))
            .put("feed_title", post == null ? "" : post.optString("title"))
            .put("create_at", answer.get("create_at")));
        // Listing the messages marks each one read, so a later feed_news_count counts only the
        // ones that arrive after it.
        answer.put("readed", 1);
      }
      return rows;
    });
  }

  /** The answers addressed to the user by others: the user's circle messages, oldest first. */
  private static JSONArray news(Backend b, int uid) throws Exception {
    JSONArray all = b.filter("post_answers", "to_uid", uid);
    JSONArray news = new JSONArray();
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getInt("uid") != uid) {
        news.put(all.getJSONObject(i));
      }
    }
    return news;
  }

  private static boolean liked(Backend b, JSONObject post, int uid) throws Exception {
    JSONArray answers = b.filter("post_answers", "fid", post.getInt("id"));
    for (int i = 0; i < answers.length(); i++) {
      JSONObject answer = answers.getJSONObject(i);
      if (answer.getInt("uid") == uid && LIKE.equals(answer.optString("content"))) {
        return true;
      }
    }
    return false;
  }

  /** A post as the feed shows it: its stored fields and its answers as feedback, in order. */
  private static JSONObject feedItem(Backend b, JSONObject post) throws Exception {
    JSONObject item = new JSONObject(post.toString());
    JSONArray answers = b.filter("post_answers", "fid", post.getInt("id"));
    JSONArray feedback = new JSONArray();
    for (int i = 0; i < answers.length(); i++) {
      JSONObject answer = answers.getJSONObject(i);
      feedback.put(new JSONObject().put("uid", answer.getInt("uid"))
          .put("nick", answer.getString("nick")).put("content", answer.getString("content"))
          .put("name", answer.optString("name")));
    }
    return item.put("feedback", feedback);
  }
}
