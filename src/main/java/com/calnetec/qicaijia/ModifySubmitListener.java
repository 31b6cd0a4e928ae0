/*
 * Sends the edited profile value from ModifyDetailActivity as a POST to the modfiy_user endpoint,
 * with ModifyResponseListener and ModifyErrorListener handling the outcome.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.android.volley.Request.Method;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;

class ModifySubmitListener implements View.OnClickListener {

	final ModifyDetailActivity activity;

	ModifySubmitListener(ModifyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String value = activity.valueEdit.getText().toString();

		// An empty field and the text 未知 are rejected with the same message, and no request is
		// built.
		if (value.equals("") || value.equals("未知")) {
			// 为空时提示信息
			AppController.getInstance().showMessage("内容不能为空");
			return;
		}
		// 提交到服务器
		ProfileUpdateRequest request = new ProfileUpdateRequest(this, Method.POST,
				AppUtils.buildApiUrl("modfiy_user"), new ModifyResponseListener(
						this), new ModifyErrorListener(this), value);
		// 将请求加入全局队列中
		AppController.getInstance().addToRequestQueueWithTag(request, "str_obj_modify_user");

	}

}
