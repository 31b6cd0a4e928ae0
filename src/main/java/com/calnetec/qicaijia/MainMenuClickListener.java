/*
 * Routes taps on MainActivity's menu tiles by view id. Most tiles follow one pattern: a logged-out
 * user (userId of 0 or less) is sent to getEntryIntent, and a logged-in user must first pass
 * checkVerified, which ends the handler when it returns true, before the target screen opens.
 * Tiles differ in whether they pass uid or other extras and in whether they start through
 * AppUtil's animation helpers or a plain startActivity.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.util.AppUpdater;
import com.calnetec.util.AppUtil;

class MainMenuClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainMenuClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_consult:
			// 咨询
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						ChatActivity.class);
				// The user id and the entry flag reach ChatActivity through its static fields
				// rather than intent extras, so they are set before the activity starts.
				ChatActivity.uid = activity.userId;// 设置当前登录用户的id
				ChatActivity.fromMain = true;// 页面从首页进入
				// REORDER_TO_FRONT brings an existing ChatActivity forward instead of creating
				// another.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AppUtil.startActivityWithAnim(activity.activity, intent);
			} else {
				// 未登录
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}
			break;
		case R.id.line_appraisal:
			// 评价
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						ApprpostCenterActivity.class);
				intent.putExtra("uid", activity.userId);
				// A fixed type of 0 is sent next to uid; how it is read is up to
				// ApprpostCenterActivity.
				intent.putExtra("type", 0);
				AppUtil.startActivityWithAnim(activity.activity, intent);
			} else {
				// 未登录
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}
			break;
		case R.id.line_bag:
			// 包裹
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						BagCenterActivity.class);
				// This tile starts both its target and the entry screen with plain startActivity,
				// so AppUtil's transition is not applied here.
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_task:
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						TaskActivity.class);
				intent.putExtra("uid", activity.userId);
				AppUtil.startActivityWithAnim(activity.activity, intent);
			} else {
				// 未登录
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}
			break;
		case R.id.line_through:
			// 过户
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						ThroughActivity.class);
				intent.putExtra("uid", activity.userId);
				AppUtil.startActivityWithAnim(activity.activity, intent);
			} else {
				// 未登录
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}
			break;
		case R.id.line_jiaofei:
			// 缴费
			if (activity.userId > 0) {
				// No uid extra is added, so PaymentFirst gets only the class from this intent; the
				// water and parking tiles below behave the same way.
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						PaymentFirst.class);
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_water:
			if (activity.userId > 0) {
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						PaymentWater.class);
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_park:
			// 停车费缴费
			if (activity.userId > 0) {
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						PaymentPark.class);
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_inout:
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						AccountActivity.class);
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_vote:
			// 投票
			if (activity.userId > 0) {
				// 已登录
				if (activity.checkVerified()) {
					return;
				}
				Intent intent = new Intent(activity.activity,
						VoteActivity.class);
				// Unlike the payment tiles, the vote screen receives uid.
				intent.putExtra("uid", activity.userId);
				activity.startActivity(intent);
			} else {
				// 未登录
				activity.startActivity(activity.getEntryIntent());
			}
			break;
		case R.id.line_more:
			// 更多
			AppUpdater.getInstance(activity.activity)
					.requestUpdateInfo("新功能尽请期待");
			break;
		case R.id.line_circle:
			// 小区广场
			if (activity.userId > 0) {
				Intent intent = new Intent(activity.activity,
						NeibCircleActivity.class);
				intent.putExtra("uid", activity.userId);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				AppUtil.startActivityNoAnim(activity.activity, intent);
			} else {
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}

			break;
		case R.id.line_home:
			// 我的家
			if (activity.userId > 0) {
				Intent intent = new Intent(activity.activity,
						HomeActivity.class);
				intent.putExtra("uid", activity.userId);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AppUtil.startActivityNoAnim(activity.activity, intent);
			} else {
				AppUtil.startActivityWithAnim(activity.activity,
						activity.getEntryIntent());
			}
			break;
		case R.id.li_notice:

			// Notices also skip checkVerified and pass no extras.
			if (activity.userId > 0) {
				// 已登录
				Intent intent = new Intent(activity.activity,
						NoteActivity.class);
				activity.startActivity(intent);
			} else {
				activity.startActivity(activity.getEntryIntent());
			}

			break;
		// Ids not listed above do nothing.
		default:
			break;
		}
	}

}
