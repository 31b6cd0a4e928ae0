/*
 * Fills the notice detail screen from a JSON array response, reading only its first element for
 * title, publish time, body and an optional photo. A photo shows as a thumbnail that opens the
 * full image on tap. Any parse failure switches the screen to its failure state, the same as a
 * request error.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告详情回调
 */
class NoteDetailCallback extends VolleyCallback {

  final NoteDetailActivity activity;
  final TextView titleView;
  final TextView timeView;
  final TextView contentView;

  NoteDetailCallback(NoteDetailActivity activity, Context context, TextView titleView, TextView timeView, TextView contentView) {
    super(context);
    this.activity = activity;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  @Override
  public void onError(VolleyError error) {
    activity.showFailure();
  }

  @Override
  public void onSuccess(String response) {
    try {
      JSONArray res = new JSONArray(response);
      // An empty array, or a missing title, send_time or content, throws and reaches the catch.
      JSONObject obj = (JSONObject) res.get(0);

      String title = obj.getString("title");
      titleView.setText(title);
      String send_time = obj.getString("send_time");
      if (!AppUtils.isBlank(send_time)) {
        timeView.setText(AppUtils.formatTimestamp(send_time, "发布时间：MM-dd HH:mm"));
      }

      String content = obj.getString("content");
      contentView.setText(content);

      String photo = obj.optString("photo");
      if (!photo.equals("")) {
        StringBuffer sb = new StringBuffer(photo);
        // The full-size url is built before the thumbnail prefix is inserted.
        final String path_b = AppUtils.buildUploadImageUrl(sb.toString());
        // Puts "s_" after the last slash, so "a/b.jpg" becomes "a/s_b.jpg"; with no slash the
        // index is 0 and the name is simply prefixed.
        sb.insert(sb.lastIndexOf("/") + 1, "s_");
        String path_s = sb.toString();// 拼装缩略图地址

        if (!path_s.equals("")) {
          String imgUrl = AppUtils.buildUploadImageUrl(path_s);
          ImageLoader.getInstance().displayImage(imgUrl, activity.imageView);
          activity.imageView.setOnClickListener(new NoteImageClickListener(this, path_b));
        }
      }
      activity.dismissProgress();
    } catch (Exception e) {
      activity.showFailure();
    }
  }
}
