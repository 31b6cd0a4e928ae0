/*
 * Handles the notice list response: an empty result shows the empty view with its own title, and
 * anything else becomes a fresh adapter and item listener that share the same parsed array.
 * Request errors and parse errors both show the failure state.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calnetec.util.VolleyCallback;

import org.json.JSONArray;

/**
 * 物业公告列表请求反馈
 */
class NoticeListCallback extends VolleyCallback {

  final NoteActivity activity;

  NoticeListCallback(NoteActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError(VolleyError error) {
    activity.showFailure();
  }

  @Override
  public void onSuccess(String response) {
    try {
      // Only this exact text counts as empty; an empty array in another form goes down the adapter
      // path and shows no rows.
      if (response.equals("[]\n")) {
        //为空处理
        activity.showEmpty(activity.listView);

        TextView textView = (TextView) activity.findViewById(R.id.tv_empty_title);
        textView.setText("还没有任何公告");

        activity.dismissProgress();
      } else {
        activity.hideEmpty();

        JSONArray noticeArray = new JSONArray(response);

        NoticeAdapter adapter = new NoticeAdapter(this, activity.context, noticeArray, R.layout.item_note);
        activity.listView.setAdapter(adapter);
        activity.listView.setOnItemClickListener(new NoticeItemClickListener(this, noticeArray));

        activity.dismissProgress();
      }
    } catch (Exception e) {
      activity.showFailure();
    }
  }
}
