/*
 * Validates and stages a service evaluation before it is confirmed. All 18 rating bars must be
 * set. The six optional text comments are then copied into the activity's params map, where
 * RatingChangeListener has already put the itemN ratings. That map goes to a ConfirmDialog.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.util.AppUtils;
import com.calnetec.view.ColoredRatingBar;
import com.calnetec.view.ConfirmDialog;
import com.calnetec.view.MessageDialog;

//提交客户评价
class GradeSubmitListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final GradeActivity activity;
	
	/**
	 * 构造方法
	 */
	GradeSubmitListener(GradeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		// Bars are checked in order, and the first one with a rating of -1 counts as unanswered
		// and picks the message by groups of three. For example, index 7 is not under 6 but is
		// under 9, so the green-space message shows.
		for(int i = 0; i < 18; ++i) {
			ColoredRatingBar rate = activity.ratingBars.get(i);
			if(rate.getRating() == -1) {
				//评论没有选择
				if(i < 3) {
					new MessageDialog(activity.activity, "保安服务未填写完整").show();
				} else if(i < 6) {
					new MessageDialog(activity.activity, "清洁服务未填写完整").show();
				} else if(i < 9) {
					new MessageDialog(activity.activity, "绿化服务未填写完整").show();
				} else if(i < 12) {
					new MessageDialog(activity.activity, "电梯服务未填写完整").show();
				} else if(i < 15) {
					new MessageDialog(activity.activity, "设施设备未填写完整").show();
				} else {
					new MessageDialog(activity.activity, "物业经理及助理未填写完整").show();
				}
				// Stops at the first gap, so only one dialog shows and the confirm dialog is never
				// opened.
				return;
			}
		}
		String feedback1 = activity.contentEdit1.getText().toString();
		String feedback2 = activity.contentEdit2.getText().toString();
		String feedback3 = activity.contentEdit3.getText().toString();
		String feedback4 = activity.contentEdit4.getText().toString();
		String feedback5 = activity.contentEdit5.getText().toString();
		String feedback6 = activity.contentEdit6.getText().toString();
		// Blank texts are left out, also when an earlier submit put them; the keys are spelled
		// "feeback" as the server field stands.
		if(!AppUtils.isBlank(feedback1)) activity.params.put("feeback1", feedback1); else activity.params.remove("feeback1");
		if(!AppUtils.isBlank(feedback2)) activity.params.put("feeback2", feedback2); else activity.params.remove("feeback2");
		if(!AppUtils.isBlank(feedback3)) activity.params.put("feeback3", feedback3); else activity.params.remove("feeback3");
		if(!AppUtils.isBlank(feedback4)) activity.params.put("feeback4", feedback4); else activity.params.remove("feeback4");
		if(!AppUtils.isBlank(feedback5)) activity.params.put("feeback5", feedback5); else activity.params.remove("feeback5");
		if(!AppUtils.isBlank(feedback6)) activity.params.put("feeback6", feedback6); else activity.params.remove("feeback6");
		// Ratings and comments reach ConfirmDialog only through activity.params, together with the
		// rate_service name and 3; this method sends nothing itself.
		new ConfirmDialog(activity.activity, activity.params, "rate_service", 3).show();
	}
}
