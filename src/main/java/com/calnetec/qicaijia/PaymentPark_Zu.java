/*
 * Rents a monthly space for a car entered as a plate in carNumInput. showConfirmDialog asks for
 * confirmation and hands the plate to PayConfirmClickListener. addCar posts the plate with the
 * zone id and house code to add_car, for ZuPayCallback. submitPayment posts amount to cars_pay for
 * ZuSubmitCallback. Prices are fetched again on each resume by ZuFeeCallback, and updateTotal
 * derives amount, endDate and endTimestamp from those prices and from year, month and day.
 */
package com.calnetec.qicaijia;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PaymentPark_Zu extends BaseListActivity {

    public static PaymentPark_Zu currentInstance = null;

    private TextView addressText;
    LinearLayout chooseLayout;
    private LinearLayout yearLayout;
    private LinearLayout monthLayout;
    ImageView yearIcon;
    ImageView monthIcon;
    ImageView increaseButton;
    ImageView decreaseButton;
    Button payButton;

    TextView parkFeeText;
    TextView laterFeeText;
    TextView monthCountText;
    private TextView totalText;

    /**
     * Whole-unit prices: updateTotal charges yearlyPrice for 12 months and monthlyPrice times the
     * count for any other number.
     */
    int monthlyPrice;
    int yearlyPrice;
    /**
     * carId is the id add_car returned; amount is the total that updateTotal sets and submitPayment
     * sends.
     */
    int carId, amount;
    /**
     * The start date that updateTotal counts from; onCreate leaves all three at their default of
     * 0.
     */
    int year, month, day;
    String endDate;
    Long timestamp;
    /**
     * Set as a side effect of each addMonthsAndFormat call, in seconds since the epoch.
     */
    Long endTimestamp;

    Fee fee = null;

    EditText carNumInput;

    View.OnClickListener clickListener = new ZuButtonListener(this);

    void fillFee(final String title, final String number, final String id, float total) {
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

        setContentView(R.layout.payment_park_zu);

        yearLayout = (LinearLayout) findViewById(R.id.li_year);
        monthLayout = (LinearLayout) findViewById(R.id.li_month);
        chooseLayout = (LinearLayout) findViewById(R.id.line_choose);
        addressText = (TextView) findViewById(R.id.tv_address);

        yearIcon = (ImageView) findViewById(R.id.iv_year);
        monthIcon = (ImageView) findViewById(R.id.iv_month);
        increaseButton = (ImageButton) findViewById(R.id.iv_jia);
        decreaseButton = (ImageButton) findViewById(R.id.iv_jian);
        carNumInput = (EditText) findViewById(R.id.et_carnum);
        monthCountText = (TextView) findViewById(R.id.et_mnum);
        parkFeeText = (TextView) findViewById(R.id.tv_parkfee);
        laterFeeText = (TextView) findViewById(R.id.tv_laterfee);
        totalText = (TextView) findViewById(R.id.tv_total);
        payButton = (Button) findViewById(R.id.btn_pay);
        addressText.setText(PreferenceHelper.getInstance().getAddress());

        // The background layout shares the button listener, so taps outside the inputs reach the
        // same handler.
        findViewById(R.id.li_background).setOnClickListener(clickListener);
        yearLayout.setOnClickListener(clickListener);
        monthLayout.setOnClickListener(clickListener);
        increaseButton.setOnClickListener(clickListener);
        decreaseButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new ZuBackClickListener(this));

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
        loadPrices();
    }

    /**
     * 更新金额
     *
     * @param months
     */
    void updateTotal(int months) {
        // Same pricing rule as the renewal screen. With monthlyPrice 80, 5 months gives ￥400 and
        // moves the end date 4 months on; 12 months charges yearlyPrice and moves it 11.
        if (months == 12) {
            amount = yearlyPrice;
            endDate = addMonthsAndFormat(year, month, day, 11);
        } else {
            amount = monthlyPrice * months;
            endDate = addMonthsAndFormat(year, month, day, months - 1);
        }
        totalText.setText("￥" + amount);
    }


    Handler payHandler = new ZuHandler(this);


    public void loadPrices() {
        String apiPath = "zone?id=" + PreferenceHelper.getInstance().getInt("zone_id");
        String url = AppUtils.buildApiUrl(apiPath);
        VolleyRequests.get(url, "str_obj_bills_month", new ZuFeeCallback(this, activity));
    }

    /**
     * Returns the yyyy/MM/dd text of the given date shifted by add months, and stores that instant
     * in endTimestamp as seconds. The current time of day stays in the result because only year,
     * month and day are set.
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

    public void addCar(String carnum) {

        // The progress indicator goes up before posting, and the callback gets this screen so it
        // can act on the reply.
        showProgressLater();

        // The zone id goes as a parameter.
        String apiPath = "add_car";
        String url = AppUtils.buildApiUrl(apiPath);
        Map<String, String> params = new HashMap<String, String>();
        params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
        // carnum goes out exactly as passed in; this method does no trimming or checking.
        params.put("car", carnum);

        // The reply tag is the same str_obj_bills_month string that loadPrices uses.
        VolleyRequests.post(url, "str_obj_bills_month", params, new ZuPayCallback(this, activity));
    }

    public void submitPayment(final String feeId) {
        String url = AppUtils.buildApiUrl("cars_pay");
        Map<String, String> params = new HashMap<String, String>();
        params.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        params.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());
        // amount is whatever updateTotal last set; before any call to it, the value is 0.
        params.put("money", "" + amount);

        VolleyRequests.post(url, "bills_parts", params,
                new ZuSubmitCallback(this, activity, true, feeId));
    }

    public void showConfirmDialog(final String carnum) {
        // A fresh dialog is built on each call. Cancel closes it through DismissClickListener, and
        // confirm passes both the dialog and carnum to PayConfirmClickListener.
        final Dialog dialog = new Dialog(activity, R.style.mask_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_confirm, null);
        TextView wincannel = (TextView) layout.findViewById(R.id.win_cannel);
        TextView winTitle = (TextView) layout.findViewById(R.id.win_title);
        winTitle.setText("确认车牌号填写正确");
        wincannel.setOnClickListener(new DismissClickListener(this, dialog));

        TextView winSure = (TextView) layout.findViewById(R.id.win_sure);
        winSure.setOnClickListener(new PayConfirmClickListener(this, dialog, carnum));

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);// 设置窗口的位置，这里设为底部水平居中
        // The inflated layout fills the dialog window, and with bottom gravity the content sits at
        // the bottom of the screen.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setFeatureDrawableAlpha(0, 0);

        dialog.show();

        // The width is widened once the dialog has been shown, so the window spans the full screen
        // width.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(p);
    }
}
