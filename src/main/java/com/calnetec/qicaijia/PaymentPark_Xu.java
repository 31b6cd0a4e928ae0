/*
 * Renews an existing parking space that arrives in the Intent as a Park, together with an "iszu"
 * flag. onCreate shows the park's number, car number and expiry date, then splits that date into
 * year, month and day. onResume fetches the zone's prices through XuFeeCallback. updateTotal turns
 * a month count into amount and a new end date. submitPayment posts amount to cars_pay, and
 * XuPayCallback carries the fee id.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.model.Park;
import com.calnetec.util.AppUtils;
import com.calnetec.util.DateUtil;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 续费月租车
 */
public class PaymentPark_Xu extends BaseListActivity {

    public static PaymentPark_Xu currentInstance = null;

    private int year, month, day;
    private TextView addressText;
    private TextView numText;
    private TextView carNumText;
    private TextView expireText;
    private LinearLayout yearLayout;
    private LinearLayout monthLayout;
    private LinearLayout numLayout;
    TextView parkFeeText;
    TextView laterFeeText;
    private TextView totalText;
    TextView monthCountText;
    LinearLayout chooseLayout;

    ImageView yearIcon;
    ImageView monthIcon;
    ImageView increaseButton;
    ImageView decreaseButton;
    Button payButton;

    /**
     * Whole-unit prices read by updateTotal: a count of 12 uses yearlyPrice, any other count uses
     * monthlyPrice.
     */
    int monthlyPrice;
    int yearlyPrice;
    int amount;
    /**
     * Starts as the current expiry text and is replaced by updateTotal with the new end date;
     * endTimestamp holds that new end in seconds.
     */
    String endDate;
    Long endTimestamp;

    Fee fee = null;

    boolean isZu = false;
    Park park;

    /**
     * 更新金额
     *
     * @param months
     */
    void updateTotal(int months) {
        // Twelve months are charged at the yearly price rather than as twelve monthly ones, and
        // the end date moves 11 months on. With monthlyPrice 100 and yearlyPrice 1000, 3 months
        // gives ￥300 and a shift of 2 months, while 12 months gives ￥1000. A count of 0 gives ￥0
        // and a shift of -1.
        if (months == 12) {
            amount = yearlyPrice;
            endDate = addMonthsAndFormat(year, month, day, 11);
        } else {
            amount = monthlyPrice * months;
            endDate = addMonthsAndFormat(year, month, day, months - 1);
        }
        totalText.setText("￥" + amount);
    }

    View.OnClickListener clickListener = new XuButtonListener(this);

    void fillFee(String title, String number, String id, float total) {
        fee.setTitle(title);
        fee.setNumber(number);
        fee.setId(id);
        fee.setTotal(total);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        currentInstance = this;

        setContentView(R.layout.payment_park_xu);
        Intent intent = getIntent();
        // Defaults to false when the extra is missing; when true, the number row is hidden further
        // down.
        isZu = intent.getBooleanExtra("iszu", false);
        // park must be present, because its getters are called unconditionally below; a missing
        // extra makes onCreate fail.
        park = (Park) intent.getSerializableExtra("park");
        yearLayout = (LinearLayout) findViewById(R.id.li_year);
        monthLayout = (LinearLayout) findViewById(R.id.li_month);
        numLayout = (LinearLayout) findViewById(R.id.li_num);
        chooseLayout = (LinearLayout) findViewById(R.id.line_choose);
        addressText = (TextView) findViewById(R.id.tv_address);
        numText = (TextView) findViewById(R.id.tv_num);
        carNumText = (TextView) findViewById(R.id.tv_carnum);
        expireText = (TextView) findViewById(R.id.tv_expirce);

        yearIcon = (ImageView) findViewById(R.id.iv_year);
        monthIcon = (ImageView) findViewById(R.id.iv_month);
        increaseButton = (ImageButton) findViewById(R.id.iv_jia);
        decreaseButton = (ImageButton) findViewById(R.id.iv_jian);
        monthCountText = (TextView) findViewById(R.id.et_mnum);
        parkFeeText = (TextView) findViewById(R.id.tv_parkfee);
        laterFeeText = (TextView) findViewById(R.id.tv_laterfee);
        totalText = (TextView) findViewById(R.id.tv_total);
        payButton = (Button) findViewById(R.id.btn_pay);
        addressText.setText(PreferenceHelper.getInstance().getAddress());

        yearLayout.setOnClickListener(clickListener);
        monthLayout.setOnClickListener(clickListener);
        increaseButton.setOnClickListener(clickListener);
        decreaseButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);

        numText.setText(park.getNum());
        carNumText.setText(park.getCar_num());

        // getTime() is multiplied by 1000 before formatting, the same scale that
        // addMonthsAndFormat reverses when it divides milliseconds by 1000.
        endDate = DateUtil.formatTimestampDate(park.getTime() * 1000);
        expireText.setText(endDate);

        // Expects the date as three slash-separated numbers. If a part is missing or not a number,
        // the exception is printed and any field not yet parsed keeps its previous value, which is
        // 0 on a fresh screen.
        String[] dateParts = endDate.split("/");
        try {
            year = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]);
            day = Integer.parseInt(dateParts[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isZu) {
            numLayout.setVisibility(View.GONE);
        }

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new XuBackClickListener(this));

        /**
         * 实例化费用Bean
         */
        fee = new Fee();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prices are requested on every resume, so returning to this screen fetches them again.
        loadPrices();
    }

    Handler payHandler = new XuHandler(this);

    /**
     * Only the date fields are set, so the current time of day stays in the result, and add may be
     * negative. As a side effect, endTimestamp receives the resulting instant in seconds.
     */
    public String addMonthsAndFormat(int year, int month, int day, int add) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.add(Calendar.MONTH, add);
        Date date = calendar.getTime();
        endTimestamp = date.getTime() / 1000;
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        String endStr = df.format(date);
        AppController.getInstance();
        AppController.log(endStr);
        return endStr;
    }

    public void submitPayment(final String feeId) {
        String url = AppUtils.buildApiUrl("cars_pay");
        Map<String, String> params = new HashMap<String, String>();
        params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
        // amount is sent as plain int text, for example "300".
        params.put("money", "" + amount);

        VolleyRequests.post(url, "bills_parts", params,
                new XuPayCallback(this, activity, true, feeId));
    }

    public void loadPrices() {

        String queryPath = "zone?id=" + PreferenceHelper.getInstance().getInt("zone_id");
        String url = AppUtils.buildApiUrl(queryPath);
        VolleyRequests.get(url, "str_obj_bills_month", new XuFeeCallback(this, activity));
    }
}
