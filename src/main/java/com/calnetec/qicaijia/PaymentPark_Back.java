/*
 * Shows the activity_paycar layout with a back header, and keeps itself in ActivityRegistry from
 * onCreate until onDestroy.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.widget.LinearLayout;

public class PaymentPark_Back extends BaseListActivity {

    private String pendingValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paycar);
        activity = this;
        // Registered right after activity is set, so the same object is later passed to unregister
        // in onDestroy.
        ActivityRegistry.getInstance().register(activity);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new PaymentPark_BackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(activity);
    }

}
