package com.calnetec.qicaijia;

import android.view.View;

/**
 * The header's back button (header_left) closes the screen.
 */
class ModifyInfoCloseListener implements View.OnClickListener {
    final ModifyInfoActivity activity;

    ModifyInfoCloseListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing goes through the activity's close method, not through finish directly.
        activity.close();
    }
}
