/*
 * On each dispatched message it closes the upload dialog if shown, rebuilds the images parameter
 * from the task's uploadResults, and opens a ConfirmDialog with the updated postParams.
 */
package com.calnetec.qicaijia;

import android.os.Handler;
import android.os.Message;

import com.calnetec.view.ConfirmDialog;

class SubmitResultHandler extends Handler {

    final TaskActivity activity;

    SubmitResultHandler(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
            activity.uploadDialog.dismiss();
        }
        // postParams must already exist, as TaskSubmitClickListener creates it; the images entry
        // set then is replaced with one built from the current uploadResults.
        activity.postParams.remove("images");

        StringBuffer idsBuffer = new StringBuffer();
        idsBuffer.append("[");
        for (int i = 0; i < activity.uploadResults.size(); i++) {
            idsBuffer.append(activity.uploadResults.get(i));
            idsBuffer.append(",");
        }
        idsBuffer.append("]");
        // Replacing ,] with ] drops the trailing comma: ids 7 and 9 give [7,9,] and then [7,9]; an
        // empty list stays [].
        String images = idsBuffer.toString().replace(",]", "]");
        activity.postParams.put("images", images);
        activity.confirmDialog = new ConfirmDialog(activity.activity,
                activity.postParams, activity.postAction,6);
        activity.confirmDialog.show();
        // dispatchMessage is overridden, so this work runs before the usual handleMessage
        // dispatch.
        super.dispatchMessage(msg);
    }

}
