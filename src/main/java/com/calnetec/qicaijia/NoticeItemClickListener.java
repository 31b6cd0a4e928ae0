/*
 * Opens the detail screen for a tapped notice, passing its id, and hides that row's New badge at
 * once, so the list shows it as read without reloading.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnetec.view.adapter.ViewHolder;

import org.json.JSONArray;

/**
 * 公告列表项点击
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

  final NoticeListCallback owner;

  final JSONArray noticeArray;

  NoticeItemClickListener(NoticeListCallback owner, JSONArray noticeArray) {
    this.owner = owner;
    this.noticeArray = noticeArray;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(owner.activity.context, NoteDetailActivity.class);
    try {
      // List positions run one ahead of array indexes, so position 1 reads element 0; if the
      // lookup fails, the catch logs it and the detail still opens without an id.
      intent.putExtra("id", noticeArray.getJSONObject(position - 1).optInt("id"));
      ViewHolder v = (ViewHolder) view.getTag();
      v.hideView(R.id.iv_new);//隐藏New图标
    } catch (Exception e) {
      e.printStackTrace();
    }
    owner.activity.startActivity(intent);
    owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
