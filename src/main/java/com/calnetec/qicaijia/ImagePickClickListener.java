/*
 * Opens an image viewer over the task's picked photos, starting at the photo whose thumbnail was
 * tapped.
 */
package com.calnetec.qicaijia;

import android.view.View;

import com.calnetec.image.ImageViewer;


class ImagePickClickListener implements View.OnClickListener {

    final TaskActivity activity;

    ImagePickClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Paths are collected on each click, so the viewer gets the current upload list.
        String[] images = new String[activity.uploadFiles.size()];
        for (int i = 0; i < activity.uploadFiles.size(); i++) {
            images[i] = activity.uploadFiles.get(i).getAbsolutePath();
        }
        // Thumbnail ids map to zero-based positions, so upload_pic2 opens at 1 and upload_pic5 at
        // 4; any unlisted view opens at 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.upload_pic2:
                index = 1;
                break;
            case R.id.upload_pic3:
                index = 2;
                break;
            case R.id.upload_pic4:
                index = 3;
                break;
            case R.id.upload_pic5:
                index = 4;
                break;
            default:
                break;
        }
        ImageViewer.show(activity.activity, images, index);

    }

}
