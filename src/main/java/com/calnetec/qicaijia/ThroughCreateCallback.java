package com.calnetec.qicaijia;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.VolleyCallback;

import org.json.JSONObject;

/**
 * Handles the server reply after a creation request made from ThroughFormClickListener's activity.
 * On success it reads "code" from the JSON reply, hides the progress dialog and opens
 * ThroughDetailActivity with that code, the activity's user id and the time given at construction.
 * On a network error the progress dialog is relabeled, made closable by an outside touch, and a
 * toast is shown. A reply that fails to parse makes the dialog closable the same way and shows a
 * different toast.
 */
class ThroughCreateCallback extends VolleyCallback {
	
	final ThroughFormClickListener listener;
	final String time;

	ThroughCreateCallback(ThroughFormClickListener listener, Context ctx,
			boolean loading, String time) {
		super(ctx, loading);
		this.listener = listener;
		this.time = time;
	}

	@Override
	public void onError(VolleyError error) {
		this.listener.activity.progressDialog.setMessage("生成失败");
		this.listener.activity.progressDialog.setCanceledOnTouchOutside(true);
		AppController.showToast(this.listener.activity.context, "生成失败,请稍后再试!");

	}

	@Override
	public void onSuccess(String response) {
		try {
			// 返回成功跳转到详情界面
			JSONObject jsonObject = new JSONObject(response);
			// optString returns "" when code is missing, and that empty code is still passed to
			// the detail screen.
			String code = jsonObject.optString("code");
			Intent intent = new Intent(this.listener.activity.context,
					ThroughDetailActivity.class);
			intent.putExtra("uid", this.listener.activity.userId);
			intent.putExtra("code", code);
			intent.putExtra("time", time);
			// Dismisses only when the dialog is actually showing.
			if(this.listener.activity.progressDialog.isShowing()){
				this.listener.activity.progressDialog.dismiss();				
			}
			this.listener.activity.startActivity(intent);
			this.listener.activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);

		} catch (Exception e) {
			// 出错提示
			this.listener.activity.progressDialog.setCanceledOnTouchOutside(true);
			// Reached when the reply is not valid JSON or starting the activity throws.
			AppController.showToast(this.listener.activity.context, "提交失败,稍后再试!");
		}

	}

}
