package com.calnetec.qicaijia;

import android.view.View;

/**
 * The save button hands straight off to submit on the activity.
 */
class SaveClickListener implements View.OnClickListener {
    final ModifyInfoActivity activity;

    SaveClickListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
