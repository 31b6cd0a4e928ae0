/*
 * Dispatches clicks on the home screen menu to the matching screen. Seven entries open only when
 * the activity's checkVerified returns false. Profile editing, feedback, the index and the
 * neighbourhood circle skip that check, and settings opens only for a positive userId. Index and
 * circle use REORDER_TO_FRONT, so an existing instance comes forward, and they start without
 * animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUtil;
import com.calnetec.util.PreferenceHelper;

/**
 * 监听菜单点击
 */
class HomeMenuClickListener implements View.OnClickListener {
	/**
	 * 传递参数
	 */
	final HomeActivity activity;
	
	/**
	 * 构造方法
	 */
	HomeMenuClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 设置回调
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.li_tasks_all:
				//查看任务中心
				if(!activity.checkVerified()) {
					Intent taskIntent = new Intent(activity.activity, TaskCenterActivity.class);
					taskIntent.putExtra("uid", activity.userId);
					taskIntent.putExtra("type", 0);
					activity.startActivity(taskIntent);
				}
				break;
			case R.id.line_modify:
				//编辑个人资料
				Intent modifyIntent = new Intent(activity.activity, ModifyInfoActivity.class);
				modifyIntent.putExtra("uid", activity.userId);
				// The edit screen gets the status stored in PreferenceHelper along with the uid.
				modifyIntent.putExtra("status", PreferenceHelper.getInstance().getStatus());
				AppUtil.startActivityWithAnim(activity.activity, modifyIntent);
				break;
			case R.id.li_consult:
				//咨询
				if(!activity.checkVerified()) {
					Intent chatIntent = new Intent(activity.activity, ChatActivity.class);
					// The user id and fromMain go to ChatActivity through its static fields rather
					// than as extras, so they are set before the start. REORDER_TO_FRONT brings an
					// open chat forward instead of stacking another.
					ChatActivity.uid = activity.userId;
					ChatActivity.fromMain = false;
					chatIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					activity.startActivity(chatIntent);
				}
				break;
			case R.id.li_appraisal:
				//我要估价
				if(!activity.checkVerified()) {
					Intent appraisal = new Intent(activity.activity, AppraisalCenterActivity.class);
					appraisal.putExtra("uid", activity.userId);
					activity.startActivity(appraisal);
				}
				break;
			case R.id.li_mybag:
				//打开我的包
				if(!activity.checkVerified()) {
					Intent bagIntent = new Intent(activity.activity, BagCenterActivity.class);
					activity.startActivity(bagIntent);
				}
				break;
			case R.id.li_mythrough:
				if(!activity.checkVerified()) {
					Intent thIntent = new Intent(activity.activity, ThroughListAcitivity.class);
					thIntent.putExtra("uid", activity.userId);
					activity.startActivity(thIntent);
				}
				break;
			case R.id.li_account:
				//我的账户
				if(!activity.checkVerified()) {
					Intent accountIntent = new Intent(activity.activity, MyAccountActivity.class);
					accountIntent.putExtra("uid", activity.userId);
					activity.startActivity(accountIntent);
				}
				break;
			case R.id.li_call:
				//呼叫服务
				if(!activity.checkVerified()) {
					// A check that passes with a userId of 0 or less leads to the login screen
					// instead of the call screen.
					if(activity.userId > 0) {
						Intent callIntent = new Intent(activity.activity, CallActivity.class);
						AppUtil.startActivityWithAnim(activity.activity, callIntent);
					} else {
						Intent loginIntent = new Intent(activity.activity, LoginActivity.class);
						AppUtil.startActivityWithAnim(activity.activity, loginIntent);
					}
				}
				break;
			case R.id.li_feedback:
				//投诉与反馈
				Intent feedbackIntent = new Intent(activity.activity, FeedbackListActivity.class);
				feedbackIntent.putExtra("uid", activity.userId);
				activity.startActivity(feedbackIntent);
				break;
			case R.id.li_setting:
				//点击设置
				if(activity.userId > 0) {
					Intent sIntent = new Intent(activity.activity, SettingActivity.class);
					AppUtil.startActivityWithAnim(activity.activity, sIntent);
				}
				break;
			case R.id.line_index:
				//返回首页
				Intent toindexIntent = new Intent(activity.activity, MainActivity.class);
				toindexIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AppUtil.startActivityNoAnim(activity.activity, toindexIntent);
				break;
			case R.id.line_circle:
				//返回邻里圈
				Intent cicIntent = new Intent(activity.activity, NeibCircleActivity.class);
				cicIntent.putExtra("uid", activity.userId);
				cicIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AppUtil.startActivityNoAnim(activity.activity, cicIntent);
				break;
			default:
				break;
		}
	}
}
