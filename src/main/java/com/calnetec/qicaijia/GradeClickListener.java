/*
 * Opens the grade screen with the month and bill id held by the owning info callback, sliding in
 * from the right.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

/**
 * 评价点击监听
 */
class GradeClickListener implements View.OnClickListener {

  final PayBackInfoCallback owner;

  GradeClickListener(PayBackInfoCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(owner.activity.context, GradeActivity.class);
    intent.putExtra("month", owner.activity.month);
    // The id is parsed at click time, so a non-numeric bid throws here.
    intent.putExtra("bid", Integer.parseInt(owner.bid));
    owner.activity.startActivity(intent);
    owner.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
  }
}
