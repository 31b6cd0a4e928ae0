/*
 * Starts a gallery pick for the photo picker dialog and then closes it. Two checks set the
 * request. If the opening activity is ModifyInfoActivity, true goes to createPickIntent and a
 * modify code is used. On KITKAT and later the codes come from getters, while older versions use
 * constants. That gives four possible request codes, and the opening activity's result handler
 * must match whichever one applies.
 */
package com.calnetec.view;

import android.os.Build;
import android.view.View;

import com.calnetec.picker.BitmapLoader;
import com.calnetec.picker.ImagePickOptions;
import com.calnetec.qicaijia.ModifyInfoActivity;

/**
 * 图库选图片的监听类
 * 
 */
class GalleryPickListener implements View.OnClickListener {

    final PhotoPickerDialog owner;

    final ImagePickOptions config;

    GalleryPickListener(PhotoPickerDialog owner, ImagePickOptions config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        // On KITKAT and later the request codes come from BitmapLoader.get...RequestCode(); older
        // versions use the plain pick codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The activity's local class name is compared with ModifyInfoActivity's simple name. A
            // match selects the modify intent and the modify code, and anything else gets the
            // plain ones.
            if (owner.activity.getLocalClassName().equals(
                    ModifyInfoActivity.class.getSimpleName()))
                owner.activity.startActivityForResult(BitmapLoader
                        .createPickIntent(config, true), BitmapLoader.getModifyPickRequestCode());
            else
                owner.activity.startActivityForResult(BitmapLoader
                        .createPickIntent(config, false), BitmapLoader.getPickRequestCode());
        } else
            if (owner.activity.getLocalClassName().equals(
                    ModifyInfoActivity.class.getSimpleName()))
                owner.activity.startActivityForResult(BitmapLoader
                        .createPickIntent(config, true), BitmapLoader.REQUEST_PICK_MODIFY);
            else
                owner.activity.startActivityForResult(BitmapLoader
                        .createPickIntent(config, false), BitmapLoader.REQUEST_PICK);
        // Dismissal follows the launch, the same order the camera listener uses.
        owner.dialog.dismiss();
    }

}
