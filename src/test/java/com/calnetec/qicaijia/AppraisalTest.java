/*
 * Covers posting complaints and praise, the user's appraisal list with its detail screen, and the
 * monthly grading screen. Each path signs in the seed user, opens screens through the main and
 * home tiles, and reads what was stored from the backend's appraisals and grades tables with
 * last(). Tabs are switched through the static pagers of ApprpostCenterActivity and
 * AppraisalCenterActivity. Workers, stars and photos are picked with real touch events, not direct
 * calls, so the views' own touch handling runs. Upload tests hold the backend's lock so that the
 * submit lands while the photo upload is still outstanding.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetec.image.ImagePagerActivity;
import com.calnetec.util.DimenUtils;
import com.calnetec.view.ColoredRatingBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AppraisalTest extends AppTestCase {

  // ---- jobs ----

  @Test
  public void praiseNamingAWorkerWithAPhotoFromTheAppraisalTileAppearsInMyPraise() throws Exception {
    ApprpostCenterActivity center = openPostScreen();
    // Page 1 is the praise form (secondPage), and its confirm button shows the praise label.
    ApprpostCenterActivity.pager.setCurrentItem(1, false);
    idle();
    AppraisalPostFragment form = center.secondPage;
    // The form loads the cleaning workers from the server, and the seed data has two.
    await(() -> form.cleanWorkers.size() == 2);
    assertEquals(getString(R.string.txt_confirm_greate), text(form, R.id.confirm_button));
    // Choosing the cleaning service shows the people area; tv_you then asks for a named worker.
    click(form, R.id.clean_service);
    assertEquals(View.VISIBLE, form.peopleLayout.getVisibility());
    click(form, R.id.tv_you);
    GridView grid = (GridView) form.getView().findViewById(R.id.gallery);
    // Two touches on the first worker tile, with real coordinates. The image viewer is expected to
    // start, and the stored praise later names worker id 1.
    touchOnScreen(grid.getChildAt(0));
    touchOnScreen(grid.getChildAt(0));
    assertEquals(ImagePagerActivity.class.getName(),
        shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    // The photo button opens a choice dialog. tv_left starts an activity for a result, and the
    // test answers it with a generated PNG.
    click(form, R.id.upload_pic1);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
    ((TextView) form.getView().findViewById(R.id.etx_content)).setText("王芳每天把楼道打扫得很干净");
    synchronized (backend) { // holds the upload's reply until the submit has been pressed
      shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
      click(form, R.id.confirm_button);
      // While the upload is outstanding, the submit waits behind a progress dialog. The confirm
      // sheet is only checked once that dialog has closed.
      assertEquals("请稍等", shadowOf(form.progressDialog).getMessage().toString());
    }
    await(() -> !form.progressDialog.isShowing());
    confirm("确认提交您的表扬");
    await(center::isFinishing);
    assertEquals("谢谢您的表扬，我们会再接再厉的！", latestToast());
    JSONObject praise = last("appraisals");
    // Type 1 with item "清洁" marks a praise of the cleaning service. img1 names a file the backend
    // received under /uploads/.
    assertEquals(1, praise.getInt("type"));
    assertEquals("清洁", praise.getString("item"));
    assertEquals(1, praise.getInt("eid"));
    assertEquals(1, praise.getInt("uid"));
    assertTrue(backend.uploads.containsKey("/uploads/" + praise.getString("img1")));

    AppraisalCenterActivity list = openMyAppraisals();
    AppraisalCenterActivity.viewPager.setCurrentItem(1);
    ListView rows = listOf(list, 1);
    // Waits for the praise tab's adapter to hold two positions, then reads position 1. Its item
    // line joins the service and the worker as "清洁 @王芳".
    await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    View row = rows.getAdapter().getView(1, null, rows);
    assertEquals("王芳每天把楼道打扫得很干净", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
    assertEquals("清洁 @王芳", ((TextView) row.findViewById(R.id.txt_item)).getText().toString());
    assertEquals(View.VISIBLE, row.findViewById(R.id.img_1).getVisibility());
  }

  @Test
  public void myComplaintsFromTheHomeScreenOpenTheirDetail() throws Exception {
    AppraisalCenterActivity list = openMyAppraisals();
    // Tab 0 lists the user's complaints.
    ListView rows = listOf(list, 0);
    await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    View row = rows.getAdapter().getView(1, null, rows);
    assertEquals("楼道垃圾两天没有清理。", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
    assertEquals("清洁 @李强", ((TextView) row.findViewById(R.id.txt_item)).getText().toString());
    // Tapping a row's first image starts the viewer with all of that complaint's image URLs, in
    // order.
    row.findViewById(R.id.img_1).performClick();
    assertEquals(Arrays.asList("http://api.community.example/uploads/complaint1.jpg",
        "http://api.community.example/uploads/complaint2.jpg"),
        shadowOf(list).getNextStartedActivity().getStringArrayListExtra("image_urls"));

    // Blanks img1 on the backend row before the detail screen loads. The detail then has a single
    // image, so tapping task_img2 opens the viewer at index 0 with only the second URL.
    backend.find("appraisals", "id", 1).put("img1", "");
    rows.performItemClick(row, 1, 0);
    AppraisalDetailActivity detail = next(list);
    await(() -> !text(detail, R.id.txt_content).isEmpty());
    assertEquals("楼道垃圾两天没有清理。", text(detail, R.id.txt_content));
    assertEquals("清洁", text(detail, R.id.txt_item));
    assertEquals("李强", text(detail, R.id.txt_worker_name));
    // The worker block shows because the complaint names a worker.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.line_worker_msg).getVisibility());
    click(detail, R.id.task_img2);
    Intent viewer = shadowOf(detail).getNextStartedActivity();
    assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
    assertEquals(0, viewer.getIntExtra("image_index", -1));
    assertEquals(Arrays.asList("http://api.community.example/uploads/complaint2.jpg"),
        viewer.getStringArrayListExtra("image_urls"));

    AppraisalCenterActivity.viewPager.setCurrentItem(1);
    View praiseTab = fragment(list, 1).getView();
    // For this user the praise tab ends up showing its empty state, with the praise_no title.
    await(() -> praiseTab.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
    assertEquals(getString(R.string.praise_no),
        ((TextView) praiseTab.findViewById(R.id.tv_empty_title)).getText().toString());
  }

  /**
   * The paid bill's screen as the payment opens it; the grading is started with the extras of
   * its grade link (GradeClickListener), which shows once the payments area answers the bill.
   */
  @Test
  public void gradeTheMonthsService() throws Exception {
    signIn();
    // The bill screen is opened first so that a successful grading can be seen closing it too.
    PayBackActivity payBack = launch(PayBackActivity.class,
        new Intent().putExtra("payback", true).putExtra("id", "7"));
    GradeActivity grade = launch(GradeActivity.class,
        new Intent().putExtra("month", "202512").putExtra("bid", 7));
    // Rates all 18 bars with 1 + i % 5 stars, so bar 0 gets 1, bar 4 gets 5 and bar 17 gets 1 + 2
    // = 3. That gives item1 = 1 and item18 = 3 below.
    for (int i = 0; i < 18; i++) {
      rate(grade.ratingBars.get(i), 1 + i % 5);
    }
    // Rating a bar fills its label, so bar 0 (1 star) and bar 4 (5 stars) show the lowest and
    // highest texts.
    assertEquals("非常不满意", text(grade, R.id.tv_grade1));
    assertEquals("非常满意", text(grade, R.id.tv_grade5));
    type(grade, R.id.etx_content2, "保洁很及时");
    click(grade, R.id.confirm_button);
    confirm("确认提交您的评分");
    await(grade::isFinishing);
    assertTrue(payBack.isFinishing());
    assertEquals("提交成功", latestToast());
    JSONObject stored = last("grades");
    assertEquals("202512", stored.getString("month"));
    assertEquals(7, stored.getInt("bid"));
    assertEquals(1, stored.getInt("uid"));
    assertEquals(1, stored.getInt("item1"));
    assertEquals(3, stored.getInt("item18"));
    // The second feedback field is stored under the key feeback2, spelled as the server expects
    // it.
    assertEquals("保洁很及时", stored.getString("feeback2"));
  }

  // ---- rules ----

  @Test
  public void postNeedsAServiceATextOfFiveCharactersAndTheNamedWorker() throws Exception {
    ApprpostCenterActivity center = openPostScreen();
    // The first page is the complaint form.
    AppraisalPostFragment form = center.firstPage;
    assertEquals(getString(R.string.complain_woyao), text(form, R.id.confirm_button));
    // The seed data has one security worker. The test waits for it so that the worker list has
    // loaded before any checks.
    await(() -> form.securityWorkers.size() == 1);
    // The checks run in this order: no service gives a dialog, no text gives a dialog, "太吵了" (3
    // characters) gives a too-short toast, and naming a person without picking one gives a toast.
    // The 7-character text passes.
    click(form, R.id.confirm_button);
    assertEquals(getString(R.string.notice_no_item), dialogText());
    click(form, R.id.security_service);
    click(form, R.id.confirm_button);
    assertEquals(getString(R.string.notice_no_content), dialogText());
    ((TextView) form.getView().findViewById(R.id.etx_content)).setText("太吵了");
    click(form, R.id.confirm_button);
    assertEquals(getString(R.string.notice_feed_short), latestToast());
    ((TextView) form.getView().findViewById(R.id.etx_content)).setText("夜里巡逻太吵了");
    click(form, R.id.tv_you);
    click(form, R.id.confirm_button);
    assertEquals("请选择具体人员", latestToast());
    click(form, R.id.other_service);
    // "Other" hides the people area, so no worker is needed.
    assertEquals(View.GONE, form.peopleLayout.getVisibility());
    assertFalse(center.isFinishing());
    // Still only the seed row: none of the refused submits stored anything.
    assertEquals(1, backend.table("appraisals").length());

    click(form, R.id.confirm_button);
    confirm("确认提交您的投诉");
    await(center::isFinishing);
    assertEquals("谢谢您的意见，我们一定积极改正！", latestToast());
    JSONObject complaint = last("appraisals");
    assertEquals(2, complaint.getInt("type"));
    assertEquals("其他", complaint.getString("item"));
    // With no worker chosen, eid is stored as 0; type 2 marks a complaint.
    assertEquals(0, complaint.getInt("eid"));
  }

  @Test
  public void aPhotoWhoseUploadFailsDoesNotHoldTheComplaint() throws Exception {
    // Upload requests now get a server error for the rest of this test.
    failPath("/api/uploadImg.php");
    ApprpostCenterActivity center = openPostScreen();
    AppraisalPostFragment form = center.firstPage;
    click(form, R.id.other_service);
    ((TextView) form.getView().findViewById(R.id.etx_content)).setText("夜里巡逻太吵了");
    click(form, R.id.upload_pic1);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
    synchronized (backend) { // holds the upload's reply until the submit has been pressed
      shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
      click(form, R.id.confirm_button);
      assertTrue(form.progressDialog.isShowing());
    }
    await(() -> !form.progressDialog.isShowing());
    confirm("确认提交您的投诉");
    await(center::isFinishing);
    assertEquals("夜里巡逻太吵了", last("appraisals").getString("content"));
    // The complaint is still stored, with an empty image name.
    assertEquals("", last("appraisals").getString("img1"));
  }

  @Test
  public void anUnratedRowStopsTheGradingWithItsGroupsNotice() throws Exception {
    signIn();
    GradeActivity grade = launch(GradeActivity.class,
        new Intent().putExtra("month", "202512").putExtra("bid", 7));
    // Bars start unrated, reading -1.
    assertEquals(-1f, grade.ratingBars.get(0).getRating(), 0f);
    // Leaves bar index 7 (the eighth row) unrated. Its group's notice is the one that stops the
    // submit.
    for (int i = 0; i < 18; i++) {
      if (i != 7) {
        rate(grade.ratingBars.get(i), 4);
      }
    }
    click(grade, R.id.confirm_button);
    assertEquals("绿化服务未填写完整", dialogText());
    rate(grade.ratingBars.get(7), 2);
    // Rating it afterwards fills its label with the 2-star text, and nothing has been stored yet.
    assertEquals("不满意", text(grade, R.id.tv_grade8));
    assertEquals(0, backend.table("grades").length());
    assertFalse(grade.isFinishing());
  }

  // ---- helpers ----

  private ApprpostCenterActivity openPostScreen() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_appraisal);
    ApprpostCenterActivity center = next(main);
    idle();
    return center;
  }

  private AppraisalCenterActivity openMyAppraisals() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_appraisal);
    AppraisalCenterActivity list = next(home);
    idle();
    return list;
  }

  private static AppraisalTaskFragment fragment(AppraisalCenterActivity list, int tab) {
    // The adapter hands back the page it already made for the tab.
    return (AppraisalTaskFragment) AppraisalCenterActivity.viewPager.getAdapter()
        .instantiateItem(AppraisalCenterActivity.viewPager, tab);
  }

  private static ListView listOf(AppraisalCenterActivity list, int tab) {
    // Runs the looper first so the tab's page and its list view exist before they are looked up.
    idle();
    return ((PullToRefreshListView) fragment(list, tab).getView().findViewById(R.id.list))
        .getRefreshableView();
  }

  /** Touches the bar on the given star, as the user does. */
  private static void rate(ColoredRatingBar bar, int stars) {
    // Steps 34 dp per star from the left padding, plus 2 px to land inside the star. For example,
    // 3 stars touch at padding + 68 dp + 2. y = 5 keeps the touch near the top of the bar.
    float x = bar.getPaddingLeft() + (stars - 1) * DimenUtils.dpToPx(bar.getContext(), 34) + 2;
    long now = SystemClock.uptimeMillis();
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
  }

  private static void click(AppraisalPostFragment form, int id) {
    // Fragment views are searched in the fragment's own view, because the base class looks them up
    // in an activity.
    View view = form.getView().findViewById(id);
    assertNotNull("no view " + id, view);
    view.performClick();
    idle();
  }

  private static String text(AppraisalPostFragment form, int id) {
    return ((TextView) form.getView().findViewById(id)).getText().toString();
  }

  /** Taps the confirm sheet's submit after checking its title. */
  private static void confirm(String title) {
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertEquals(title, ((TextView) sheet.findViewById(R.id.win_title)).getText().toString());
    click(sheet, R.id.win_sure);
  }

  private static String dialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    String message = ((TextView) dialog.findViewById(R.id.win_title)).getText().toString();
    // Dismissing it means the next getLatestDialog call cannot return this message again.
    dialog.dismiss();
    return message;
  }

  private JSONObject last(String table) throws Exception {
    // The last row of the table is the one the latest submit added.
    return backend.table(table).getJSONObject(backend.table(table).length() - 1);
  }

  private static String getString(int id) {
    // Resource strings are read from the test application, so the assertions follow the app's own
    // texts.
    return RuntimeEnvironment.getApplication().getString(id);
  }
}
