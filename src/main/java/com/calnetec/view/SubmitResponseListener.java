/*
 * Interprets the server reply to a ConfirmSubmitListener post, reaching the ConfirmDialog through
 * owner.owner to choose messages and follow-up steps by its type. Errors and failed replies show a
 * toast. Successful replies show a message, usually close the dialog and finish one or two
 * activities through ActivityRegistry, and may set refresh flags that other screens read. Every
 * path re-enables the confirm button.
 */
package com.calnetec.view;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.qicaijia.ActivityRegistry;
import com.calnetec.qicaijia.BagCenterActivity;
import com.calnetec.qicaijia.FeedbackListActivity;
import com.calnetec.qicaijia.TaskActivity;
import com.calnetec.qicaijia.TaskCenterActivity;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

class SubmitResponseListener extends VolleyCallback {
    final ConfirmSubmitListener owner;

    SubmitResponseListener(ConfirmSubmitListener owner, Context context, boolean show){
        super(context, show);
        this.owner = owner;
    }

	@Override
	public void onError(VolleyError error) {
		this.owner.button.setClickable(true);
		AppController.showToast(this.owner.owner.activity, "提交失败,请稍后再试!");
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject j = new JSONObject(response);
			AppController.getInstance().log("response=" + response);
			
			if (this.owner.owner.type == 9) {
				// optInt yields 0 when errcode is missing, so a reply without it counts as
				// success.
				if (j.optInt("errcode") == 0) {
					AppController.getInstance().showMessage("签收成功");
					ActivityRegistry.getInstance().finishTopActivity();
					BagCenterActivity.needsRefresh = true;
				} else {
					AppController.getInstance().showMessage("签收失败");
				}
			} else {
				if (this.owner.owner.type == 8) {
					JSONObject json = new JSONObject(response);
					// Type 8 judges success by affected_rows instead of errcode, and a missing key
					// throws into the catch toast. When rows is 0, nothing is shown and the dialog
					// stays open.
					int rows = json.getInt("affected_rows");
					if(rows > 0) {
						AppController.getInstance().showMessage("提交成功");
						this.owner.owner.dialog.hide();
						this.owner.owner.dialog.dismiss();
						TaskCenterActivity.needRefresh = true;
						ActivityRegistry.getInstance().finishTopActivity();
					}
					return;
				}
				if (j.optInt("errcode") == 0) {
					if (this.owner.owner.type == 1) {
					    AppController.getInstance().showMessage("谢谢您的表扬，我们会再接再厉的！");
					} else if (this.owner.owner.type == 2){
					    AppController.getInstance().showMessage("谢谢您的意见，我们一定积极改正！");	
					} else {
						AppController.getInstance().showMessage("提交成功");
					}
					// 当前不是意见建议，才关闭弹出层
					if (this.owner.owner.type != 4) {
						this.owner.owner.dialog.hide();
						this.owner.owner.dialog.dismiss();
						ActivityRegistry registry = ActivityRegistry.getInstance();
						registry.finishTopActivity();
						if (this.owner.owner.type == 6) {
							TaskActivity.keepDescription = false;
							TaskActivity.savedDescription = "";
						}
						// Types 7 and 3 finish a second activity, popping two screens in total;
						// type 7 also flags the task center for refresh.
						if (this.owner.owner.type == 7) {
							TaskCenterActivity.needRefresh = true;
							registry.finishTopActivity();
						}else if(this.owner.owner.type == 3){
							registry.finishTopActivity();
						}
					} else {
						// 是意见建议，退出弹出层
						this.owner.owner.dialog.dismiss();
						if (FeedbackListActivity.instance != null) {
							FeedbackListActivity.instance.loadFeedback();
							FeedbackListActivity.instance.clearInput();
						}
					}
				} else {
					AppController.showToast(this.owner.owner.activity, "提交失败,稍后再试!");
				}
			}
		} catch (Exception e) {
			AppController.showToast(this.owner.owner.activity, "提交失败,稍后再试!");
			return;
		} finally {
			// Also runs after the returns above. Clearing activity means this dialog's own show()
			// and dismiss() will end in their catch block from now on.
			this.owner.button.setClickable(true);
			this.owner.owner.activity = null;
		}
	}
}
