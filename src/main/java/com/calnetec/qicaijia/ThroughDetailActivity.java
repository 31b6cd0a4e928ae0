/*
 * Shows the details of one visitor pass code and lets the user save or share them as an image.
 * onCreate reads the uid, code and time from the intent, fills the code and the stored address,
 * and requests the detail record through a callback that receives the views. Both buttons capture
 * the detail layout as a bitmap: saving hands the work to a thread-pool runnable, while sharing
 * builds the share panel once and reopens it on later taps. The activity stays in the shared
 * registry until it is destroyed.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.ThreadPoolUtils;
import com.calnetec.util.VolleyRequests;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ThroughDetailActivity extends BaseListActivity implements View.OnClickListener {

	private int userId = 1;
	private String passCode;
	private LinearLayout detailLayout;
	private UMSocialService shareService = null;
	Handler handler = new SaveImageHandler(this);
	/**
	 * Last captured snapshot of the detail layout; the send button reuses it when a save already
	 * made one.
	 */
	Bitmap shareBitmap;
	String visitTime;
	String address;

	@Override
	public void onBackPressed() {
		// Finishes the current ThroughActivity instance, when one is set, before closing this
		// screen with its animation.
		if (ThroughActivity.instance != null) {
			ThroughActivity.instance.finish();
		}
		finishWithAnimation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_img:
			// The bitmap is built while the drawing cache is on, and disabling the cache right
			// after releases it.
			detailLayout.setDrawingCacheEnabled(true);
			detailLayout.buildDrawingCache();
			shareBitmap = Bitmap.createBitmap(detailLayout.getDrawingCache());
			detailLayout.setDrawingCacheEnabled(false);
			// The image is written on the thread pool, not on the UI thread.
			ThreadPoolUtils.execute(new SaveImageRunnable(this));
			break;
		case R.id.send_img:
			// Captures only when no earlier save or share made a snapshot, so a later tap shares
			// that same image.
			if (shareBitmap == null) {
				detailLayout.setDrawingCacheEnabled(true);
				detailLayout.buildDrawingCache();
				shareBitmap = Bitmap.createBitmap(detailLayout.getDrawingCache());
				detailLayout.setDrawingCacheEnabled(false);
			}
			// The share text embeds the visit time, the address and the pass code.
			String shareContent = "【星园】尊敬的贵宾，欢迎您在" + visitTime + ""
					+ address + "，您的通行码为：" + passCode + "，进入园区时请出示给保安，通行码当天有效。";
			// The service is configured only on the first share tap, with the text and image
			// current at that moment; later taps just reopen the same panel.
			if (shareService == null) {
				shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
				shareService.setShareContent(shareContent);
				// Three targets are offered: WeChat, QQ and SMS.
				shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,
						SHARE_MEDIA.SMS);
				UMImage bitmap = new UMImage(activity, shareBitmap);
				new com.umeng.socialize.weixin.controller.UMWXHandler(activity,
						"",
						"").addToSocialSDK();
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setShareContent("");
				weixinContent.setTitle("");
				weixinContent.setShareImage(bitmap);
				shareService.setShareMedia(weixinContent);
				new com.umeng.socialize.sso.UMQQSsoHandler(activity, "",
						"").addToSocialSDK();
				new com.umeng.socialize.sso.SmsHandler().addToSocialSDK();
				QQShareContent qqShareContent = new QQShareContent();
				qqShareContent.setShareContent("");
				qqShareContent.setShareImage(bitmap);
				shareService.setShareMedia(qqShareContent);
				SharePostListener postListener = new SharePostListener(this);
				shareService.registerListener(postListener);
				shareService.openShare(activity, false);
			}else{
				shareService.openShare(activity, false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mythrough);
		activity = this;
		ActivityRegistry.getInstance().register(activity);

		Intent intent = getIntent();
		// A missing uid extra gives 0, which replaces the field's initial 1.
		userId = intent.getIntExtra("uid", 0);
		passCode = intent.getStringExtra("code");
		visitTime = intent.getStringExtra("time");
		LinearLayout left_layout = (LinearLayout) findViewById(R.id.header_left);
		left_layout.setOnClickListener(new ThroughDetailClickListener(
				this));


		TextView nameView = (TextView) findViewById(R.id.tv_name);
		TextView codeView = (TextView) findViewById(R.id.tv_code);
		codeView.setText(passCode);
		TextView addressView = (TextView) findViewById(R.id.tv_address);
		TextView numView = (TextView) findViewById(R.id.tv_num);
		TextView timeView = (TextView) findViewById(R.id.tv_time);
		TextView carView = (TextView) findViewById(R.id.tv_car);
		detailLayout = (LinearLayout) findViewById(R.id.li_mythrough);

		PreferenceHelper ph = PreferenceHelper.getInstance();
		// The address starts from the stored preference, and the detail callback also receives
		// this view.
		addressView.setText(ph.getAddress());
		
		findViewById(R.id.save_img).setOnClickListener(this);
		findViewById(R.id.send_img).setOnClickListener(this);

		// The pass code is the only query parameter; the path goes through buildApiUrl and the
		// request is tagged "mythrough".
		String url = "user_access_detail?code=" + passCode;
		url = AppUtils.buildApiUrl(url);
		VolleyRequests.get(url, "mythrough", new ThroughDetailLoadCallback(
				this, activity, nameView, numView, codeView, carView, addressView, timeView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityRegistry.getInstance().unregister(activity);
	}
}
