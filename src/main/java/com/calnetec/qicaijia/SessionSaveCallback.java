/*
 * Callback holding a MainActivity. When its b method gets a null AVException, it saves the string
 * from com.avos.avoscloud.at.a().b() through PreferenceHelper.saveInstallationId; a non-null
 * exception leaves the stored value unchanged.
 */
package com.calnetec.qicaijia;

import com.avos.avoscloud.AVException;
import com.calnetec.util.PreferenceHelper;

class SessionSaveCallback extends com.avos.avoscloud.kn {

	final MainActivity activity;

	SessionSaveCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(AVException exception) {
		if (exception == null) {

			// 获取当前 installation 的唯一标示
			String installationId = com.avos.avoscloud.at.a().b();
			PreferenceHelper.getInstance().saveInstallationId(installationId);
		}
	}

}
