/*
 * Builds a confirmation dialog from the dialog_confirm layout in one of four ways: a typed submit
 * prompt whose confirm button posts params to url, a caller-titled prompt that stores a callback
 * and passes content to its confirm listener, a centered certification prompt, and a centered
 * payment-success notice. Each constructor looks up its views, sets texts and visibility, and
 * attaches listener classes that keep a reference back to this dialog. The submit path reads
 * params, url, type, activity and dialog directly. The last two constructors show the dialog
 * themselves, while the first two wait for show().
 */
package com.calnetec.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;
import com.calnetec.util.PreferenceHelper;

import java.util.Map;

/**
 * 弹出层,二次确认(如确认报修)
 */
public class ConfirmDialog {
	/**
	 * Request body posted by ConfirmSubmitListener; the map is stored as given.
	 */
	Map<String, String> params;
	Activity activity;
	/**
	 * Set only by the title/content constructor and null otherwise.
	 */
	PickerCallback callback;
	/**
	 * Relative path that ConfirmSubmitListener turns into a full URL.
	 */
	String url;
	// 1:确认提交表扬 2:确认提交投诉 3:评分 4:意见建议 5:咨询 6:报修 7:评价 8:已经完成 9:签收
	int type;
	/**
	 * The inner window, assigned only in the constructors, so show() and dismiss() always act on
	 * the same instance.
	 */
	Dialog dialog;

	public ConfirmDialog(Activity ac, Map<String, String> params, String url, int type) {
		this.activity = ac;
		dialog = new Dialog(ac, R.style.mask_dialog);
		this.params = params;
		this.url = url;
		this.type = type;

		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_confirm, null);
		TextView cannel = (TextView) root.findViewById(R.id.win_cannel);
		TextView title_tv = (TextView) root.findViewById(R.id.win_title);
		cannel.setOnClickListener(new ConfirmCancelListener(this));
		// A type outside 1 to 9 leaves the title at the layout's own text.
		if (this.type == 1) {
			title_tv.setText("确认提交您的表扬");
		} else if (this.type == 2) {
			title_tv.setText("确认提交您的投诉");
		} else if (this.type == 3) {
			title_tv.setText("确认提交您的评分");
		} else if (this.type == 4) {
			title_tv.setText("确认提交您的意见建议");
		} else if (this.type == 5) {
			title_tv.setText("确认提交您的咨询");
		} else if (this.type == 6) {
			title_tv.setText("确认提交您的报修");
		} else if (this.type == 7) {
			title_tv.setText("确认提交您的评价");
		} else if (this.type == 8) {
			title_tv.setText("确认维修已经完成");
		} else if (this.type == 9) {
			title_tv.setText("确认签收你的快递");
		}

		TextView btn_tv = (TextView) root.findViewById(R.id.win_sure);
		// The button is passed along so the listener can disable it while the request runs.
		btn_tv.setOnClickListener(new ConfirmSubmitListener(this, btn_tv));

		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
	}

	public ConfirmDialog(Activity ac, String title, String content, Map<String, String> params, PickerCallback callback) {
		this.activity = ac;
		this.callback = callback;
		this.params = params;
		dialog = new Dialog(ac, R.style.mask_dialog);

		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_confirm, null);
		TextView title_tv = (TextView) root.findViewById(R.id.win_title);
		TextView cannel = (TextView) root.findViewById(R.id.win_cannel);
		View more_tv = root.findViewById(R.id.tv_more);
		// The extra line under the title is hidden here and in the two centered variants, but
		// stays visible for typed prompts.
		more_tv.setVisibility(View.GONE);
		title_tv.setText(title);
		cannel.setOnClickListener(new CallbackCancelListener(this));
		TextView btn_tv = (TextView) root.findViewById(R.id.win_sure);
		btn_tv.setOnClickListener(new SubmitClickListener(this, btn_tv, content));

		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
	}

	/**
	 * Certification prompt, shown at once and centered; the user id is handed on to
	 * EditInfoClickListener.
	 */
	public ConfirmDialog(Activity ac, int uid) {
		activity = ac;
		dialog = new Dialog(ac, R.style.mask_dialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_confirm, null);
		LinearLayout line = (LinearLayout) root.findViewById(R.id.li_confirm);
		// A horizontal inset in pixels, since setPadding takes raw pixel values.
		line.setPadding(40, 0, 40, 0);
		TextView title = (TextView) root.findViewById(R.id.win_title);
		TextView cannel = (TextView) root.findViewById(R.id.win_cannel);
		View more = root.findViewById(R.id.tv_more);
		more.setVisibility(View.GONE);
		title.setText("认证通过后才能使用哦~");
		cannel.setText("以后再说");
		cannel.setOnClickListener(new DialogDismissListener(this));
		TextView btn_tv = (TextView) root.findViewById(R.id.win_sure);
		btn_tv.setText("去认证");
		btn_tv.setOnClickListener(new EditInfoClickListener(this, uid));
		// Shown before the content view and window attributes are set, so the caller does not need
		// to call show(). Calling show() later would reset the width to MATCH_PARENT.
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The width leaves 50 pixels of margin: if getAndroidWidth returns 1080, the dialog
		// becomes 1030 wide.
		lp.width = PreferenceHelper.getInstance().getAndroidWidth() - 50;
		dialog.getWindow().setAttributes(lp);
	}

	public ConfirmDialog(Activity ac) {
		activity = ac;
		dialog = new Dialog(ac, R.style.mask_dialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_confirm, null);
		LinearLayout line = (LinearLayout) root.findViewById(R.id.li_confirm);
		line.setPadding(40, 0, 40, 0);
		TextView title = (TextView) root.findViewById(R.id.win_title);
		TextView cannel = (TextView) root.findViewById(R.id.win_cannel);
		View more = root.findViewById(R.id.tv_more);
		more.setVisibility(View.GONE);
		title.setText("您已成功支付");
		// The cancel text is removed, which leaves the confirm button as the single action.
		cannel.setVisibility(View.GONE);
		TextView btn_tv = (TextView) root.findViewById(R.id.win_sure);
		btn_tv.setText("确定");
		btn_tv.setOnClickListener(new OpenMainClickListener(this));
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setFeatureDrawableAlpha(0, 0);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = PreferenceHelper.getInstance().getAndroidWidth() - 50;
		dialog.getWindow().setAttributes(lp);
	}

	public void show() {
		try {
			// Skips a finishing activity. Any exception, including the NullPointerException raised
			// once SubmitResponseListener has cleared activity, is printed instead of thrown.
			if (null != dialog && !activity.isFinishing()) {
				dialog.show();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismiss() {
		try {
			// Same guard as show(): a finishing activity's dialog is left as it is.
			if (null != dialog && !activity.isFinishing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
