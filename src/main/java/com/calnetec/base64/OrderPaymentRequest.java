/*
 * Builds, signs and launches a payment order, then routes its result. pay() reads a Fee and builds
 * the order parameters with buildPayParams, which also encrypts a JSON record of the payment into
 * encodedPayload. It then signs the parameters with RsaSigner and starts an OrderPayTask thread.
 * That thread posts back to the PayHandler held in handler, which reads encodedPayload, orderId
 * and payType from this object, tells the caller through resultHandler, and reports success to
 * PaymentClient. The shared fields are written before the thread starts, so they are already set
 * when the result arrives.
 */
package com.calnetec.base64;

import android.app.Activity;
import android.os.Handler;

import com.calnetec.AppController;
import com.calnetec.model.Fee;
import com.calnetec.util.AppUpdater;
import com.calnetec.util.CryptoUtil;
import com.calnetec.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OrderPaymentRequest {
    // 支付结束类型
    public static final int MSG_PAY_SUCCESS = 100;
    /**
     * These are the what codes sent to resultHandler: 100 carries encodedPayload as obj on
     * success, and 101 is sent empty for any status other than 9000 or 8000.
     */
    public static final int MSG_PAY_FAIL = 101;
    /**
     * Each payType value selects a JSON shape in buildPayParams and a PaymentClient call in
     * PayHandler.
     */
    public static final int TYPE_FEE_BASIC = 9; // 基本缴费
    public static final int TYPE_TASK = 10;
    public static final int TYPE_WATER = 11;
    public static final int TYPE_CAR = 12;
    public static final int TYPE_PROPERTY = 13;

    // 商户PID
    private static final String PARTNER_ID = "YOUR_ALIPAY_PID";
    // 商户收款账号
    private static final String SELLER_ID = "YOUR_ALIPAY_PID";
    // 商户私钥，pkcs8格式
    private static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    private static final String EMPTY_STRING = "";

    // 支付结果标志
    private static final int MSG_PAY_RESULT = 1;
    /**
     * These mirror the literal what codes 1 and 2 that OrderPayTask, AccountCheckTask and
     * PayHandler use.
     */
    private static final int MSG_CHECK_ACCOUNT = 2;
    Handler resultHandler;
    Activity activity;
    /**
     * Set by buildPayParams and read by PayHandler after a 9000 status; a later buildPayParams
     * call on the same object replaces it.
     */
    String encodedPayload;
    // handler接收结果
    Handler handler = new PayHandler(this);
    private Long expireTime;
    String orderId;
    /**
     * Sent as insert_id in the JSON for every type except TYPE_FEE_BASIC; it stays 0 when the
     * first constructor is used.
     */
    private int insertId;
    private String date;
    String encryptKey = "YOUR_ENCRYPT_KEY";
    int payType; // 区分不同的缴费类型

    /**
     * Every constructor also runs the handler field initializer, which creates PayHandler through
     * the implicit Handler() bound to the current thread's Looper. The object must therefore be
     * built on a Looper thread such as the main thread, and worker results are handled on that
     * thread.
     */
    public OrderPaymentRequest(Activity activity, Handler handler) {
        this.activity = activity;
        this.resultHandler = handler;
        this.payType = TYPE_FEE_BASIC;
    }

    /**
     * @param id 生成的缴费单据或者临时记录在request服务器上id
     */
    public OrderPaymentRequest(Activity activity, Handler handler,
                               int payType, int id) {
        this.activity = activity;
        this.resultHandler = handler;
        this.payType = payType;
        insertId = id;
    }

    /**
     * 汽车生活
     */
    public OrderPaymentRequest(Activity activity, Handler handler,
                               int id, Long expireTime, String date) {
        this.activity = activity;
        this.resultHandler = handler;
        this.payType = TYPE_CAR;
        this.insertId = id;
        // expireTime and date are read only by the TYPE_CAR branch; a null expireTime is
        // concatenated into the JSON as the bare word null.
        this.expireTime = expireTime;
        this.date = date;
    }

    /**
     * rsa签名
     */
    public String sign(String content) {
        // Returns null when the key cannot be used, because RsaSigner catches its exceptions and
        // returns null.
        return RsaSigner.sign(content, PRIVATE_KEY);
    }

    /**
     * 参数编码， 构造支付订单请求
     */
    public String buildPayParams(String subject, String body,
                                 String out_trade_no, String id, String totalfee) {
        // Stays empty for a payType outside the five constants, and the empty string is still
        // encrypted below.
        String payback = EMPTY_STRING;

        switch (payType) {
            case TYPE_FEE_BASIC:
                // Only this branch writes id unquoted, as a JSON number, and omits insert_id, type
                // and device.
                payback = "{\"id\":" + id + ",\"total\":\"" + totalfee
                        + "\",\"uname\":\""
                        + PreferenceHelper.getInstance().getString("name")
                        + "\"}";
                break;
            case TYPE_TASK:
                payback = "{\"insert_id\":" + insertId + ",\"id\":\"" + id
                        + "\",\"total\":\"" + totalfee
                        + "\",\"type\":\"task\",\"uname\":\""
                        + PreferenceHelper.getInstance().getString("name")
                        + "\",\"device\":\"android-"
                        + AppUpdater.getInstance(activity).getCurrentVersion()
                        + "\"}";
                break;
            case TYPE_WATER:
                payback = "{\"insert_id\":" + insertId + ",\"id\":\"" + id
                        + "\",\"total\":\"" + totalfee
                        + "\",\"type\":\"water\",\"uname\":\""
                        + PreferenceHelper.getInstance().getString("name")
                        + "\",\"device\":\"android-"
                        + AppUpdater.getInstance(activity).getCurrentVersion()
                        + "\"}";
                break;
            case TYPE_CAR:
                // Has the same fields as the task branch, plus expireTime written unquoted and
                // date written quoted.
                payback = "{\"insert_id\":" + insertId + ",\"id\":\"" + id
                        + "\",\"total\":\"" + totalfee + "\",\"expirce\":"
                        + expireTime + ",\"date\":\"" + date
                        + "\",\"type\":\"car\",\"uname\":\""
                        + PreferenceHelper.getInstance().getString("name")
                        + "\",\"device\":\"android-"
                        + AppUpdater.getInstance(activity).getCurrentVersion()
                        + "\"}";
                break;
            case TYPE_PROPERTY:
                payback = "{\"insert_id\":" + insertId + ",\"id\":\"" + id
                        + "\",\"total\":\"" + totalfee
                        + "\",\"type\":\"wuye\",\"uname\":\""
                        + PreferenceHelper.getInstance().getString("name")
                        + "\",\"device\":\"android-"
                        + AppUpdater.getInstance(activity).getCurrentVersion()
                        + "\"}";
                break;
        }
        AppController.getInstance();
        AppController.log("payback json=" + payback);

        // start encrypt
        encodedPayload = CryptoUtil.encryptBase64(payback, encryptKey);
        // Maps +, / and = to -, _ and , respectively, so for example ab+/== becomes ab-_,, ; the
        // three replacements cannot interfere with each other.
        encodedPayload = encodedPayload.replace("+", "-");
        encodedPayload = encodedPayload.replace("/", "_");
        encodedPayload = encodedPayload.replace("=", ",");
        // end encrypt

        StringBuilder sb = new StringBuilder();

        // Builds key="value" pairs joined by &, with values inserted raw. pay() appends &sign and
        // sign_type to exactly this string, so the signature covers all of it.
        sb.append("partner=\"").append(PARTNER_ID).append("\"");
        sb.append("&seller_id=\"").append(SELLER_ID).append("\"");
        sb.append("&out_trade_no=\"").append(out_trade_no).append("\"");
        sb.append("&subject=\"").append(subject).append("\"");
        sb.append("&body=\"").append(body).append("\"");
        sb.append("&total_fee=\"").append(totalfee).append("\"");
        sb.append("&notify_url=\"").append("http://notify.msp.hk/notify.htm").append("\"");
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        sb.append("&it_b_pay=\"30m\"");
        sb.append("&return_url=\"m.alipay.com\"");
        return sb.toString();
    }

    /**
     * 用于对pay请求的检测，确保支付帐号正常。
     */
    public void checkAccount() {
        // The result is only shown as a toast by PayHandler; nothing is returned and resultHandler
        // gets no message.
        AccountCheckTask accountCheckTask = new AccountCheckTask(this);
        Thread accountCheckThread = new Thread(accountCheckTask);
        accountCheckThread.start();
    }

    /**
     * 准备开始于alipay支付。
     *
     * @param cost 扣费动作或缴费单动作的内容
     */
    public void pay(Fee cost) {
        // With no network the user sees a toast and no message reaches resultHandler.
        if (!AppController.getInstance().isNetworkConnected()) {
            AppController.getInstance().showMessage("请检查网络后再试");
        } else {
            // 订单名
            String subject = cost.getTitle();
            // 订单详细信息
            String descript = "无";
            // 订单单号
            String out_trade_no = cost.getNumber();
            // Stored on the object because PayHandler passes it to requestPaybackResult for
            // TYPE_FEE_BASIC.
            orderId = cost.getId();

            // 订单总额度
            String fee = String.valueOf(cost.getTotal());

            // 签名方式
            String sign_type = getSignType();
            // Must run before the thread starts, because it sets encodedPayload, which PayHandler
            // reads once the result arrives.
            String info = buildPayParams(subject, descript, out_trade_no,
                    orderId, fee);

            String sign = sign(info);
            try {
                // URL-encoding turns +, / and = in the Base64 signature into %2B, %2F and %3D
                // inside the quoted pair.
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (Exception e1) { // also the null sign of a key that does not parse
                e1.printStackTrace();
            }

            // 最终的订单信息
            final String orderInfo = info + "&sign=\"" + sign + "\"&"
                    + sign_type;
            // The payment result comes back through handler as message 1.
            OrderPayTask orderPayTask = new OrderPayTask(this, orderInfo);
            Thread orderPayThread = new Thread(orderPayTask);
            orderPayThread.start();
        }
    }

    public String createOutTradeNo() {
        // Produces ten date digits, for example 0314092530, followed by the text of a random int.
        // Keeping 15 characters adds the int's first five, so 1234567890 gives 031409253012345; a
        // negative int contributes its minus sign as one of those five.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * 获取签名方式
     */
    public String getSignType() {
        // Appended unsigned after the sign pair, and it names the RSA scheme that RsaSigner uses
        // with SHA1.
        return "sign_type=\"RSA\"";
    }
}
