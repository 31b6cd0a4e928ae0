/*
 * Saves the owner type when the type spinner changes. Position 0 maps to type 2 and any other
 * position maps to type 1. The owner fields are shown according to the position, and saveUserInfo
 * sends the type with a success toast.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.AdapterView;

class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProfileLoadCallback owner;

    TypeSpinnerListener(ProfileLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // pendingRequestType must be set before saveUserInfo, because TypeUpdateResponseListener
        // reads it when the reply arrives and stores it in preferences.
        owner.activity.pendingRequestType = 2;
        if (position == 0) {
            owner.activity.setOwnerFieldsVisible(position);
            owner.activity.pendingRequestType = 2;
        } else {
            owner.activity.setOwnerFieldsVisible(position);
            owner.activity.pendingRequestType = 1;
        }
        owner.activity.saveUserInfo(owner.activity.pendingRequestType, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
