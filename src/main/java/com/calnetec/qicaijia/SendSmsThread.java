/*
 * Runs the code-sending call off the main thread and posts the outcome to the activity's
 * codeHelper handler. The bundle carries result 1 only when the call returns without AVException;
 * otherwise it stays empty, which Bundle.getInt reads as 0.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.os.Message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;

class SendSmsThread extends Thread {
	
	final RegActivity activity;
	
	SendSmsThread(RegActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        try {
            AVOSCloud.a(activity.mobile,
                activity.getResources().getString(R.string.app_name), "注册", 10);
            bundle.putInt("result", 1);
        } catch (AVException ave) {

        }
        msg.setData(bundle);
        activity.codeHelper.sendMessage(msg);
    }

}
