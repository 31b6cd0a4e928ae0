/*
 * Saves the sex whenever the sex spinner selection changes. Position 0 sends sex 1 and position 1
 * sends sex 2, with the activity's uid, through submitUserInfo with a success toast requested.
 */
package com.calnetec.qicaijia;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

class SexSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProfileLoadCallback owner;

    SexSpinnerListener(ProfileLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(owner.activity.uid));
        params.put("sex", String.valueOf(position + 1));
        owner.activity.submitUserInfo(params, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
