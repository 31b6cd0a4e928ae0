/*
 * Closes the confirm dialog and opens ModifyInfoActivity for the given user id, passing status 0
 * as an extra alongside "uid".
 */
package com.calnetec.view;

import android.content.Intent;
import android.view.View;

import com.calnetec.qicaijia.ModifyInfoActivity;

/**
 * 跳转到个人资料页面
 */
class EditInfoClickListener implements View.OnClickListener {

    final ConfirmDialog owner;

    final int uid;

    EditInfoClickListener(ConfirmDialog owner, int uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first. The dialog's activity is then used both as the intent's context and as
        // the launcher.
        owner.dialog.dismiss();
        Intent i = new Intent(owner.activity, ModifyInfoActivity.class);
        i.putExtra("uid", uid);
        i.putExtra("status", 0);
        owner.activity.startActivity(i);
    }

}
