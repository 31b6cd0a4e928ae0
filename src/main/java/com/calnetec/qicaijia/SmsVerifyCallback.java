package com.calnetec.qicaijia;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the result of an SMS code check, holding the mobile and code it was made with. A
 * non-null exception shows the wrong-code toast. Otherwise both values are posted to the
 * resetInitTag API under the str_obj_reset_init tag, with a ResetPwdResponseListener that reads
 * them back from this object.
 */
class SmsVerifyCallback extends AVMobilePhoneVerifyCallback {
	/**
	 * 传递参数
	 */
	final VerifyCodeClickListener verifyClick;
	final String mobile;
	final String code;
	
	/**
	 * 构造方法
	 */
	SmsVerifyCallback(VerifyCodeClickListener verifyClick, String mobile, String code) {
		this.verifyClick = verifyClick;
		this.mobile = mobile;
		this.code = code;
	}
	
	/**
	 * 验证结果回调
	 */
	@Override
	public void done(AVException e) {
		if(e != null) {
			AppController.showToast(verifyClick.activity.activity, "验证码错误!");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("code", code);
			VolleyRequests.post(AppUtils.buildApiUrl(verifyClick.activity.resetInitTag), "str_obj_reset_init", params, new ResetPwdResponseListener(this, verifyClick.activity.activity));
		}
	}
}
