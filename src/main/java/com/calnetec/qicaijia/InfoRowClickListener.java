/*
 * Click handler for the profile rows. It blocks all edits while certification is pending (status
 * 1) or finished (status 2). Otherwise it opens ModifyDetailActivity for the tapped row, passing a
 * field type key and the row's current text. The result comes back to the activity through the
 * request code.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.view.View;

import com.calnetec.AppController;

class InfoRowClickListener implements View.OnClickListener {
    final ModifyInfoActivity activity;

    InfoRowClickListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Any status other than 1 or 2, including 0, allows editing.
        if (activity.status == 1) {
            AppController.getInstance().showMessage("认证中，请耐心等待~");
        } else if (activity.status == 2) {
            AppController.getInstance().showMessage("已认证无法修改");
        } else {
            Intent intent;
            // Request codes are 1 name, 2 address, 3 hoster and 4 relationship. This is the same
            // order as the keys array in ProfileUpdateRequest. A view id not listed here does
            // nothing.
            switch (v.getId()) {
                case R.id.li_name:
                    intent = new Intent(activity.activity, ModifyDetailActivity.class);
                    intent.putExtra("type", "name");
                    intent.putExtra("value", activity.nameText.getText().toString());
                    activity.startActivityForResult(intent, 1);
                    break;
                case R.id.li_name_yezhu:
                    intent = new Intent(activity.activity, ModifyDetailActivity.class);
                    intent.putExtra("type", "hoster");
                    intent.putExtra("value", activity.ownerNameText.getText().toString());
                    activity.startActivityForResult(intent, 3);
                    break;
                case R.id.li_guanxi:
                    intent = new Intent(activity.activity, ModifyDetailActivity.class);
                    intent.putExtra("type", "re");
                    intent.putExtra("value", activity.relationText.getText().toString());
                    activity.startActivityForResult(intent, 4);
                    break;
                // ProfileLoadCallback attaches this listener to mobileText, and that row only ever
                // shows "手机号无法修改", even before certification.
                case R.id.ext_mobile:
                    AppController.getInstance().showMessage("手机号无法修改");
                    break;
                case R.id.li_address:
                    intent = new Intent(activity.activity, ModifyDetailActivity.class);
                    intent.putExtra("type", "address");
                    intent.putExtra("value", activity.addressText.getText().toString());
                    activity.startActivityForResult(intent, 2);
                    break;
            }
        }
    }
}
