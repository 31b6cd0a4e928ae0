/*
 * Keeps each of the 18 rating bars' label and request value in step with its stars. The bar's id
 * picks a label field and an itemN key. The label shows ratingLabels[rating - 1], and params gets
 * the rating as text under itemN. GradeSubmitListener later adds comments to that same map and
 * hands it to ConfirmDialog.
 */
package com.calnetec.qicaijia;

import com.calnetec.view.ColoredRatingBar;
import com.calnetec.view.OnRatingChangedListener;

/**
 * 评星改变监听
 */
class RatingChangeListener implements OnRatingChangedListener {
	/**
	 * 传递参数
	 */
	final GradeActivity activity;
	
	/**
	 * 构造方法
	 */
	RatingChangeListener(GradeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onRatingChanged(ColoredRatingBar ratingBar, int rating, boolean fromUser) {
		switch (ratingBar.getId()) {
			case R.id.coloredRatingBar1:
				// Ratings are 1-based against a 0-based array: a rating of 3 shows ratingLabels[2]
				// and stores "3" under item1. The rating must therefore lie between 1 and the
				// label array's length.
				activity.gradeLabel1.setText(activity.ratingLabels[rating - 1]);
				// put replaces any earlier value, so params holds only the latest rating of each
				// bar.
				activity.params.put("item1", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar2:
				activity.gradeLabel2.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item2", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar3:
				activity.gradeLabel3.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item3", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar4:
				activity.gradeLabel4.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item4", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar5:
				activity.gradeLabel5.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item5", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar6:
				activity.gradeLabel6.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item6", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar7:
				activity.gradeLabel7.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item7", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar8:
				activity.gradeLabel8.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item8", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar9:
				activity.gradeLabel9.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item9", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar10:
				activity.gradeLabel10.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item10", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar11:
				activity.gradeLabel11.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item11", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar12:
				activity.gradeLabel12.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item12", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar13:
				activity.gradeLabel13.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item13", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar14:
				activity.gradeLabel14.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item14", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar15:
				activity.gradeLabel15.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item15", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar16:
				activity.gradeLabel16.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item16", String.valueOf(rating));
				break;
			case R.id.coloredRatingBar17:
				activity.gradeLabel17.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item17", String.valueOf(rating));
				break;
			// Every case repeats the same two steps, so another bar needs its own case, label
			// field and item key.
			case R.id.coloredRatingBar18:
				activity.gradeLabel18.setText(activity.ratingLabels[rating - 1]);
				activity.params.put("item18", String.valueOf(rating));
				break;
			// A bar with any other id changes neither labels nor params.
			default:
				break;
		}
	}
}
