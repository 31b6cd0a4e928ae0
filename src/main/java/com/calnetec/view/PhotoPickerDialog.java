/*
 * Provides a chooser dialog with gallery, camera and cancel buttons, anchored near the bottom of
 * the screen. The constructor builds the dialog once and passes itself to the three listeners. The
 * listeners read its package-private activity and dialog fields to launch the pick and to close
 * the dialog. show() sets the window's size and position only after the dialog is shown.
 */
package com.calnetec.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.picker.ImagePickOptions;
import com.calnetec.qicaijia.R;
import com.calnetec.util.PreferenceHelper;

public class PhotoPickerDialog {

    /**
     * Package-private so the pick and cancel listeners can dismiss it directly.
     */
    Dialog dialog;

    /**
     * Package-private so the listeners can launch activities from it and compare its class name.
     */
    Activity activity;

    public PhotoPickerDialog(Activity activity, ImagePickOptions config) {
        this.activity = activity;
        dialog =
                new Dialog(this.activity, R.style.mask_dialog);
        LinearLayout view =
                (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.dialog_photo, null);
        TextView selectPhoto = (TextView) view.findViewById(R.id.tv_left);
        TextView takePhoto = (TextView) view.findViewById(R.id.tv_right);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new DialogCancelListener(this));
        selectPhoto.setOnClickListener(new GalleryPickListener(this, config));
        takePhoto.setOnClickListener(new CameraPickListener(this, config));
        LinearLayout.LayoutParams dialogParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The content asks for full size here. The window's real width and offset are set in
        // show().
        dialog.setContentView(view, dialogParams);
        // Tapping outside the dialog closes it without running any listener.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        // Window attributes are changed after show(). For example, a stored width of 1080 gives a
        // 1040 px window placed 20 px above the bottom edge.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.y = 20;
        // 40 px narrower than the stored screen width, 20 px above the bottom edge.
        p.width = PreferenceHelper.getInstance().getAndroidWidth() - 40;
        dialog.getWindow().setAttributes(p);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
