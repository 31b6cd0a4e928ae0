package com.calnetec.qicaijia;

import android.content.Context;

import com.android.volley.VolleyError;
import com.calnetec.AppController;
import com.calnetec.util.ImageCache;
import com.calnetec.util.VolleyCallback;

/**
 * Result of an avatar upload; the local cache is only written after the server accepts it.
 */
class AvatarUploadCallback extends VolleyCallback {
    final ModifyInfoActivity activity;

    AvatarUploadCallback(ModifyInfoActivity activity, Context context, boolean showSuccess) {
        super(context, showSuccess);
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        AppController.getInstance();
        AppController.showToast(activity.activity, "修改头像失败");
    }

    @Override
    public void onSuccess(String result) {
        // Caches the new bitmap under avatarUrl, so later displays of that URL show it without
        // downloading again; with no avatar stored yet ("") the file name would be the cache
        // folder itself.
        if (!activity.avatarUrl.equals(""))
        ImageCache.saveBitmap(activity.avatarBitmap, activity.avatarUrl);
        AppController.getInstance();
        AppController.showToast(activity.activity, "修改头像成功");
    }
}
