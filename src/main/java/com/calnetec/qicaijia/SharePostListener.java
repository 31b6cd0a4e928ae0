package com.calnetec.qicaijia;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Reports the outcome of a share from ThroughDetailActivity as a short toast. Code 200 counts as
 * success, and any other code is shown inside a failure message. onStart does nothing.
 */
class SharePostListener implements SnsPostListener {
	
	final ThroughDetailActivity activity;
	
	SharePostListener(ThroughDetailActivity activity){
		this.activity =activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity postData) {

		// Only the exact code 200 is treated as success.
		if (eCode == 200) {
			Toast.makeText(activity.context, "分享成功", Toast.LENGTH_SHORT)
					.show();

		} else {
			Toast.makeText(activity.context,
					"分享失败 : error code : " + eCode, Toast.LENGTH_SHORT).show();

		}

	}

}
