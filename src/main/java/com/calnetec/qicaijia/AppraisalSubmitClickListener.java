package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.util.AppUtils;
import com.calnetec.view.ConfirmDialog;

/**
 * Gathers feedback and rating into the shared params and asks for confirmation before sending
 * "rate_task".
 */
class AppraisalSubmitClickListener implements View.OnClickListener {
	final TaskAppraisal activity;

	AppraisalSubmitClickListener(TaskAppraisal owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		String content = activity.contentEdit.getText().toString();
		// Feedback is sent only when non-blank, so a blank one drops an earlier submit's; the vote
		// is always sent.
		if (!AppUtils.isBlank(content)) {
			activity.params.put("feedback", content);
		} else {
			activity.params.remove("feedback");
		}
		activity.params.put("vote", activity.rating);
		new ConfirmDialog(activity.activity, activity.params, "rate_task", 7).show();
	}
}
