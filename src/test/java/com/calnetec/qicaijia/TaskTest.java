/*
 * Robolectric tests for repair tasks. They cover reporting a repair from the repair tile with a
 * time and a photo, the task center's tabs and list rows, the detail screen and its progress list,
 * paying and rating, retrying a saved payment confirmation, and the form's validation rules. Tests
 * reach screens by signing in and clicking through main and home, and helpers pull rows out of a
 * tab's pull-to-refresh list by asking the adapter for views past its header rows. Backend rows
 * are changed before or during a test, and results are read back from the backend tables. PayTask
 * answers unpaid unless a test sets otherwise, and the answer is reset after each test.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calnetec.util.CryptoUtil;
import com.calnetec.util.PreferenceHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

public class TaskTest extends AppTestCase {

  @After
  public void unpaid() {
    // Puts the payment stub back to answering unpaid, so a paid answer set by one test cannot
    // carry over into the next.
    PayTask.answerPaid(false);
  }

  // ---- jobs ----

  @Test
  public void reportRepairWithTimeAndPhotoFromTheRepairTile() throws Exception {
    TaskActivity form = openReportForm();
    ((Spinner) form.findViewById(R.id.sp_type_detail)).setSelection(1);
    // Day wheel 1 with time wheel 0 gives a time ending in 08:00. Day 0 with time 0 would give
    // 尽快维修 instead.
    pickTime(form, 1, 0);
    assertTrue(text(form, R.id.txt_select_time).endsWith(" 08:00"));
    click(form, R.id.upload_pic1);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
    shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
    // The picked photo is uploaded before the form is submitted, and the counter then reads (1/5).
    await(() -> form.uploadResults.size() == 1);
    assertEquals("(1/5)", text(form, R.id.tv_pics));
    type(form, R.id.etx_desc, "卫生间水龙头一直滴水");
    click(form, R.id.button);
    confirm("确认提交您的报修");
    await(form::isFinishing);
    assertEquals("提交成功", latestToast());
    JSONObject task = lastTask();
    assertEquals(1, task.getInt("uid"));
    assertEquals(100, task.getInt("problem"));
    assertEquals(102, task.getInt("type"));
    assertEquals(1, task.getInt("status"));
    assertEquals("卫生间水龙头一直滴水", task.getString("content"));
    assertEquals(text(form, R.id.txt_select_time), task.getString("delay_time"));
    // The task's photo1 names a file found under /uploads on the backend, so the upload that was
    // made is the one the task refers to.
    assertTrue(backend.uploads.containsKey("/uploads/" + task.getString("photo1")));
    // The saved description is cleared once the report has been submitted.
    assertEquals("", TaskActivity.savedDescription);

    // The "all" tab now has 6 rows, and the new task comes first, with status 待派工.
    List<View> rows = rows(openTaskCenter(), 0);
    assertEquals(6, rows.size());
    assertEquals("电路故障", text(rows.get(0), R.id.txt_type));
    assertEquals("待派工", status(rows.get(0)));
  }

  @Test
  public void myRepairsListsTheUsersTasksAndOpensDetailAndRatingScreens() throws Exception {
    TaskCenterActivity center = openTaskCenter();
    List<View> rows = rows(center, 0);
    // The five seed tasks are listed newest first, so row 4 is task 1 (待派工) and row 0 is task 5
    // (已完成).
    assertEquals(5, rows.size());
    assertEquals("待派工", status(rows.get(4)));
    assertEquals("已完成", status(rows.get(0)));
    assertEquals("查看评价", text(rows.get(0), R.id.txt_appraise));
    rows.get(0).findViewById(R.id.txt_appraise).performClick();
    Activity rating = next(center);
    assertTrue(rating instanceof TaskApprDetailActivity);
    await(() -> text(rating, R.id.tv_vote).equals("好"));
    assertEquals("师傅很专业", text(rating, R.id.tv_content));

    // Table index 1 is the second seed task. Its status 5 shows as 待付款 on row 3 after refreshing,
    // because rows run from id 5 down to 1.
    backend.table("tasks").getJSONObject(1).put("status", 5);
    pullToRefresh(center, 0);
    await(() -> rows(center, 0).size() == 5 && "待付款".equals(status(rows(center, 0).get(3))));
    ListView list = listView(center, 0);
    // Position 5 counts the list's header, so it is the last row, which is task 1.
    list.performItemClick(null, 5, 0);
    TaskDetailActivity detail = next(center);
    assertEquals(1, detail.taskId);
  }

  @Test
  public void repairDetailShowsWorkerAndProgressWithItsPhotos() throws Exception {
    // Only the second photo slots are filled. The viewer then gets index 0, with that photo first
    // in image_urls.
    backend.find("tasks", "id", 2).put("photo2", "repair_seed_1.jpg");
    backend.find("task_progress", "id", 1).put("img1", "progress_2_1.jpg");
    backend.find("task_progress", "id", 2).put("img2", "repair_seed_1.jpg");
    TaskDetailActivity detail = openDetail(2);
    await(() -> text(detail, R.id.txt_status).equals("师傅已上门，正在检修线路"));
    click(detail, R.id.task_img2);
    Intent photo = shadowOf(detail).getNextStartedActivity();
    assertEquals(0, photo.getIntExtra("image_index", -1));
    assertEquals("http://api.community.example/uploads/repair_seed_1.jpg",
        photo.getStringArrayListExtra("image_urls").get(0));
    assertEquals("室内维修", text(detail, R.id.txt_task_problem));
    assertEquals("电路故障", text(detail, R.id.txt_task_type));
    assertEquals("维修人员：李师傅", text(detail, R.id.txt_worker_name));
    assertEquals("2025-12-12 09:00", text(detail, R.id.txt_delay));
    // No bill row is shown for a task that is still being repaired.
    assertEquals(View.GONE, detail.findViewById(R.id.line_bill).getVisibility());
    click(detail, R.id.txt_workmobile);
    assertEquals("13900000002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.win_phone))
        .getText().toString());

    click(detail, R.id.btn_jinzhan);
    TaskJinZhanActivity progress = next(detail);
    ListView list = (ListView) progress.listView.getRefreshableView();
    // The adapter's count includes the header, so two progress entries remain once it is
    // subtracted. Position 2 is the second entry.
    assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
    View row = list.getAdapter().getView(2, null, list);
    assertEquals("2025-12-12 09:40  已更换损坏的插座", text(row, R.id.txt_content));
    row.findViewById(R.id.task_img1).performClick();
    Intent viewer = shadowOf(progress).getNextStartedActivity();
    assertEquals("http://api.community.example/uploads/progress_2_1.jpg",
        viewer.getStringArrayListExtra("image_urls").get(0));
    // The same row view is reused for the first entry, which has no second image. performClick
    // returns false only when no click listener is left on that image from the earlier bind.
    View recycled = list.getAdapter().getView(1, row, list);
    assertEquals("2025-12-12 09:05  师傅已出发", text(recycled, R.id.txt_content));
    assertFalse(recycled.findViewById(R.id.task_img2).performClick());
  }

  @Test
  public void aPhotoWhoseUploadFailsDoesNotHoldTheReport() throws Exception {
    // Image uploads fail in this test, so the report has to go through with an empty photo1.
    failPath("/api/uploadImg.php");
    TaskActivity form = openReportForm();
    pickTime(form, 0, 0);
    type(form, R.id.etx_desc, "卫生间水龙头一直滴水");
    click(form, R.id.upload_pic1);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
    synchronized (backend) { // holds the upload's reply until the submit has been pressed
      shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
      click(form, R.id.button);
      // Submitting while the photo upload is still unanswered shows the upload dialog rather than
      // the confirmation.
      assertTrue(form.uploadDialog.isShowing());
    }
    // The failed reply closes the upload dialog, and only then is the submit confirmation shown.
    await(() -> !form.uploadDialog.isShowing());
    confirm("确认提交您的报修");
    await(form::isFinishing);
    assertEquals("卫生间水龙头一直滴水", lastTask().getString("content"));
    assertEquals("", lastTask().getString("photo1"));
  }

  @Test
  public void payingARepairUnpaidReenablesTheButtonPaidConfirmsAndOpensTheRating() throws Exception {
    TaskDetailActivity detail = openDetail(3);
    await(() -> detail.taskButton.getVisibility() == View.VISIBLE);
    assertEquals("确认支付并评价", detail.taskButton.getText().toString());
    ViewGroup bill = (ViewGroup) detail.findViewById(R.id.li_bill);
    assertEquals(4, bill.getChildCount());
    assertEquals("合计", text(bill.getChildAt(3), R.id.tv_title));
    assertEquals("45元", text(bill.getChildAt(3), R.id.tv_price));

    detail.taskButton.performClick();
    // The button is not clickable while the payment runs. It becomes clickable again after an
    // unpaid answer, and payment 301 stays unpaid.
    assertFalse(detail.taskButton.isClickable());
    await(() -> detail.taskButton.isClickable());
    assertEquals("支付失败", latestToast());
    assertEquals(0, backend.find("payments", "id", 301).getInt("paid"));

    PayTask.answerPaid(true);
    detail.taskButton.performClick();
    // A paid answer closes the detail and opens the rating form. Payment 301 is then marked paid,
    // and the rating sets task 3 to status 7.
    await(detail::isFinishing);
    TaskAppraisal appraisal = next(detail);
    await(() -> "支付成功".equals(latestToast()));
    assertEquals(1, backend.find("payments", "id", 301).getInt("paid"));
    click(appraisal, R.id.confirm_button);
    confirm("确认提交您的评价");
    await(appraisal::isFinishing);
    assertEquals("提交成功", latestToast());
    assertEquals(7, backend.find("tasks", "id", 3).getInt("status"));
  }

  @Test
  public void myRepairsRetriesAPendingPaymentConfirmation() throws Exception {
    // As a confirmation that did not reach the server leaves it (PaymentClient.handleCarPayment).
    String record = "{\"insert_id\":301,\"id\":\"301\",\"total\":\"45.0\",\"type\":\"wuye\"}";
    String key = CryptoUtil.encryptBase64(record, "YOUR_ENCRYPT_KEY").replace("+", "-")
        .replace("/", "_").replace("=", ",");
    signIn();
    // Both the failure flag and the key must be set before the task center opens, because opening
    // it triggers the retry.
    PreferenceHelper.getInstance().setTaskPayFail(true);
    PreferenceHelper.getInstance().savePayBackTaskKey(key);
    TaskCenterActivity center = openTaskCenter();
    // A successful retry clears the flag and the key, closes the progress dialog and marks payment
    // 301 paid.
    await(() -> !PreferenceHelper.getInstance().isTaskPayFail());
    assertEquals("", PreferenceHelper.getInstance().getPayBackTaskKey());
    assertFalse(center.progressDialog.isShowing());
    assertEquals(1, backend.find("payments", "id", 301).getInt("paid"));
    center.viewPager.setCurrentItem(4);
    assertEquals("待评价", status(rows(center, 4).get(0)));
    // The 待评价 tab now holds two tasks: the seed task waiting for a rating and the task that has
    // just been paid.
    assertEquals(2, rows(center, 4).size());
  }

  @Test
  public void ratingARepairFromTheListCompletesItAndTheListShowsIt() throws Exception {
    TaskCenterActivity center = openTaskCenter();
    center.viewPager.setCurrentItem(4);
    List<View> rows = rows(center, 4);
    assertEquals(1, rows.size());
    assertEquals("去评价", text(rows.get(0), R.id.txt_appraise));
    rows.get(0).findViewById(R.id.txt_appraise).performClick();
    TaskAppraisal form = next(center);
    click(form, R.id.li_yiban);
    type(form, R.id.etx_content1, "修得还行");
    click(form, R.id.confirm_button);
    confirm("确认提交您的评价");
    await(form::isFinishing);
    assertEquals("提交成功", latestToast());
    JSONObject task = backend.find("tasks", "id", 4);
    assertEquals(7, task.getInt("status"));
    assertEquals("一般", task.getString("vote"));
    assertEquals("修得还行", task.getString("note"));

    // Pausing and resuming the task center reloads its lists. Afterwards the 待评价 tab is empty and
    // task 4 shows as 已完成 in the "all" tab.
    ShadowInstrumentation.getInstrumentation().callActivityOnPause(center);
    ShadowInstrumentation.getInstrumentation().callActivityOnResume(center);
    await(() -> rows(center, 4).isEmpty());
    assertEquals("已完成", status(rows(center, 0).get(1)));
  }

  // ---- rules ----

  @Test
  public void reportNeedsTimeForIndoorRepairsAndFiveCharacters() throws Exception {
    TaskActivity form = openReportForm();
    // Five characters are long enough, but the missing time is reported first.
    type(form, R.id.etx_desc, "漏水了啊啊");
    click(form, R.id.button);
    assertEquals("请选择预约维修时间", latestToast());
    pickTime(form, 0, 0);
    assertEquals("尽快维修", text(form, R.id.txt_select_time));
    // A blank description gets the empty-content toast. Three characters give the too-short toast.
    // No confirmation dialog opens for either.
    type(form, R.id.etx_desc, " ");
    click(form, R.id.button);
    assertEquals("请输入反馈内容", latestToast());
    type(form, R.id.etx_desc, "漏水了");
    click(form, R.id.button);
    assertEquals("反馈内容太短,请尽量详细一些!", latestToast());
    assertNull(ShadowDialog.getLatestDialog());

    Spinner category = (Spinner) form.findViewById(R.id.sp_type);
    category.setSelection(1);
    // The short idle lets the spinner's selection callback run before the time row's visibility is
    // checked.
    idleFor(Duration.ofMillis(100));
    assertEquals(View.GONE, form.findViewById(R.id.li_time).getVisibility());
    type(form, R.id.etx_desc, "楼道灯坏了好几天");
    click(form, R.id.button);
    confirm("确认提交您的报修");
    await(form::isFinishing);
    JSONObject task = lastTask();
    // The second category is stored as problem 200 and type 201, and because it has no time row,
    // delay_time is empty.
    assertEquals(200, task.getInt("problem"));
    assertEquals(201, task.getInt("type"));
    assertEquals("", task.getString("delay_time"));
  }

  @Test
  public void tabsShowTasksByStatusAndTheOpenTabShowsProgress() throws Exception {
    TaskCenterActivity center = openTaskCenter();
    center.viewPager.setCurrentItem(3);
    // Only the tab being shown creates a progress dialog. Tabs 2 and 4, which are loaded alongside
    // it, do not.
    assertNotNull("the open tab shows no progress while it loads", fragment(center, 3).progressDialog);
    assertNull(fragment(center, 2).progressDialog);
    assertNull(fragment(center, 4).progressDialog);
    String[] tabs = {"待派工", "维修中", "待付款", "待评价"};
    // Each status tab holds exactly one seed task. Tabs 1 to 4 show 待派工, 维修中, 待付款 and 待评价 in turn.
    for (int tab = 1; tab <= 4; tab++) {
      center.viewPager.setCurrentItem(tab);
      List<View> rows = rows(center, tab);
      assertEquals(1, rows.size());
      assertEquals(tabs[tab - 1], status(rows.get(0)));
    }
    assertEquals(View.VISIBLE, rows(center, 4).get(0).findViewById(R.id.li_pingjia).getVisibility());
    assertEquals(View.GONE, rows(center, 3).get(0).findViewById(R.id.li_pingjia).getVisibility());
    assertEquals(View.VISIBLE, rows(center, 1).get(0).findViewById(R.id.li_delay).getVisibility());
  }

  @Test
  public void detailButtonsFollowTheStatus() throws Exception {
    TaskDetailActivity waiting = openDetail(1);
    await(() -> text(waiting, R.id.txt_status).equals("待派工"));
    assertEquals(View.GONE, waiting.findViewById(R.id.line_worker_msg).getVisibility());
    // A task waiting for dispatch shows neither worker details nor the action button.
    assertEquals(View.GONE, waiting.taskButton.getVisibility());

    // Launched directly with tid and uid extras, skipping the list, for task 4, which is waiting
    // for a rating.
    TaskDetailActivity toRate = launch(TaskDetailActivity.class,
        new Intent().putExtra("tid", 4).putExtra("uid", 1));
    await(() -> toRate.taskButton.getVisibility() == View.VISIBLE);
    assertEquals("去评价", toRate.taskButton.getText().toString());
    toRate.taskButton.performClick();
    assertTrue(next(toRate) instanceof TaskAppraisal);

    TaskDetailActivity done = launch(TaskDetailActivity.class,
        new Intent().putExtra("tid", 5).putExtra("uid", 1));
    await(() -> done.findViewById(R.id.line_vote).getVisibility() == View.VISIBLE);
    assertEquals("好", text(done, R.id.tv_vote));
    assertEquals("师傅很专业", text(done, R.id.tv_content_vote));
    // A completed task shows its rating and no button.
    assertEquals(View.GONE, done.taskButton.getVisibility());
  }

  // ---- helpers ----

  private TaskActivity openReportForm() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_task);
    TaskActivity form = next(main);
    Spinner category = (Spinner) form.findViewById(R.id.sp_type);
    // The categories arrive from a reply, so the adapter is awaited first. The short idle then
    // lets the detail spinner fill for the first category.
    await(() -> category.getAdapter() != null);
    idleFor(Duration.ofMillis(100));
    assertEquals(2, category.getAdapter().getCount());
    assertEquals(3, ((Spinner) form.findViewById(R.id.sp_type_detail)).getAdapter().getCount());
    return form;
  }

  /** Opens the time picker, turns its wheels to the day and the time, and confirms. */
  private void pickTime(TaskActivity form, int day, int time) {
    click(form, R.id.btn_time);
    assertTrue(form.timePicker.isShowing());
    // The day wheel is the first NumberPicker in depth-first order and the time wheel the second.
    List<View> wheels = find(form.timePicker.getContentView(), NumberPicker.class);
    ((NumberPicker) wheels.get(0)).setValue(day);
    ((NumberPicker) wheels.get(1)).setValue(time);
    // Every view showing 确定 is clicked, and idle() then lets the chosen time reach the form.
    for (View view : find(form.timePicker.getContentView(), TextView.class)) {
      if ("确定".equals(((TextView) view).getText().toString())) {
        view.performClick();
      }
    }
    idle();
  }

  private TaskCenterActivity openTaskCenter() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_tasks_all);
    return next(home);
  }

  /** Opens a seed task's detail from the "all" tab, which lists the newest (id 5) first. */
  private TaskDetailActivity openDetail(int tid) throws Exception {
    TaskCenterActivity center = openTaskCenter();
    await(() -> rows(center, 0).size() == 5);
    // The rows run from id 5 down to 1 after a header at position 0, so for example tid 2 is at
    // position 6 - 2 = 4.
    listView(center, 0).performItemClick(null, 6 - tid, 0);
    TaskDetailActivity detail = next(center);
    assertEquals(tid, detail.taskId);
    return detail;
  }

  private void confirm(String title) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(title, ((TextView) dialog.findViewById(R.id.win_title)).getText().toString());
    dialog.findViewById(R.id.win_sure).performClick();
  }

  private static void pullToRefresh(TaskCenterActivity center, int tab) {
    fragment(center, tab).listView.setRefreshing();
  }

  private static TaskListFragment fragment(TaskCenterActivity center, int tab) {
    TaskListFragment page = (TaskListFragment) center.viewPager.getAdapter()
        .instantiateItem(center.viewPager, tab);
    // Tabs 0 and 1 keep their number as the list type, and later tabs add 2. So tab 3 gives type
    // 5, which shows as 待付款 after task 2 is set to status 5.
    assertEquals(tab > 1 ? tab + 2 : tab, page.type);
    return page;
  }

  private static ListView listView(TaskCenterActivity center, int tab) {
    TaskListFragment page = fragment(center, tab);
    // Waits until the page has a list and has finished loading, so rows are never read from a list
    // that is only half loaded.
    await(() -> page.listView != null && !page.loading);
    return (ListView) page.listView.getRefreshableView();
  }

  /** The rows that a tab's list shows once loaded. */
  private static List<View> rows(TaskCenterActivity center, int tab) {
    ListView list = listView(center, tab);
    List<View> rows = new ArrayList<View>();
    ListAdapter adapter = list.getAdapter();
    // Positions start after the header rows. A null adapter gives an empty list.
    for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
      rows.add(adapter.getView(i, null, list));
    }
    return rows;
  }

  private static String status(View row) {
    return text(row, R.id.txt_status);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static List<View> find(View root, Class<?> type) {
    List<View> found = new ArrayList<View>();
    // The root is checked before its children, so matches come back in depth-first order.
    if (type.isInstance(root)) {
      found.add(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(find(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return found;
  }

  private JSONObject lastTask() throws Exception {
    // The last entry of the tasks table is the one inserted most recently.
    return backend.table("tasks").getJSONObject(backend.table("tasks").length() - 1);
  }
}
