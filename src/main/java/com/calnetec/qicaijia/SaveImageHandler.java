/*
 * Turns the result codes posted by SaveImageRunnable into toasts. Message 1 shows a save-success
 * text, 2 shows a save-failure text, and any other code shows nothing.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.AppController;

class SaveImageHandler extends Handler {
	
	final ThroughDetailActivity activity;
	
	SaveImageHandler(ThroughDetailActivity activity){
		this.activity =activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AppController.getInstance().showMessage("保存图片成功");
			break;
		case 2:
			AppController.getInstance().showMessage("保存图片失败");
			break;

		default:
			break;
		}
		// Still calls the base dispatch, so any callback or handleMessage also receives the
		// message.
		super.dispatchMessage(msg);
	}

}
