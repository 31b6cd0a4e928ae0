/*
 * Makes three rating rows act as a radio group. A click checks the clicked row's icon, unchecks
 * the other two and stores that row's label in the activity's rating field. The submit click later
 * sends that field as the vote.
 */
package com.calnetec.qicaijia;

import android.view.View;

class AppraisalRatingClickListener implements View.OnClickListener {
	final TaskAppraisal activity;

	AppraisalRatingClickListener(TaskAppraisal owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		// Clicks from views with any other id change neither the icons nor the rating.
		switch (view.getId()) {
			case R.id.li_hao:
				activity.goodIcon.setBackgroundResource(R.drawable.iv_check);
				activity.averageIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.badIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.rating = "好";
				break;

			case R.id.li_yiban:
				activity.goodIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.averageIcon.setBackgroundResource(R.drawable.iv_check);
				activity.badIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.rating = "一般";
				break;

			case R.id.li_cha:
				activity.goodIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.averageIcon.setBackgroundResource(R.drawable.iv_check_un);
				activity.badIcon.setBackgroundResource(R.drawable.iv_check);
				activity.rating = "差";
				break;
		}
	}
}
