/*
 * Validates the form when the confirm button is clicked and builds the fields for the post
 * request. The checks run in order: a category must be chosen, the content must not be blank and
 * must have at least 5 characters, and a worker must be chosen when needWorker is set. If every
 * check passes, formParams is filled. When photos are still uploading, it shows a progress dialog
 * and leaves the rest to SubmitHandler; otherwise it opens ConfirmDialog at once.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.view.View;

import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.view.ConfirmDialog;
import com.calnetec.view.MessageDialog;

import java.util.HashMap;

class SubmitClickListener implements View.OnClickListener {

	private final AppraisalPostFragment fragment;

	SubmitClickListener(AppraisalPostFragment af) {
		fragment = af;
	}

	@Override
	public void onClick(View v) {
		String content = fragment.contentEdit.getText().toString();
		if (fragment.selectedItem.equals("")) {
			new MessageDialog(fragment.activity, fragment.getString(R.string.notice_no_item)).show();
			fragment.cleanButton.setFocusable(true);
			fragment.cleanButton.requestFocus();
		}else if (fragment.selectedItem.equals("")) {
			new MessageDialog(fragment.activity, fragment.getString(R.string.notice_no_item)).show();
		} else if (AppUtils.isBlank(content)) {
			new MessageDialog(fragment.activity, fragment.getString(R.string.notice_no_content)).show();

			fragment.contentEdit.setFocusable(true);
			fragment.contentEdit.requestFocus();
		} else if (content.length() < 5) {
			AppController.showToast(fragment.activity, fragment.getString(R.string.notice_feed_short));
			fragment.contentEdit.setFocusable(true);
			fragment.contentEdit.requestFocus();
		} else if (fragment.needWorker && fragment.workerId == 0) {
			AppController.showToast(fragment.activity, "请选择具体人员");
		} else {
			// Joins the URLs unquoted in brackets and removes the trailing comma. For example, a
			// and b give "[a,b]"; no URLs give "[]".
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			for (int i = 0; i < fragment.imageUrls.size(); i++) {
				sb.append(fragment.imageUrls.get(i)).append(",");
			}
			sb.append("]");
			String imgJson = sb.toString().replace(",]", "]");
			fragment.formParams = new HashMap<String, String>();
			fragment.formParams.put("uid", String.valueOf(fragment.uid));
			fragment.formParams.put("device", fragment.deviceId);
			fragment.formParams.put("images", imgJson);
			fragment.formParams.put("name", PreferenceHelper.getInstance().getName());
			fragment.formParams.put("item", fragment.selectedItem);
			// eid is sent only when a worker is required; it comes from the worker tapped in the
			// grid.
			if (fragment.needWorker) {
				fragment.formParams.put("eid", "" + fragment.workerId);
			}
			fragment.formParams.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
			fragment.formParams.put("content", content);
			fragment.formParams.put("type", "" + fragment.type);
			fragment.formParams.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());

			// Example: 3 photos counted, 1 URL and 0 failures make 1, which is less than 3, so the
			// submit waits.
			if (fragment.imageUrls.size() + fragment.failedUploads < fragment.imageCount) {
				fragment.progressDialog = new ProgressDialog(fragment.activity);
				if (AppController.getInstance().isNetworkConnected()) {
					fragment.progressDialog.setMessage("请稍等");
					fragment.progressDialog.setCanceledOnTouchOutside(false);
					// pendingSubmit is set only when the network is connected, so only then does a
					// finishing upload continue the submit.
					fragment.pendingSubmit = true;
				} else {
					fragment.progressDialog.setMessage("网络异常");
				}
				fragment.progressDialog.show();
				// Returning here keeps ConfirmDialog from opening with an incomplete image list.
				return;
			}
			new ConfirmDialog(fragment.activity, fragment.formParams, fragment.apiAction, fragment.type).show();
		}

	}
}
