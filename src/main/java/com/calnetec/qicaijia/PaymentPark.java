/*
 * Reloads the household's park data each time the screen comes to the front. onResume makes one of
 * two requests. If PreferenceHelper flags a failed car payment, it rechecks that payment by its
 * saved key. Otherwise it posts the zone id and house code to cars_location. Replies go to
 * PayResponseListener and PayErrorListener, or to PaymentParkCallback, and each of these is handed
 * this activity.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.model.Park;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the household's parking spaces; yizuParks and buiedParks hold the two park lists,
 * each shown in its own layout.
 */
public class PaymentPark extends BaseListActivity {

    /**
     * Set in onCreate and reset to null in onDestroy, so it is non-null only while this screen
     * exists.
     */
    public static PaymentPark currentInstance = null;

    private TextView addressText;
    List<Park> yizuParks;
    List<Park> buiedParks;
    LinearLayout yizuLayout;
    LinearLayout zuLayout;

    LinearLayout yizuLineLayout;
    LinearLayout buiedLineLayout;
    LinearLayout buiedLayout;

    private Fee fee = null;

    /**
     * Uses truncating division by 86400 seconds per day, so 90000 gives 1 and 86399 gives 0. A
     * null argument fails on unboxing, the exception is caught, and -1 is returned.
     */
    int toDays(Long seconds) {
        int days = -1;
        try {
            days = (int) (seconds / (24 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    View.OnClickListener clickListener = new PaymentParkNavClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        currentInstance = this;
        setContentView(R.layout.payment_park);
        addressText = (TextView) findViewById(R.id.tv_address);
        zuLayout = (LinearLayout) findViewById(R.id.li_zu);
        yizuLayout = (LinearLayout) findViewById(R.id.li_yizu);
        buiedLayout = (LinearLayout) findViewById(R.id.li_buied);
        yizuLineLayout = (LinearLayout) findViewById(R.id.line_yizu);
        buiedLineLayout = (LinearLayout) findViewById(R.id.line_buied);

        addressText.setText(PreferenceHelper.getInstance().getAddress());

        // Only the rent row and the rented-parks line row get the shared listener; the other
        // layouts found above get no click listener here.
        zuLayout.setOnClickListener(clickListener);
        yizuLineLayout.setOnClickListener(clickListener);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new PaymentParkBackClickListener(this));

        /**
         * 实例化费用Bean
         */
        fee = new Fee();

        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The failed-payment check comes first: while the flag is set, the park list is not loaded
        // on this resume.
        if (PreferenceHelper.getInstance().isParkPayFail()) {
            queryCarPayment(PreferenceHelper.getInstance().getPayBackParkKey());
        } else {
            loadParks();
        }
    }

    public void queryCarPayment(final String key) {
        showProgress();
        String url = AppUtils.buildApiUrl("paycar?key=" + key);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new PayResponseListener(this), new PayErrorListener(this));
        // The request is tagged "payBack", the same tag PaymentWater uses for its own payment
        // query.
        AppController.getInstance().addToRequestQueueWithTag(request, "payBack");
    }


    public void loadParks() {
        String url = AppUtils.buildApiUrl("cars_location");
        Map<String, String> params = new HashMap<String, String>();
        // Each value is joined with "" so it is sent as a string; the zone id is read as an int,
        // so zone 7 goes out as "7".
        params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
        VolleyRequests.post(url, "str_obj_bills_month", params, new PaymentParkCallback(this, activity));
    }

}
