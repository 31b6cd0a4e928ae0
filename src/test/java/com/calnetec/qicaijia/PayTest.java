/*
 * Drives the app's payment screens under Robolectric against an in-memory backend whose tables
 * (bills, payments, parks, waterbills and others) the tests read and edit directly. A typical test
 * signs in, opens a screen from the menu or launches it directly, waits with await for data that
 * loads off the main thread, and checks the shown text. It then pays through Alipay's PayTask
 * twice: first answered unpaid, then switched to paid, checking that order and bill rows change
 * only after the paid answer. Several tests store a sealed payment record and a fail flag in
 * PreferenceHelper, which screens and PayBackService read to resend the confirmation; once the
 * server accepts, the flag clears and the key empties. Helpers at the end build menu paths, month
 * strings relative to today and sealed records.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calnetec.model.Park;
import com.calnetec.service.PayBackService;
import com.calnetec.util.CryptoUtil;
import com.calnetec.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Calls such as launch, await, click, next, signIn, idle, latestToast and the backend field are
 * not declared here or statically imported, so they come from AppTestCase.
 */
public class PayTest extends AppTestCase {

  /**
   * Runs after every test and puts PayTask back to answering unpaid. A test that switched to paid
   * therefore cannot leak into the next one, and each test's first pay attempt is refused unless
   * it says otherwise.
   */
  @After
  public void answerUnpaid() {
    PayTask.answerPaid(false);
  }

  @Test
  public void propertyFeeShowsItsPeriodsAndRetriesAPendingConfirmation() throws Exception {
    PaymentFirst first = open(R.id.line_jiaofei);
    // The fee data arrives asynchronously, so the test waits until the total is filled before
    // reading any field.
    await(() -> !text(first, R.id.tv_money).isEmpty());
    assertEquals("翠湖物业服务有限公司", text(first, R.id.tv_date));
    assertEquals("100", text(first, R.id.tv_1));
    assertEquals("1.5", text(first, R.id.tv_2));
    // The shown figures agree: 100 × 1.5 = 150.0.
    assertEquals("150.0", text(first, R.id.tv_3));
    assertEquals("1800.0", text(first, R.id.tv_money));
    // Only the first period's line is visible, and the pay status is hidden while nothing is paid.
    assertEquals(View.VISIBLE, first.timeLine1.getVisibility());
    assertEquals("2026年01月~2026年03月", first.time1View.getText().toString());
    assertEquals(View.GONE, first.timeLine2.getVisibility());
    assertEquals(View.GONE, first.payStatusView.getVisibility());

    // A confirmation that failed to reach the server is sent again when the screen comes back.
    JSONObject order = backend.find("payments", "id", 201);
    // Makes order 201 look unconfirmed, unpaid with no bill ids, and puts bill 2 back to unpaid,
    // so only a resent confirmation can set them again.
    order.put("paid", 0).put("bill_ids", new JSONArray());
    backend.find("bills", "id", 2).put("status", 0);
    // The fail flag and the sealed record for insert_id 201, bill 2 and total 450.0 are what a new
    // PaymentFirst reads to resend the confirmation.
    PreferenceHelper.getInstance().setPayFail(true);
    PreferenceHelper.getInstance().savePayBackKey(record("{\"insert_id\":201,\"id\":\"2\","
        + "\"total\":\"450.0\",\"type\":\"task\"}"));
    PaymentFirst again = launch(PaymentFirst.class);
    // A cleared flag, an emptied key and bill 2 back at status 1 together show that the resend
    // reached the server and was accepted.
    await(() -> !PreferenceHelper.getInstance().isPayFail());
    assertEquals("", PreferenceHelper.getInstance().getPayBackKey());
    assertEquals(1, backend.find("bills", "id", 2).getInt("status"));
    // After the resend, the second period line appears with its April–June range.
    await(() -> again.timeLine2.getVisibility() == View.VISIBLE);
    assertEquals("2026年04月~2026年06月", again.time2View.getText().toString());
  }

  @Test
  public void propertyPeriodsArePaidThroughAlipay() throws Exception {
    // Period dates are moved relative to today, so which period counts as paid, current or future
    // does not depend on when the test runs.
    dueFromNow();
    PaymentFirst first = open(R.id.line_jiaofei);
    click(first, R.id.btn_pay);
    PaymentSecond second = next(first);
    // feeItemFour is set last, so a non-null value means all four period items have been built.
    await(() -> second.feeItemFour != null);
    // Only period two is preselected (450.0); checking period three adds another 450.0, giving
    // 900.0.
    assertEquals("￥450.0", text(second, R.id.tv_total));
    second.feeItemThree.performClick();
    assertEquals("￥900.0", text(second, R.id.tv_total));

    click(second, R.id.btn_pay);
    // First attempt, answered unpaid: the failure toast shows and the button is enabled again for
    // a retry.
    await(() -> "支付失败".equals(latestToast()));
    assertTrue(second.payButton.isClickable());
    // The refused attempt has still created a payment row whose number is the one the screen
    // holds, for 900.0, unpaid, and bill 3 is untouched.
    JSONObject order = last("payments");
    assertEquals(order.getString("number"), second.fee.getNumber());
    assertEquals(900.0, order.getDouble("total"), 0);
    assertEquals(0, order.getInt("paid"));
    assertEquals(0, backend.find("bills", "id", 3).getInt("status"));

    // Second attempt, answered paid. Bills 2 and 3 were chosen and become paid; bill 4 was not
    // chosen and stays at 0.
    PayTask.answerPaid(true);
    click(second, R.id.btn_pay);
    await(() -> "支付成功".equals(latestToast()));
    assertTrue(second.isFinishing());
    assertEquals(1, last("payments").getInt("paid"));
    assertEquals(1, backend.find("bills", "id", 2).getInt("status"));
    assertEquals(1, backend.find("bills", "id", 3).getInt("status"));
    assertEquals(0, backend.find("bills", "id", 4).getInt("status"));
    // A fresh PaymentFirst reads the new state and shows a third period line but not a fourth.
    PaymentFirst reloaded = launch(PaymentFirst.class);
    await(() -> reloaded.timeLine3.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, reloaded.timeLine4.getVisibility());
  }

  @Test
  public void waterBillIsPaidThroughAlipay() throws Exception {
    // A stored payment the server does not confirm shows the failure in a dialog the user can close.
    PreferenceHelper.getInstance().setWaterPayFail(true);
    // Order id 999 is the record the server is not expected to confirm. The failure message
    // replaces the progress text, the dialog can be closed by touching outside, and the flag stays
    // set.
    PreferenceHelper.getInstance().savePayBackWaterKey(record("{\"id\":999,\"total\":\"1.0\"}"));
    PaymentWater refused = open(R.id.line_water);
    await(() -> refused.getString(R.string.progress_fail)
        .equals(shadowOf(refused.progressDialog).getMessage().toString()));
    assertTrue(shadowOf(refused.progressDialog).isCancelableOnTouchOutside());
    assertTrue(PreferenceHelper.getInstance().isWaterPayFail());
    // Clears the flag so the next PaymentWater does not repeat the refused resend.
    PreferenceHelper.getInstance().setWaterPayFail(false);

    PaymentWater water = launch(PaymentWater.class);
    await(() -> !text(water, R.id.tv_total).isEmpty());
    // The leading parenthesis is part of the shown text, so the assertion keeps it.
    assertEquals("(2026-10-31", text(water, R.id.tv_time_start));
    assertEquals("(2026-12-10", text(water, R.id.tv_time_end));
    assertEquals("135.0", text(water, R.id.tv_1));
    assertEquals("151.5", text(water, R.id.tv_2));
    // The shown figures agree: 151.5 − 135.0 = 16.50 used, and 16.50 × 2.9 = 47.85 for both the
    // line amount and the total.
    assertEquals("16.50", text(water, R.id.tv_3));
    assertEquals("2.9", text(water, R.id.tv_4));
    assertEquals("47.85", text(water, R.id.tv_money));
    assertEquals("47.85", text(water, R.id.tv_total));

    click(water, R.id.btn_pay);
    await(() -> "支付失败".equals(latestToast()));
    assertTrue(water.payButton.isClickable());
    // A refused attempt leaves a new unpaid payment row whose number is the one the screen keeps.
    assertEquals(0, last("payments").getInt("paid"));
    assertEquals(last("payments").getString("number"), water.fee.getNumber());

    PayTask.answerPaid(true);
    click(water, R.id.btn_pay);
    await(() -> "支付成功".equals(latestToast()));
    assertEquals("您已成功支付", dialogTitle());
    assertEquals(1, last("payments").getInt("paid"));
    // Both water bills 2 and 3 become paid, so the reloaded screen has nothing due: the empty
    // layout shows and the pay layout hides.
    assertEquals(1, backend.find("waterbills", "id", 2).getInt("status"));
    assertEquals(1, backend.find("waterbills", "id", 3).getInt("status"));
    PaymentWater reloaded = launch(PaymentWater.class);
    await(() -> reloaded.nullLayout.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, reloaded.payLayout.getVisibility());
  }

  @Test
  public void parkingSpaceIsShownAndRenewedThroughAlipay() throws Exception {
    // Expiry in epoch seconds: now plus 10 days plus one hour. The extra hour keeps the day count
    // at 10 while the test runs, instead of dropping to 9 as seconds pass.
    long expiry = System.currentTimeMillis() / 1000 + 10 * 86400 + 3600;
    backend.find("parks", "id", 1).put("expirce", expiry);
    PaymentPark park = open(R.id.line_park);
    // The rented space shows as one row in buiedLayout, with 10 days left. With a space held, the
    // rent option stays visible and the rented-car list stays hidden.
    await(() -> park.buiedLayout.getChildCount() == 1);
    View space = park.buiedLayout.getChildAt(0);
    assertEquals("B2-018", text(space, R.id.tv_num));
    assertEquals("浙A12345", text(space, R.id.tv_carnum));
    assertEquals("10", text(space, R.id.tv_days));
    assertEquals(View.VISIBLE, park.zuLayout.getVisibility());
    assertEquals(View.GONE, park.yizuLayout.getVisibility());

    space.findViewById(R.id.btn_xufei).performClick();
    // The price may come while the window is not shown: the one-month choice still holds.
    Intent asked = shadowOf(park).peekNextStartedActivity();
    // peekNextStartedActivity leaves the intent queued. This copy is created, started and resumed
    // but never made visible, yet its total still reaches the one-month price of ￥150.
    PaymentPark_Xu hidden = Robolectric.buildActivity(PaymentPark_Xu.class, asked).create().start()
        .resume().get();
    await(() -> "￥150".equals(text(hidden, R.id.tv_total)));
    // next takes the same queued intent, so a second copy of the renew screen is built from it.
    PaymentPark_Xu renew = next(park);
    // The screen shows the current expiry as yyyy/MM/dd. The factor 1000 turns seconds into the
    // milliseconds SimpleDateFormat expects.
    String expires = new SimpleDateFormat("yyyy/MM/dd").format(expiry * 1000);
    assertEquals(expires, text(renew, R.id.tv_expirce));
    await(() -> "￥150".equals(text(renew, R.id.tv_total)));
    assertEquals("1500", text(renew, R.id.tv_laterfee));
    // Months cost ￥150 each, so one plus-press makes ￥300. Choosing the year switches to the flat
    // ￥1500 that tv_laterfee shows.
    click(renew, R.id.iv_jia);
    assertEquals("￥300", text(renew, R.id.tv_total));
    click(renew, R.id.li_year);
    assertEquals("￥1500", text(renew, R.id.tv_total));

    click(renew, R.id.btn_pay);
    await(() -> "支付失败".equals(latestToast()));
    assertTrue(renew.payButton.isClickable());
    // The refused renewal records a 1500 payment but leaves the expiry unchanged.
    assertEquals(1500, last("payments").getDouble("total"), 0);
    assertEquals(expiry, backend.find("parks", "id", 1).getLong("expirce"));

    PayTask.answerPaid(true);
    click(renew, R.id.btn_pay);
    await(() -> "支付成功".equals(latestToast()));
    assertTrue(renew.isFinishing());
    assertEquals(1, last("payments").getInt("paid"));
    // After the paid renewal the expiry grows by a year. The 360–370 day band allows for year
    // length and rounding.
    long renewed = backend.find("parks", "id", 1).getLong("expirce") - expiry;
    assertTrue(renewed > 360 * 86400L && renewed < 370 * 86400L);
  }

  @Test
  public void parkingSpaceIsRentedForAPlateThroughAlipay() throws Exception {
    PaymentPark park = open(R.id.line_park);
    await(() -> park.buiedLayout.getChildCount() == 1);
    click(park, R.id.li_zu);
    PaymentPark_Zu rent = next(park);
    await(() -> "￥200".equals(text(rent, R.id.tv_total)));
    click(rent, R.id.btn_pay);
    // With no plate entered, pressing pay only opens a prompt dialog, and no parks row is added.
    assertEquals("请输入车牌号", dialogTitle());
    assertEquals(1, backend.table("parks").length());

    type(rent, R.id.et_carnum, "浙B88888");
    click(rent, R.id.btn_pay);
    // With a plate, pay asks for confirmation first; win_sure is the dialog's confirm button.
    assertEquals("确认车牌号填写正确", dialogTitle());
    ShadowDialog.getLatestDialog().findViewById(R.id.win_sure).performClick();
    await(() -> "支付失败".equals(latestToast()));
    // Even when the payment is refused, the rent screen closes, and a parks row for the plate has
    // been added with expirce 0 next to a 200 payment.
    assertTrue(rent.isFinishing());
    JSONObject car = last("parks");
    assertEquals("浙B88888", car.getString("car_code"));
    assertEquals(0, car.getLong("expirce"));
    assertEquals(200, last("payments").getDouble("total"), 0);

    // The car is now on the list with no time left; its row leads to the rent screen again.
    PaymentPark again = launch(PaymentPark.class);
    await(() -> again.yizuLayout.getChildCount() == 1);
    // The new car's row marks it as expired (tv_isPast). With a rented car listed, the rent tile
    // gives way to that list.
    assertEquals(View.VISIBLE, again.yizuLayout.getChildAt(0).findViewById(R.id.tv_isPast).getVisibility());
    assertEquals(View.GONE, again.zuLayout.getVisibility());
    click(again, R.id.line_yizu);
    PaymentPark_Zu retry = next(again);
    await(() -> "￥200".equals(text(retry, R.id.tv_total)));
    type(retry, R.id.et_carnum, "浙B88888");
    PayTask.answerPaid(true);
    click(retry, R.id.btn_pay);
    ShadowDialog.getLatestDialog().findViewById(R.id.win_sure).performClick();
    await(() -> "支付成功".equals(latestToast()));
    assertTrue(retry.isFinishing());
    // Still two parks rows: the paid retry reuses the car's row instead of adding one. That row's
    // expiry now lies about a month ahead, within 27–35 days.
    assertEquals(2, backend.table("parks").length());
    long rented = last("parks").getLong("expirce") - System.currentTimeMillis() / 1000;
    assertTrue(rented > 27 * 86400L && rented < 35 * 86400L);
  }

  @Test
  public void myBillsListEachBillAndOpenItsScreen() throws Exception {
    // An unpaid water order (type 4), newest in the table, so it becomes the list's first real
    // row.
    backend.insert("payments", new JSONObject().put("zone_id", 1).put("house_code", 501)
        .put("type", 4).put("title", "水费").put("total", 47.85).put("paid", 0));
    PreferenceHelper.getInstance().setTaskPayFail(true);
    PreferenceHelper.getInstance().savePayBackTaskKey(record("{\"id\":205,\"total\":\"60.0\"}"));
    MyAccountActivity bills = openMyBills();
    // Opening the bill list resends the stored confirmation for order 205 and marks it paid.
    await(() -> !PreferenceHelper.getInstance().isTaskPayFail());
    assertEquals("", PreferenceHelper.getInstance().getPayBackTaskKey());
    assertEquals(1, backend.find("payments", "id", 205).getInt("paid"));

    // billListView wraps a ListView; rows are read from the inner list. Counts include the pull
    // header at position 0.
    ListView list = bills.billListView.getRefreshableView();
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
    View water = row(list, 1);
    assertEquals("水费", text(water, R.id.txt_bill_type));
    // The title is shown with a " - " separator before it.
    assertEquals(" - 水费", text(water, R.id.txt_title));
    assertEquals("￥47.85", text(water, R.id.tv_account));
    assertEquals("未支付", text(water, R.id.tv_ispay));
    assertEquals("临时费", text(row(list, 2), R.id.txt_bill_type));
    assertEquals("维修费", text(row(list, 3), R.id.txt_bill_type));
    assertEquals("物业费", text(row(list, 6), R.id.txt_bill_type));
    assertEquals("支付成功", text(row(list, 6), R.id.tv_ispay));

    // A pull, and a push, each load the list again.
    backend.insert("payments", new JSONObject().put("zone_id", 1).put("house_code", 501)
        .put("type", 5).put("title", "停车费").put("total", 200).put("paid", 0));
    // setRefreshing starts the pull, which reloads the list. The wait also needs the refresh state
    // to end.
    bills.billListView.setRefreshing();
    await(() -> list.getAdapter().getCount() == 9 && !bills.billListView.isRefreshing());
    backend.insert("payments", new JSONObject().put("zone_id", 1).put("house_code", 501)
        .put("type", 2).put("title", "元旦活动").put("total", 20).put("paid", 0));
    // A broadcast with the push action, limited to the app's package, also reloads the list. The
    // new activity order (type 2) then sits at row 1.
    bills.sendBroadcast(new Intent("cn.calnetec.pushsend").setPackage(bills.getPackageName()));
    await(() -> list.getAdapter().getCount() == 10);
    assertEquals("活动报名", text(row(list, 1), R.id.txt_bill_type));

    // The water row was at position 1, and the two rows added since push it to position 3.
    // Clicking that unpaid row opens PaymentWater.
    list.performItemClick(water, 3, 0);
    assertTrue(next(bills) instanceof PaymentWater);
    // Row 8 is paid order 201. Its detail screen gets the id and a title joined from the type and
    // the period.
    list.performItemClick(row(list, 8), 8, 0);
    MyAccountDetailActivity paid = next(bills);
    assertEquals(201, paid.billId);
    assertEquals("物业费 - 2026年第一季度", paid.feeTitle);
  }

  @Test
  public void billIsPaidFromItsDetailAndTheResultShown() throws Exception {
    MyAccountActivity bills = openMyBills();
    ListView list = bills.billListView.getRefreshableView();
    // Seven rows means the header plus the bills; row 1 here is order 205.
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
    list.performItemClick(row(list, 1), 1, 0);
    MyAccountDetailActivity detail = next(bills);
    await(() -> detail.fee != null);
    assertEquals("临时费 - 装修垃圾清运", text(detail, R.id.tv_month));
    assertEquals("20261201205", text(detail, R.id.tv_payNo));
    assertEquals("￥60", text(detail, R.id.tv_payall));
    assertEquals(View.VISIBLE, detail.payButton.getVisibility());
    assertEquals(View.GONE, detail.gradeView.getVisibility());

    // Refused: the button is usable again and order 205 stays unpaid.
    click(detail, R.id.btn_payment);
    await(() -> "支付失败".equals(latestToast()));
    assertTrue(detail.payButton.isClickable());
    assertEquals(0, backend.find("payments", "id", 205).getInt("paid"));

    PayTask.answerPaid(true);
    click(detail, R.id.btn_payment);
    // A paid answer ends with a started result screen. The test waits for that start, then checks
    // the detail has switched to paid and hidden its button.
    await(() -> shadowOf(detail).peekNextStartedActivity() != null);
    assertEquals("支付成功", text(detail, R.id.tv_ispay));
    assertEquals(View.GONE, detail.payButton.getVisibility());
    assertEquals(1, backend.find("payments", "id", 205).getInt("paid"));
    PayBackActivity result = next(detail);
    await(() -> !text(result, R.id.tv_payNo).isEmpty());
    assertEquals("装修垃圾清运", text(result, R.id.tv_paytitle));
    assertEquals("60.0", text(result, R.id.tv_paymoney));
    assertEquals(View.GONE, result.findViewById(R.id.li_failed).getVisibility());
    assertEquals(View.VISIBLE, result.findViewById(R.id.li_grade).getVisibility());
    // The result screen shows the bill's month and hands the grade screen the bill id and the
    // month as yyyyMM.
    assertEquals("（12月）", text(result, R.id.tv_month));
    click(result, R.id.btn_grade);
    Intent grade = shadowOf(result).getNextStartedActivity();
    assertEquals(GradeActivity.class.getName(), grade.getComponent().getClassName());
    assertEquals(205, grade.getIntExtra("bid", 0));
    assertEquals("202612", grade.getStringExtra("month"));
  }

  @Test
  public void paymentTheServerDoesNotConfirmShowsTheFailureAndTheOfficePhone() throws Exception {
    signIn();
    MyAccountDetailActivity detail = detail(205);
    // The order's total is changed after the detail screen loaded its 60, so the server leaves the
    // order unpaid even though PayTask answers paid.
    backend.find("payments", "id", 205).put("total", 65);
    PayTask.answerPaid(true);
    click(detail, R.id.btn_payment);
    await(() -> shadowOf(detail).peekNextStartedActivity() != null);
    assertEquals(0, backend.find("payments", "id", 205).getInt("paid"));
    PayBackActivity result = next(detail);
    // The result screen turns into the failure view: it loads the office phone asynchronously and
    // shows no grade section.
    assertEquals("缴费失败", text(result, R.id.header_title));
    await(() -> "0571-88880001".equals(text(result, R.id.tv_call)));
    assertEquals(View.VISIBLE, result.findViewById(R.id.li_failed).getVisibility());
    await(() -> !text(result, R.id.tv_payNo).isEmpty());
    assertEquals(View.GONE, result.findViewById(R.id.li_grade).getVisibility());
  }

  @Test
  public void billDetailShowsWhatEachKindOfBillCovers() throws Exception {
    signIn();
    MyAccountDetailActivity fee = detail(201);
    assertEquals(View.VISIBLE, fee.findViewById(R.id.line_wuye).getVisibility());
    // A property bill shows its period as yyyyMM-yyyyMM, and the grade screen gets the period's
    // first month.
    assertEquals("202601-202603", text(fee, R.id.tv_date));
    assertEquals("100", text(fee, R.id.tv_area));
    assertEquals("150", text(fee, R.id.tv_promonth));
    assertEquals("支付成功", text(fee, R.id.tv_ispay));
    assertEquals("￥450", text(fee, R.id.tv_payall));
    click(fee, R.id.btn_grade);
    Intent grade = shadowOf(fee).getNextStartedActivity();
    assertEquals(201, grade.getIntExtra("bid", 0));
    assertEquals("202601", grade.getStringExtra("month"));
    MyAccountDetailActivity water = detail(202);
    // Water bills list one detail row per usage entry. Repair bill 204 has three such rows and is
    // still payable.
    assertEquals(1, water.detailLayout.getChildCount());
    assertEquals("15吨", text(water.detailLayout.getChildAt(0), R.id.tv_use));
    MyAccountDetailActivity car = detail(203);
    assertEquals(View.VISIBLE, car.findViewById(R.id.line_car).getVisibility());
    assertEquals("B2-018", text(car, R.id.tv_num));
    assertEquals("浙A12345", text(car, R.id.tv_car_num));
    MyAccountDetailActivity repair = detail(204);
    assertEquals(3, repair.detailLayout.getChildCount());
    assertEquals(View.VISIBLE, repair.payButton.getVisibility());

    PayTask.answerPaid(true);
    click(repair, R.id.btn_payment);
    await(() -> "支付成功".equals(latestToast()));
    assertEquals(1, backend.find("payments", "id", 204).getInt("paid"));
  }

  @Test
  public void periodChoicesMakeTheTotal() throws Exception {
    dueFromNow();
    signIn();
    PaymentSecond second = launch(PaymentSecond.class);
    await(() -> second.feeItemFour != null);
    // Period one lies in last year, so it shows as paid: it cannot be clicked and adds 0.
    assertFalse(second.feeItemOne.isClickable());
    assertEquals(0, second.feeItemOne.getMoney(), 0);
    assertEquals("已缴费", text(second.feeItemOne, R.id.tv_price));
    // Period two is the one now running: it is preselected and locked.
    assertTrue(second.feeItemTwo.getChecked());
    assertFalse(second.feeItemTwo.isClickable());
    assertTrue(second.feeItemThree.isClickable() && !second.feeItemThree.getChecked());
    second.feeItemThree.performClick();
    second.feeItemFour.performClick();
    // Periods two, three and four: 3 × 450.0 = 1350.0. Unchecking three leaves two and four:
    // 900.0.
    assertEquals("￥1350.0", text(second, R.id.tv_total));
    second.feeItemThree.performClick();
    assertEquals("￥900.0", text(second, R.id.tv_total));

    // A Park with id, space, plate, days left and expiry in epoch seconds, handed straight to the
    // renew screen.
    PaymentPark_Xu renew = launch(PaymentPark_Xu.class, new Intent()
        .putExtra("park", new Park(1, "B2-018", "浙A12345", 10, 1798732800L)));
    await(() -> "￥150".equals(text(renew, R.id.tv_total)));
    // Minus at one month keeps the count at 1.
    click(renew, R.id.iv_jian);
    assertEquals("1", text(renew, R.id.et_mnum));
    assertEquals("￥150", text(renew, R.id.tv_total));
    for (int i = 0; i < 11; i++) {
      click(renew, R.id.iv_jia);
    }
    // Starting from 1, eleven presses reach only 11, so the count stops there: 11 × 150 = 1650.
    assertEquals("11", text(renew, R.id.et_mnum));
    assertEquals("￥1650", text(renew, R.id.tv_total));
    click(renew, R.id.li_year);
    assertEquals("￥1500", text(renew, R.id.tv_total));
    // The year choice hides the month chooser. Switching back keeps the 11 months and their ￥1650.
    assertEquals(View.GONE, renew.chooseLayout.getVisibility());
    click(renew, R.id.li_month);
    assertEquals("￥1650", text(renew, R.id.tv_total));
  }

  @Test
  public void communityAccountsShowTheMonthsIncomeSpendingAndArrears() throws Exception {
    // Every income, spending and arrears row is moved to last month, which is the month the screen
    // is expected to open on.
    for (String table : new String[] {"zone_accounts", "arrears"}) {
      for (int i = 0; i < backend.table(table).length(); i++) {
        backend.table(table).getJSONObject(i).put("month", month(-1));
      }
    }
    AccountActivity accounts = open(R.id.line_inout);
    await(() -> "小区：翠湖花园".equals(text(accounts, R.id.tv_zone_name)));
    await(() -> "￥28500.50".equals(text(accounts, R.id.tv_funds)));
    // Page 0 lists income, page 1 spending, and page 2 arrears; each waits for its expected row
    // count.
    ListView income = list(accounts, 0, 4);
    assertEquals("上月结余", text(row(income, 0), R.id.tv_account_name));
    assertEquals("￥36000.0", text(row(income, 1), R.id.tv_account_num));
    assertEquals("总收入：￥45000.50", text(row(income, 3), R.id.textview));
    assertEquals("总支出：￥16500.00", text(row(list(accounts, 1, 4), 3), R.id.textview));
    // Selecting page 2 makes the pager build it before its list is read.
    accounts.viewPager.setCurrentItem(2);
    ListView owed = list(accounts, 2, 2);
    assertEquals("5-2-1101 刘强", text(row(owed, 1), R.id.tv_account_name));
    assertEquals("￥1350.50", text(page(accounts, 2).rootView, R.id.textview));

    // The next month has no entries yet: each page asks again for that month.
    String shown = text(accounts, R.id.tv_month);
    // The right arrow moves to a later month, which has no entries. The income page then asks
    // again and shows its empty state.
    touchOnScreen(accounts.findViewById(R.id.li_month_right));
    assertNotEquals(shown, text(accounts, R.id.tv_month));
    await(() -> page(accounts, 0).rootView != null
        && page(accounts, 0).rootView.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
    assertEquals(accounts.getString(R.string.account_no_in),
        text(page(accounts, 0).rootView, R.id.tv_empty_title));
    // The left arrow returns to the month first shown.
    touchOnScreen(accounts.findViewById(R.id.li_month_left));
    assertEquals(shown, text(accounts, R.id.tv_month));
  }

  @Test
  public void aPayBackRetryThatFailsLeavesNoBlockingDialog() throws Exception {
    JSONObject user = signIn();
    // Every screen here is opened with the signed-in user's id as uid.
    Intent intent = new Intent().putExtra("uid", user.getInt("id"));
    // The server refuses the stored order: the dialog closes and the retry waits for a later visit.
    PreferenceHelper.getInstance().setTaskPayFail(true);
    PreferenceHelper.getInstance().savePayBackTaskKey(record("{\"id\":999,\"total\":\"1.0\"}"));
    TaskCenterActivity tasks = launch(TaskCenterActivity.class, intent);
    // The server refuses order 999: the progress dialog closes and the flag stays set for a later
    // visit.
    await(() -> !tasks.progressDialog.isShowing());
    assertTrue(PreferenceHelper.getInstance().isTaskPayFail());

    // The screen comes back twice before the confirmation answers: no dialog is left behind.
    PreferenceHelper.getInstance().savePayBackTaskKey(record("{\"id\":205,\"total\":\"60.0\"}"));
    // Setup, pause and resume all run while this thread holds the backend's monitor, before the
    // confirmation for order 205 is answered.
    synchronized (backend) {
      Robolectric.buildActivity(TaskCenterActivity.class, intent).setup().pause().resume();
    }
    await(() -> !PreferenceHelper.getInstance().isTaskPayFail());
    // Runs whatever is still queued on the main looper before checking that every dialog shown so
    // far has closed.
    idle();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      assertFalse(dialog.isShowing());
    }

    // The server cannot be reached: the busy dialog takes the progress dialog's place.
    failPath("/api/payback");
    PreferenceHelper.getInstance().setTaskPayFail(true);
    MyAccountActivity bills = launch(MyAccountActivity.class, intent);
    await(() -> bills.dialog != null && bills.dialog.isShowing());
    assertFalse(bills.progressDialog2.isShowing());
  }

  @Test
  public void payBackServiceConfirmsThePaymentAndRetriesUntilItGivesUp() throws Exception {
    // The service gets the sealed record as the "key" extra with start id 1. It confirms order 205
    // and then stops itself.
    PayBackService service = Robolectric.buildService(PayBackService.class, new Intent()
        .putExtra("key", record("{\"id\":205,\"total\":\"60.0\"}"))).create().startCommand(0, 1).get();
    await(() -> shadowOf(service).isStoppedBySelf());
    assertEquals(1, backend.find("payments", "id", 205).getInt("paid"));

    // An unknown order makes the service give up, stop itself and show an error toast.
    PayBackService unknown = Robolectric.buildService(PayBackService.class, new Intent()
        .putExtra("key", record("{\"id\":999,\"total\":\"1.0\"}"))).create().startCommand(0, 1).get();
    await(() -> shadowOf(unknown).isStoppedBySelf());
    assertEquals("支付回调出错，请联系示例商城客服", latestToast());
  }

  @Test
  public void aPaymentStartedWhileAnotherRetriesGetsItsOwnTriesAndARestartWithoutIntentIsHarmless()
      throws Exception {
    // With total 0, the tries for order 205 do not match at first; setting it to 60 later lets a
    // following try succeed.
    JSONObject order = backend.find("payments", "id", 205).put("total", 0); // not yet booked
    PayBackService service = Robolectric.buildService(PayBackService.class, new Intent()
        .putExtra("key", record("{\"id\":999,\"total\":\"1.0\"}"))).create().startCommand(0, 1).get();
    for (int i = 0; i < 4; i++) {
      nextAnswer(); // the unknown payment's tries fail, one after another
    }
    // A second start, with id 2, arrives while the unknown order is still being retried. It gets
    // its own tries and ends with the order paid.
    service.onStartCommand(new Intent().putExtra("key", record("{\"id\":205,\"total\":\"60.0\"}")), 0, 2);
    Thread.sleep(1000); // its first try is answered "fail"
    order.put("total", 60);
    await(() -> order.optInt("paid") == 1);
    // A restart with a null intent and the retry flag: the test passes as long as this call throws
    // nothing.
    service.onStartCommand(null, Service.START_FLAG_RETRY, 3);
  }

  // ---- helpers ----

  /** Waits for the next answer of the stand-in server to reach the main thread, and handles it. */
  private static void nextAnswer() throws InterruptedException {
    // Waits up to 15 seconds for work to be posted to the main looper, polling every 10 ms, then
    // runs it. If nothing arrives in time, idle runs with an empty queue.
    long end = System.currentTimeMillis() + 15000;
    while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
    idle();
  }

  @SuppressWarnings("unchecked")
  private <T extends android.app.Activity> T open(int tile) throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, tile);
    return (T) next(main);
  }

  /** Period 1 paid last year, period 2 the one now running, periods 3 and 4 next year. */
  private void dueFromNow() throws Exception {
    // Offsets in months from now, as start and end for each of the first four bills rows. For a
    // current month of 202603, period 1 becomes 202501–202503 and period 2 becomes 202603–202603.
    int[][] months = {{-14, -12}, {0, 0}, {12, 14}, {15, 17}};
    for (int i = 0; i < 4; i++) {
      backend.table("bills").getJSONObject(i).put("start_month", month(months[i][0]))
          .put("end_month", month(months[i][1]));
    }
  }

  /** The month so many months from now, as yyyyMM. */
  private static String month(int offset) {
    // Calendar.add carries across years, so an offset of −1 in January gives December of the year
    // before.
    Calendar day = Calendar.getInstance();
    day.add(Calendar.MONTH, offset);
    return new SimpleDateFormat("yyyyMM").format(day.getTime());
  }

  /**
   * The bill list is reached through MainActivity, then HomeActivity, then the account entry.
   */
  private MyAccountActivity openMyBills() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_account);
    return next(home);
  }

  private MyAccountDetailActivity detail(int bid) {
    // Opens a bill's detail by id and waits until its fee has loaded.
    MyAccountDetailActivity detail = launch(MyAccountDetailActivity.class,
        new Intent().putExtra("id", bid).putExtra("title", "账单"));
    await(() -> detail.fee != null);
    return detail;
  }

  /** The accounts page at the position, once the pager has made it. */
  private static MonthListFragment page(AccountActivity accounts, int position) {
    // Asks the adapter again until it returns the page, then asks once more to get it typed.
    await(() -> accounts.pagerAdapter.instantiateItem(accounts.viewPager, position) != null);
    return (MonthListFragment) accounts.pagerAdapter.instantiateItem(accounts.viewPager, position);
  }

  /** The page's list once it holds the number of rows. */
  private static ListView list(AccountActivity accounts, int position, int rows) {
    MonthListFragment page = page(accounts, position);
    // The page's list is created later than the page itself, so the wait checks for null before
    // counting rows.
    await(() -> page.list != null && page.list.getAdapter().getCount() == rows);
    return page.list;
  }

  /** The list's row at the position, as the list shows it (the pull header is position 0). */
  private static View row(ListView list, int position) {
    // getView is given no view to reuse, so each call builds a new row. It shows the row's current
    // data but is not the view on screen.
    return list.getAdapter().getView(position, null, list);
  }

  private static String text(View view, int id) {
    // Throws if the id is missing from the view or is not a TextView.
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static String dialogTitle() {
    // Runs posted work first so the latest dialog is the one just opened.
    idle();
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.win_title)).getText()
        .toString();
  }

  private JSONObject last(String table) throws Exception {
    // The last row is the one inserted most recently. An empty table makes getJSONObject(-1)
    // throw.
    JSONArray rows = backend.table(table);
    return rows.getJSONObject(rows.length() - 1);
  }

  /** A payment record sealed as the app seals it for its confirmation (OrderPaymentRequest). */
  private static String record(String json) {
    // Encrypts the JSON with CryptoUtil, then swaps the Base64 characters '+', '/' and '=' for
    // '-', '_' and ','.
    return CryptoUtil.encryptBase64(json, "YOUR_ENCRYPT_KEY").replace("+", "-").replace("/", "_")
        .replace("=", ",");
  }
}
