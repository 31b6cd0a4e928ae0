/*
 * Runs the home screen: it wires every menu tile to one shared click listener, subscribes a
 * logged-in user to push channels, and shows the banner pager, weather panel and count badges.
 * onCreate reads userId and status from PreferenceHelper, sends an init request, checks for an
 * update and registers a broadcast receiver that onDestroy unregisters. Each onResume refreshes
 * status, posts the stored login again and re-checks the user before loading banners; weather,
 * notifications and counts load only when the network is connected. setBanners and updateBadges
 * render the server data passed to them into the pager and badge views.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.PushService;
import com.avos.avoscloud.at;
import com.calnetec.AppController;
import com.calnetec.model.Banner;
import com.calnetec.util.AppUpdater;
import com.calnetec.util.AppUtil;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.BadgeView;
import com.calnetec.view.ConfirmDialog;
import com.calnetec.view.cycleview.BannerListener;
import com.calnetec.view.cycleview.BannerViews;
import com.calnetec.view.cycleview.CycleViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends SwipeBackActivity {
	/**
	 * Set to the newest created instance in onCreate and reset to null in onDestroy, so it is null
	 * whenever no home screen exists.
	 */
	public static MainActivity instance = null;
	public static boolean visible=false;
	private BadgeView badgeView;
	private TextView consultBadge;
	private TextView expressBadge;
	private TextView paymentBadge;
	private TextView waterBadge;
	private TextView parkBadge; 
	
	private ImageView dotNew;
	private MainPushReceiver pushReceiver;
	private TranslateAnimation shakeAnimation;
	private LinearLayout circleLayout;
	TextView noticeTitle;
	private ImageView notifyNew;
	private ImageView accountNew;
	private ImageView voteNew;
	private ImageView serviceNew;

	/**
	 * Read from preferences in onCreate and refreshed on each resume; checkVerified treats 0, 1
	 * and values above 1 differently.
	 */
	int status = 0;
	/**
	 * Only a value above 0 leads to a subscription on the house-specific push channel.
	 */
	int houseCode = 0;
	
	/**
	 * A value of 0 or less means no logged-in user; checkUserAndLoadBanners compares it with the
	 * stored uid to notice a change of account.
	 */
	public int userId = 0;
	
	private List<ImageView> bannerViews;
	CycleViewPager cyclePager;
	/**
	 * setBanners replaces this list on every call, and it holds only entries whose status is 1.
	 */
	List<Banner> banners = new ArrayList<Banner>();
	/**
	 * loadWeather sends its request only while this is false.
	 */
	boolean weatherLoaded = false;
	private BannerListener bannerListener;
	
	/**
	 * A single listener instance serves all fourteen menu tiles registered in onCreate.
	 */
	private View.OnClickListener menuClickListener = new MainMenuClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The inherited activity field is set before the requests below, which pass it to their
		// listeners.
		activity = this;
		instance = this;
		
		noticeTitle = (TextView)findViewById(R.id.notice_title);
		notifyNew = (ImageView)findViewById(R.id.iv_notify_new);
		accountNew = (ImageView)findViewById(R.id.iv_account_new);
		voteNew = (ImageView)findViewById(R.id.iv_vote_new);
		circleLayout = (LinearLayout)findViewById(R.id.img_circle);
		
		userId = PreferenceHelper.getInstance().getUid();
		status = PreferenceHelper.getInstance().getInt("status");
		cyclePager = (CycleViewPager)getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		((RelativeLayout)findViewById(R.id.line_jiaofei)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_inout)).setOnClickListener(menuClickListener);
		((LinearLayout)findViewById(R.id.line_appraisal)).setOnClickListener(menuClickListener);
		((LinearLayout)findViewById(R.id.line_task)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.li_notice)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_consult)).setOnClickListener(menuClickListener); 
		((LinearLayout)findViewById(R.id.line_through)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_water)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_park)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_bag)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_vote)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_more)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_home)).setOnClickListener(menuClickListener);
		((RelativeLayout)findViewById(R.id.line_circle)).setOnClickListener(menuClickListener);
		
		consultBadge  = (TextView)findViewById(R.id.bg_consult);
		expressBadge  = (TextView)findViewById(R.id.bg_express);
		paymentBadge  = (TextView)findViewById(R.id.bg_payment);
		waterBadge  = (TextView)findViewById(R.id.bg_water);
		parkBadge  = (TextView)findViewById(R.id.bg_park);
		// Push subscriptions happen only for a logged-in user: first for this activity, then for
		// the "public" channel and a per-user channel, e.g. user 42 gives "user_42".
		if(userId >0){	
			PushService.a(this, MainActivity.class);
			PushService.a(this, "public", MainActivity.class);
			PushService.a(this, "user_"+userId, MainActivity.class);

			houseCode = PreferenceHelper.getInstance().getHouseCode();
			
			// The house channel joins zone and house code, e.g. zone_id 3 with house code 101
			// gives "zone_3_101".
			if(houseCode >0){
				PushService.a(this, "zone_"+PreferenceHelper.getInstance().getInt("zone_id")+"_"+houseCode, MainActivity.class);
			}
			
			at.a().b(new SessionSaveCallback(this));
			
		}
		// The init request is sent on every creation, logged in or not, and carries the device id
		// and current app version.
		VolleyRequests.get(AppUtils.buildApiUrl("init?device=android&device_id="+AppUtil.getDeviceId(activity)+"&v="+AppUpdater.getInstance(activity).getCurrentVersion()),
				"init", new NoopResponseListener(this,activity));
		AppUpdater.getInstance(activity).checkUpdate(false);	
		// This registration is paired with the unregisterReceiver call in onDestroy; removing one
		// without the other leaves the receiver registered or makes the unregister call fail.
		pushReceiver = new MainPushReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.calnetec.pushsend");
		registerReceiver(pushReceiver, filter);
		 
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(pushReceiver);
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on each resume so that checkVerified sees a status saved while this screen was
		// in the background.
		status = PreferenceHelper.getInstance().getStatus();
		// Login and the banner check run even when offline; only the three loads in the else
		// branch need the network.
		autoLogin();
		checkUserAndLoadBanners();
		if(!AppController.getInstance().isNetworkConnected()){
			AppController.getInstance().showMessage("网络不可用，请检查");
		}else{
			loadWeather();
			loadNotifications();
			loadIndexCount();
		}
		// The zone-wide channel, e.g. "zone_3", is subscribed once per process for status 1,
		// because the flag lives on AppController and outlives this activity.
		if(PreferenceHelper.getInstance().getStatus() == 1){
			if(!AppController.zoneSubscribed){
				PushService.a(this, "zone_"+PreferenceHelper.getInstance().getInt("zone_id"), MainActivity.class);
				AppController.zoneSubscribed = true;
			}
		}
	} 

	/**
	 * Posts the stored mobile and password again on every resume while a user is known, and hands
	 * the reply to UserInfoResponseListener; with no user nothing is sent.
	 */
	private void autoLogin(){
		if(userId >0){
			Map<String,String> params = new HashMap<String,String>();
			params.put("mobile", PreferenceHelper.getInstance().getString("mobile"));
			params.put("pwd", PreferenceHelper.getInstance().getString("password"));
			params.put("device", "android");
			// Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
			params.put("login_time", ""+System.currentTimeMillis()/1000);
			params.put("version", AppUpdater.getInstance(activity).getCurrentVersion());
			VolleyRequests.post(AppUtils.buildApiUrl("login"),"main_login", params,
					 new UserInfoResponseListener(this, activity,true));
		}
	}
 

	/**
	 * The weather views are looked up on each call and handed to the listener, which fills them
	 * from the response.
	 */
	private void loadWeather(){
		if(!weatherLoaded){
			TextView tvWeather = (TextView) findViewById(R.id.tv_weather);
			TextView tvLtmp = (TextView) findViewById(R.id.tv_ltmp);
			TextView tvHtmp = (TextView) findViewById(R.id.tv_htmp);
			TextView tvWd = (TextView) findViewById(R.id.tv_WD);
			TextView tvWs = (TextView) findViewById(R.id.tv_WS);
			ImageView ivWeather = (ImageView) findViewById(R.id.iv_weather);
			RelativeLayout weatherLayout = (RelativeLayout)findViewById(R.id.re_weather);
			VolleyRequests.get("http://apistore.baidu.com/microservice/weather?citypinyin=hangzhou","str_obj_banner",
					new WeatherResponseListener(this, activity,true, weatherLayout,ivWeather,tvWeather,tvLtmp,tvHtmp,tvWd,tvWs));
		}
	}
	
	/**
	 * Posts uid, house id, zone id and house code; it is sent even when userId is 0, and the
	 * counts come back through MainIndexCountListener.
	 */
	final void loadIndexCount(){
		Map<String,String> params = new HashMap<String,String>();
		params.put("uid", ""+userId);
		params.put("house_id", ""+PreferenceHelper.getInstance().getInt("hid"));
		params.put("zone_id", ""+PreferenceHelper.getInstance().getInt("zone_id"));
		params.put("house_code", ""+PreferenceHelper.getInstance().getHouseCode());
		VolleyRequests.post(AppUtils.buildApiUrl("index_count"),
				"index_count", params,
				new MainIndexCountListener(this, activity,true));
	}
	
	/**
	 * Asks for up to 15 notifications for the current user and zone.
	 */
	private void loadNotifications(){
		VolleyRequests.get(AppUtils.buildApiUrl("notification?num=15&uid="+userId+"&zone_id="+PreferenceHelper.getInstance().getInt("zone_id")),
					"str_obj_notification", 
					new NoticeResponseListener(this, activity,true));
	}
	
	/**
	 * Builds fresh view and banner lists on each call. A positive defaultRes shows that one local
	 * image with looping and autoplay off, an empty banner list, and ignores data, which may then
	 * be null.
	 */
	final void setBanners(JSONArray data,int defaultRes){
		JSONObject banner = null;
		bannerViews = new ArrayList<ImageView>();
		banners = new ArrayList<Banner>();
		if(defaultRes >0){
			bannerViews.add(BannerViews.createBannerViewFromResource(this, defaultRes));
			cyclePager.setLoopEnabled(false);
			cyclePager.setAutoPlay(false);
			bannerListener = new DefaultBannerClickListener(this);
			cyclePager.setBanners(bannerViews, banners, bannerListener);
		}else{
			try{
				Banner b = null;
				String name,url,title;
				// Entries whose status is not 1 are dropped; optString yields an empty string for
				// a missing key.
				for(int i=0;i<data.length();i++){
					banner = (JSONObject)data.get(i);
					if(banner.optInt("status") ==1){
						name = banner.optString("img");
						url = banner.optString("url");
						title = banner.optString("title");
						b = new Banner(name,url,title);
						banners.add(b);
					}
				}
				// Example: banners A, B, C give the views C, A, B, C, A, so there are five views
				// while the banner list keeps three entries.
				if(banners.size() >1){
					// wrap the list with copies of the last and first banner so the pager can loop
					bannerViews.add(BannerViews.createBannerViewFromUrl(this, banners.get(banners.size() -1).getImg()));
					for(int i=0;i<banners.size();i++){
						bannerViews.add(BannerViews.createBannerViewFromUrl(this, banners.get(i).getImg()));
					}
					bannerViews.add(BannerViews.createBannerViewFromUrl(this, banners.get(0).getImg()));
					cyclePager.setLoopEnabled(true);
					cyclePager.setAutoPlay(true);
				}else{
					cyclePager.setLoopEnabled(false);
					cyclePager.setAutoPlay(false);
					for (int i=0;i<banners.size();i++){
						bannerViews.add(BannerViews.createBannerViewFromUrl(this, banners.get(i).getImg()));
					}
				}
				bannerListener = new BannerItemClickListener(this);
				cyclePager.setBanners(bannerViews, banners, bannerListener);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	} 
	
	/**
	 * Returns the registration screen when no mobile is stored and the login screen otherwise; the
	 * caller is the one that starts it.
	 */
	final Intent getEntryIntent(){
		String mobile = PreferenceHelper.getInstance().getString("mobile");
		Intent intent  = null;
		if(mobile.equals("")){
			intent =  new Intent(activity, RegActivity.class);
		}else{
			intent =  new Intent(activity, LoginActivity.class);
		}
		return intent;
	}

	/**
	 * Status 0 opens a ConfirmDialog for userId and returns true, status 1 shows a waiting message
	 * and returns true, and any status above 1 returns false without showing anything.
	 */
	final boolean checkVerified(){
		boolean checkOk = true;
		if(status <=1){
			if(status ==0){
				new ConfirmDialog(activity,userId);
			}else{
				AppController.getInstance().showMessage("认证中，请耐心等待");
			}
		}else{
			checkOk = false;
		}
		return checkOk;
	}
	
	/**
	 * optInt yields 0 for a missing key, so a field absent from the response hides its badge; a
	 * string that is not valid JSON leaves every badge as it was.
	 */
	public void updateBadges(String resp){
		try{
			JSONObject badgeObj = new JSONObject(resp);
			int payments =0;
			int count = 0;
			int water =0;
			int balance =0;
			int feed = 0;
			int vote = 0;
			
			if(badgeObj.optInt("news") >0){
				notifyNew.setVisibility(View.VISIBLE);
			}else{
				notifyNew.setVisibility(View.GONE);
			}
			balance = badgeObj.optInt("balance");
			if(balance >0){
				accountNew.setVisibility(View.VISIBLE);
			}else{
				accountNew.setVisibility(View.GONE);
			}
			
			payments = badgeObj.optInt("bills");
			count = badgeObj.optInt("mybills");
			int msg_count = badgeObj.optInt("reply");
			int expressCount = badgeObj.optInt("express");
			water = badgeObj.optInt("water");
			feed = badgeObj.optInt("feed");
			int feedNum = badgeObj.optInt("quan");
			
			if(payments >0){
				paymentBadge.setText("+ "+payments);
				paymentBadge.setVisibility(View.VISIBLE);
				// initShakeAnimation replaces the shared field, so each visible badge gets its own
				// animation object.
				initShakeAnimation();
				paymentBadge.setAnimation(shakeAnimation);
			}else{
				paymentBadge.setVisibility(View.GONE);
			}
			
			
			
			if(msg_count >0){
				consultBadge.setText("+ "+msg_count);
				consultBadge.setVisibility(View.VISIBLE);
				initShakeAnimation();
				consultBadge.setAnimation(shakeAnimation);
			}else{
				consultBadge.setVisibility(View.GONE);
			}
			
			if(water >0){
				// The water badge always reads "+ 1", whatever the count.
				waterBadge.setText("+ 1");
				waterBadge.setVisibility(View.VISIBLE);
				initShakeAnimation();
				waterBadge.setAnimation(shakeAnimation);
			}else{
				waterBadge.setVisibility(View.GONE);
			}
			
			if(expressCount >0){
				expressBadge.setText("+ "+expressCount);
				expressBadge.setVisibility(View.VISIBLE);
				initShakeAnimation();
				expressBadge.setAnimation(shakeAnimation);
			}else{
				expressBadge.setVisibility(View.GONE);
			}
			
			vote = badgeObj.optInt("vote");
			if(vote >0){
				voteNew.setVisibility(View.VISIBLE);
			}else{
				voteNew.setVisibility(View.GONE);
			}
			
			// This dot sums up unpaid bills, replies and parcels; INVISIBLE keeps its layout
			// space.
			if(count > 0 || msg_count >0 || expressCount >0){
				findViewById(R.id.iv_dot).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.iv_dot).setVisibility(View.INVISIBLE);
			}
			
			// The numeric circle badge is created once and then reused. When quan is 0, dot2 shows
			// only if feed exceeds the stored circle count, e.g. feed 12 against stored 10 shows
			// it.
			if(feedNum >0){
				if(badgeView == null){
					badgeView = new BadgeView(activity, circleLayout);
					badgeView.setTextSize(10);
					badgeView.setBadgeMargin(5);
				}
				badgeView.setText(""+feedNum);
				badgeView.show();
			}else{
				if(badgeView !=null){
					badgeView.hide();
				}
				if(feed - PreferenceHelper.getInstance().getCircleCount() >0){
					findViewById(R.id.iv_dot2).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.iv_dot2).setVisibility(View.INVISIBLE);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Moves the view 40 px up over 500 ms at constant speed, then snaps back because fillAfter is
	 * false.
	 */
	private void initShakeAnimation(){
		shakeAnimation = new TranslateAnimation(0, 0, 0, -40);
		shakeAnimation.setInterpolator(new LinearInterpolator());
		shakeAnimation.setDuration(500);
		shakeAnimation.setFillAfter(false);
	}

	/**
	 * Notices when the stored uid differs from the one this activity last read, then subscribes
	 * the new user's channels. Afterwards it loads server banners for a logged-in user, or the
	 * bundled first banner otherwise.
	 */
	public void checkUserAndLoadBanners(){
		if(PreferenceHelper.getInstance().getUid() != userId){
			userId = PreferenceHelper.getInstance().getUid();
			houseCode = PreferenceHelper.getInstance().getHouseCode();
			if(userId >0){
				PushService.a(activity, "user_"+userId, MainActivity.class);
				if(houseCode >0){
					PushService.a(this, "zone_"+PreferenceHelper.getInstance().getInt("zone_id")+"_"+houseCode, MainActivity.class);
				}
				at.a().M();
			}
		}
		if(userId > 0){
			loadBanners();
		}else{
			setBanners(null , R.drawable.bn_first);
		}
	}
	
	/**
	 * Fetches the activities of the stored zone; BannerResponseListener receives the reply.
	 */
	public void loadBanners(){
		VolleyRequests.get(AppUtils.buildApiUrl("zone_activity?zone_id="+PreferenceHelper.getInstance().getInt("zone_id")),
				"banner", new BannerResponseListener(this, activity,true));
	}
	
	/**
	 * Moves the task to the background instead of finishing, so this instance and its receiver
	 * stay alive.
	 */
	@Override
	public void onBackPressed() {
		this.moveTaskToBack(true);
	}
	
}
