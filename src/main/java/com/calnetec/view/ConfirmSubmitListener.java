/*
 * Handles the confirm tap of a typed ConfirmDialog. It disables the button against repeated taps
 * and posts the dialog's params, leaving SubmitResponseListener to read the reply and re-enable
 * the button.
 */
package com.calnetec.view;

import android.view.View;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

class ConfirmSubmitListener implements View.OnClickListener {
	final ConfirmDialog owner;
	final TextView button;

	ConfirmSubmitListener(ConfirmDialog dialog, TextView button) {
		this.owner = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.setClickable(false);
		// Type 9 builds its URL with buildHostUrl; every other type uses buildApiUrl.
		VolleyRequests.post(owner.type == 9 ? AppUtils.buildHostUrl(owner.url) : AppUtils.buildApiUrl(owner.url),
				"str_obj_postTask",
				owner.params, new SubmitResponseListener(this, owner.activity, true));
	}
}
