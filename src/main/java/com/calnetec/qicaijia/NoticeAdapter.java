/*
 * Binds one notice JSON object per list row: optional thumbnail, a New badge for unread notices,
 * title, formatted send time and body. Each view is set in both branches, so recycled rows carry
 * nothing over.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公告列表适配器
 */
class NoticeAdapter extends BaseListAdapter {

  final NoticeListCallback owner;

  NoticeAdapter(NoticeListCallback owner, Context context, JSONArray data, int layoutId) {
    super(context, data, layoutId);
    this.owner = owner;
  }

  @Override
  public void bindItem(ViewHolder viewHolder, JSONObject item) {
    try {
      String photo = item.optString("photo");

      ImageView pic = (ImageView) viewHolder.findView(R.id.iv_img);
      ImageView isnew = (ImageView) viewHolder.findView(R.id.iv_new);

      // A row without a photo hides the image, so a recycled row does not keep the previous
      // thumbnail.
      if (!photo.equals("")) {
        pic.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer(photo);
        // Same thumbnail rule as the detail screen: "a/b.jpg" loads as "a/s_b.jpg".
        sb.insert(sb.lastIndexOf("/") + 1, "s_");
        String path_s = sb.toString();// 拼装缩略图地址

        if (!path_s.equals("")) {
          ImageLoader.getInstance().displayImage(AppUtils.buildUploadImageUrl(path_s), pic);
        }
      } else {
        pic.setVisibility(View.GONE);
      }

      // A missing or JSON-null "readed" shows the New badge; String.valueOf gives "null" for both.
      if (String.valueOf(item.opt("readed")).equals("null")) {
        isnew.setVisibility(View.VISIBLE);
      } else {
        isnew.setVisibility(View.GONE);
      }

      // optString gives an empty string for a missing title, so the field is cleared rather than
      // left stale.
      viewHolder.setText(R.id.txt_title, item.optString("title")); //标题

      String send_time = item.optString("send_time");
      // A blank time clears the field, so a recycled row does not keep its old time.
      if (!AppUtils.isBlank(send_time)) {
        viewHolder.setText(R.id.txt_addtime, AppUtils.formatTimestamp(send_time, "MM-dd HH:mm")); //添加时间
      } else {
        viewHolder.setText(R.id.txt_addtime, "");
      }

      viewHolder.setText(R.id.txt_content, item.optString("content")); //内容
    } catch (Exception e) {
      // A failure is only logged, leaving the row partly bound with whatever was set before it.
      e.printStackTrace();
    }
  }
}
