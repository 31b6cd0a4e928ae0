/*
 * Click handler that shows the two_code drawable in ImageViewer, using the AboutActivity's
 * activity field as the context.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;

class QrCodeClickListener implements View.OnClickListener {
    final AboutActivity activity;

    QrCodeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageViewer.show(activity.activity, R.drawable.two_code);
    }
}
