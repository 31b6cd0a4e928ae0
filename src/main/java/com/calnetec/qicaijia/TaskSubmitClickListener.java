/*
 * Validates and submits a new task from TaskActivity. It derives the problem and type codes from
 * the two spinners, checks the visit time and description, then fills activity.postParams with
 * user, device, house and image data. If uploads are still outstanding it shows a wait dialog and
 * sets submitPending instead of confirming; otherwise it opens the ConfirmDialog directly.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Spinner;

import com.calnetec.AppController;
import com.calnetec.model.TaskType;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.view.ConfirmDialog;

import java.util.HashMap;
import java.util.List;

class TaskSubmitClickListener implements View.OnClickListener {

    final TaskActivity activity;
    final Spinner categorySpinner;
    final List taskTypes;
    final Spinner typeSpinner;

    TaskSubmitClickListener(TaskActivity activity, Spinner categorySpinner,
                            List taskTypes, Spinner typeSpinner) {
        this.activity = activity;
        this.categorySpinner = categorySpinner;
        this.taskTypes = taskTypes;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onClick(View v) {
        // The problem code is 100 times the one-based category position, so the third category
        // (position 2) gives 300.
        int problem = 100 * (categorySpinner.getSelectedItemPosition() + 1);
        // taskTypes holds one list of TaskType per category, so the type spinner position indexes
        // into the list for the selected category; pid is that entry's code.
        int pid = ((TaskType) ((List) taskTypes.get(categorySpinner.getSelectedItemPosition())).get(typeSpinner.getSelectedItemPosition())).getCode();
        String desc = activity.descEdit.getText().toString();
        // A visit time is required only when needsVisitTime is set, and this check runs before the
        // description checks.
        if (activity.needsVisitTime
            && AppUtils.isBlank(activity.visitTime)) {
            AppController.showToast(activity.activity,
                "请选择预约维修时间");
            return;
        }
        // Uploaded ids are joined into a bracketed list such as [12,15]; the replace drops the
        // trailing comma.
        StringBuffer idsBuffer = new StringBuffer();
        idsBuffer.append("[");
        for (int i = 0; i < activity.uploadResults.size(); i++) {
            idsBuffer.append(activity.uploadResults.get(i));
            idsBuffer.append(",");
        }
        idsBuffer.append("]");
        String images = idsBuffer.toString().replace(",]", "]");
        if (AppUtils.isBlank(desc)) {
            AppController.showToast(activity.activity,
                "请输入反馈内容");
        } else if (desc.length() < 5) {
            AppController.showToast(activity.activity,
                "反馈内容太短,请尽量详细一些!");
        } else {
            // A new map is built on each valid submit, so values from an earlier attempt do not
            // carry over.
            activity.postParams = new HashMap<String, String>();
            activity.postParams.put("uid", String.valueOf(activity.userId));
            activity.postParams.put("device", activity.deviceId);
            activity.postParams.put("images", images);
            activity.postParams.put("problem", String.valueOf(problem));
            activity.postParams.put("type", String.valueOf(pid));
            if (activity.needsVisitTime) {
                activity.postParams.put("delay_time", activity.visitTime);
            }
            activity.postParams.put("content", desc);
            activity.postParams.put("name",
                PreferenceHelper.getInstance().getName());
            // Concatenating with an empty string turns the stored ints into parameter text.
            activity.postParams.put("zone_id", ""
                + PreferenceHelper.getInstance().getInt("zone_id"));
            activity.postParams.put("house_id", ""
                + PreferenceHelper.getInstance().getInt("hid"));
            activity.postParams.put("house_code", ""
                + PreferenceHelper.getInstance().getHouseCode());
            // Uploads are outstanding when finished plus failed ones fall short of picCount, e.g.
            // 3 pictures with 1 done and 1 failed gives 2 < 3.
            if (activity.uploadResults.size() + activity.failedUploads < activity.picCount) {
                activity.uploadDialog = new ProgressDialog(activity.activity);
                if (AppController.getInstance().isNetworkConnected()) {
                    activity.uploadDialog.setMessage("请稍等");
                    activity.uploadDialog.setCanceledOnTouchOutside(false);
                    // submitPending is set only when online, so the offline dialog just reports
                    // the network problem without marking a submit as pending.
                    activity.submitPending = true;
                } else {
                    activity.uploadDialog.setMessage("网络异常");
                }
                activity.uploadDialog.show();

            } else {
                // Every picture is accounted for, so the confirmation opens at once with the
                // params just built.
                activity.confirmDialog = new ConfirmDialog(activity,
                    activity.postParams, activity.postAction,6);
                activity.confirmDialog.show();
            }
        }
    }

}
