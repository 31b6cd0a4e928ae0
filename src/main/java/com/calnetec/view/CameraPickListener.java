/*
 * Starts a camera capture for the photo picker dialog using the output URI from the pick options,
 * then closes the dialog. The request code depends on which activity opened the dialog, so that
 * activity's result handler can tell capture results apart.
 */
package com.calnetec.view;

import android.content.Intent;
import android.view.View;

import com.calnetec.picker.BitmapLoader;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.qicaijia.ModifyInfoActivity;

/**
 * 相机选图片的监听类
 * 
 */
class CameraPickListener implements View.OnClickListener {

    final PhotoPickerDialog owner;

    final ImagePickOptions config;

    CameraPickListener(PhotoPickerDialog owner, ImagePickOptions config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        Intent i = BitmapLoader.createCaptureIntent(config.outputUri);
        // The modify-info screen has its own capture request code.
        if (owner.activity.getLocalClassName().equals(
                ModifyInfoActivity.class.getSimpleName()))
            owner.activity
                    .startActivityForResult(i, BitmapLoader.REQUEST_CAPTURE_MODIFY);
        else
            owner.activity.startActivityForResult(i,
                    BitmapLoader.REQUEST_CAPTURE);
        // Dismissal follows the launch, because the dialog's activity is needed as the launcher
        // above.
        owner.dialog.dismiss();
    }

}
