package com.calnetec.qicaijia;

import android.view.View;

/**
 * The header's back button (header_left) closes the screen.
 */
class SaveClickListener implements View.OnClickListener {
    final ModifyInfoActivity activity;

    SaveClickListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.close();
    }
}
