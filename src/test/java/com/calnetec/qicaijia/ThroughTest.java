/*
 * Tests drive the visitor-pass and parcel screens under Robolectric against the shared test
 * backend. Each test opens a screen, clicks views, and uses await to wait for asynchronous loads.
 * It then checks both the rendered texts and the rows the backend holds. Tests start from signIn,
 * and most reach a screen through a main-screen tile, following each started intent with next. The
 * row helpers read list rows through the adapter and offset positions past the pull-to-refresh
 * header. tab reads the parcel center's static pager, so it only works after a BagCenterActivity
 * has been set up.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ThroughTest extends AppTestCase {

  @Test
  public void aPassMadeFromTheThroughTileOpensWithItsCode() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_through);
    ThroughActivity form = next(main);
    type(form, R.id.et_name, "王芳");
    // The count starts at 1, so one press of the plus icon gives 2, which the stored num and the
    // detail's person count both check.
    click(form, R.id.iv_jia);
    click(form, R.id.tv_you);
    click(form, R.id.btn_day);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // The picker's months are zero-based, so month index 5 appears as 6 in the selected-day text,
    // which also ends in a space that the stored access_time lacks.
    picker.updateDate(2025, 5, 18);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("2025-6-18 ", text(form, R.id.txt_select_day));
    click(form, R.id.button);
    // The submit finishes asynchronously. Waiting until the detail screen is started ensures the
    // backend row exists before find looks for it.
    await(() -> shadowOf(form).peekNextStartedActivity() != null);

    // uid and house_id are never typed into the form, so these values must come from the signed-in
    // account.
    JSONObject pass = backend.find("passes", "leader", "王芳");
    assertEquals(1, pass.getInt("uid"));
    assertEquals(11, pass.getInt("house_id"));
    assertEquals(2, pass.getInt("num"));
    assertEquals(1, pass.getInt("car"));
    assertEquals("2025-6-18", pass.getString("access_time"));
    ThroughDetailActivity detail = next(form);
    // The detail screen loads the pass asynchronously; once the name is shown, the other fields
    // are filled too.
    await(() -> text(detail, R.id.tv_name).equals("王芳"));
    // The backend assigns the code, so the test compares against the stored row rather than a
    // fixed value.
    assertEquals(pass.getString("code"), text(detail, R.id.tv_code));
    assertEquals("2人", text(detail, R.id.tv_num));
    assertEquals("有", text(detail, R.id.tv_car));
    assertEquals("3幢2单元501", text(detail, R.id.tv_address));
    assertEquals("2025-6-18  当日有效", text(detail, R.id.tv_time));
    // The save and share bar shows for a valid pass; the list test shows it hidden for an expired
    // one.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.li_save).getVisibility());
  }

  @Test
  public void aPassIsSavedToTheGalleryAndSharedWithItsCode() throws Exception {
    signIn();
    // as the form hands a new pass to its detail screen
    ThroughDetailActivity detail = launch(ThroughDetailActivity.class, new Intent()
        .putExtra("uid", 1).putExtra("code", "260417").putExtra("time", "2025-12-20 "));
    await(() -> text(detail, R.id.tv_name).equals("赵磊"));

    click(detail, R.id.save_img);
    await(() -> "保存图片成功".equals(latestToast()));
    File saved = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "示例通行证.jpg");
    assertTrue(saved.length() > 0);
    // findFirst().get() throws when no scan broadcast was sent, which fails the test.
    Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()))
        .findFirst().get();
    assertEquals(Uri.fromFile(saved), scan.getData());

    click(detail, R.id.send_img);
    // getNextStartedActivity consumes the intent, so the chooser is read once here.
    Intent chooser = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("【星园】尊敬的贵宾，欢迎您在2025-12-20 翠湖花园3幢2单元501，您的通行码为：260417，"
        + "进入园区时请出示给保安，通行码当天有效。", send.getStringExtra(Intent.EXTRA_TEXT));
    // The shared bitmap is as wide as the pass view, so the image covers that whole view.
    assertEquals(detail.findViewById(R.id.li_mythrough).getWidth(), detail.shareBitmap.getWidth());
    assertEquals("分享成功", latestToast());
  }

  @Test
  public void myPassesOpenFromHomeAndReloadOnAPush() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_mythrough);
    ThroughListAcitivity list = next(home);
    await(() -> rows(list.listView, R.id.tv_name).equals(Arrays.asList("赵磊", "李娜")));

    // The row is written straight into the backend, bypassing the app, so only the push can make
    // the list show it.
    backend.insert("passes", new JSONObject().put("uid", 1).put("leader", "孙强").put("num", 1)
        .put("car", 0).put("access_time", "2025-12-21").put("code", "731105").put("status", 0));
    // Push type 3 is the pass-list reload; the list grows from 2 to 3 rows.
    RuntimeEnvironment.getApplication().sendBroadcast(push(new JSONObject().put("type", 3)));
    await(() -> rows(list.listView, R.id.tv_name).size() == 3);
    assertEquals("孙强", rows(list.listView, R.id.tv_name).get(0));

    // After the reload the inserted pass sits on top, so the older expired pass is now row 2.
    clickRow(list.listView, 2);
    ThroughDetailActivity used = next(list);
    await(() -> text(used, R.id.tv_name).equals("李娜"));
    assertEquals("583920", text(used, R.id.tv_code));
    assertEquals("2025-3-8 已失效", text(used, R.id.tv_time));
    // An expired pass draws its name and car in gray and hides the save bar.
    int grey = used.getResources().getColor(R.color.gray_9);
    assertEquals(grey, ((TextView) used.findViewById(R.id.tv_name)).getCurrentTextColor());
    assertEquals(grey, ((TextView) used.findViewById(R.id.tv_car)).getCurrentTextColor());
    assertEquals(View.GONE, used.findViewById(R.id.li_save).getVisibility());
  }

  @Test
  public void parcelsShowInTwoTabsAndASignedOneMovesToTheSignedTab() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_bag);
    // A controller rather than launch is used so the test can stop the center and later restart
    // it, which makes the center reload its tabs.
    ActivityController<BagCenterActivity> center = Robolectric.buildActivity(
        BagCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    // Tab 0 lists unsigned parcels and tab 1 lists signed ones.
    await(() -> rows(tab(0).listView, R.id.txt_code).equals(Arrays.asList("单号：YT7788990011")));
    await(() -> rows(tab(1).listView, R.id.txt_code).equals(Arrays.asList("单号：SF1002003001")));

    clickRow(tab(0).listView, 0);
    // The center is stopped while the detail is open, as it would be behind it on a device.
    center.pause().stop();
    BagDetailActivity detail = next(center.get());
    await(() -> text(detail, R.id.tv_company).equals("圆通速递"));
    assertEquals("未签收", text(detail, R.id.tv_status));
    assertEquals("YT7788990011", text(detail, R.id.tv_code));
    assertEquals("翠湖花园3幢2单元501室", text(detail, R.id.tv_address));
    // An unsigned parcel hides the signer row.
    assertEquals(View.GONE, detail.findViewById(R.id.line_name).getVisibility());

    click(detail, R.id.confirm);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("确认签收你的快递", ((TextView) confirm.findViewById(R.id.win_title)).getText());
    confirm.findViewById(R.id.win_sure).performClick();
    await(() -> "签收成功".equals(latestToast()));
    assertTrue(detail.isFinishing());
    // Parcel 2 is the one opened from tab 0; signing records the signed-in user's name.
    JSONObject parcel = backend.find("parcels", "id", 2);
    assertEquals(1, parcel.getInt("status"));
    assertEquals("张伟", parcel.getString("signed_by"));

    // On return, the signed parcel is listed first in tab 1, and tab 0 falls back to its empty
    // view.
    center.restart().start().resume();
    await(() -> rows(tab(1).listView, R.id.txt_code).size() == 2);
    assertEquals("单号：YT7788990011", rows(tab(1).listView, R.id.txt_code).get(0));
    await(() -> tab(0).rootView.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
    assertEquals("当前没有未签收快递", ((TextView) tab(0).rootView.findViewById(R.id.tv_empty_title))
        .getText().toString());
  }

  @Test
  public void aParcelPushOpensThatParcel() throws Exception {
    signIn();
    launch(MainActivity.class);
    Context app = RuntimeEnvironment.getApplication();
    // Push type 6 with an id posts a notification that opens that parcel.
    app.sendBroadcast(push(new JSONObject().put("type", 6).put("id", 1)));
    // idle lets the receiver post its notification before the manager is read; get(0) takes the
    // first one posted.
    idle();
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notice = shadowOf(notifications).getAllNotifications().get(0);
    // getSavedIntent recovers the intent wrapped in the notification's PendingIntent, and the test
    // launches it by hand.
    BagDetailActivity detail = launch(BagDetailActivity.class,
        shadowOf(notice.contentIntent).getSavedIntent());
    await(() -> text(detail, R.id.tv_company).equals("顺丰速运"));
    assertEquals("已签收", text(detail, R.id.tv_status));
    // A signed parcel shows the signer block and hides the confirm button.
    assertEquals(View.VISIBLE, detail.findViewById(R.id.li_qianshou).getVisibility());
    assertEquals(View.GONE, detail.confirmButton.getVisibility());
    assertEquals("王师傅", text(detail, R.id.tv_name));
  }

  @Test
  public void theVisitorCountStaysAtLeastOneAndAPassNeedsANameAndADay() throws Exception {
    signIn();
    ThroughActivity form = launch(ThroughActivity.class, new Intent().putExtra("uid", 1));
    assertEquals("1", text(form, R.id.et_pnum));
    // Minus at 1 does nothing, so the count never drops below one.
    click(form, R.id.iv_jian);
    assertEquals("1", text(form, R.id.et_pnum));
    click(form, R.id.iv_jia);
    click(form, R.id.iv_jia);
    click(form, R.id.iv_jian);
    assertEquals("2", text(form, R.id.et_pnum));
    type(form, R.id.et_pnum, "");
    // With the field emptied, plus gives 1 rather than failing on the empty text.
    click(form, R.id.iv_jia);
    assertEquals("1", text(form, R.id.et_pnum));

    // The name is checked before the day, so each press shows only the first missing field.
    click(form, R.id.button);
    assertEquals("请输入称呼", latestToast());
    type(form, R.id.et_name, "王芳");
    click(form, R.id.button);
    assertEquals("请选择时间", latestToast());
    // A null progressDialog shows that neither refusal opened the progress dialog.
    assertNull(form.progressDialog);
  }

  /** A push as the cloud SDK hands it to the app's push receiver. */
  private static Intent push(JSONObject info) throws Exception {
    // The action is scoped to the app's package so only its receiver gets it. The payload sits
    // under the push SDK's data key, and info is nested as a JSON string.
    return new Intent("cn.calnetec.push").setPackage(RuntimeEnvironment.getApplication()
        .getPackageName()).putExtra("com.avos.avoscloud.Data", new JSONObject()
        .put("title", "星园").put("alert", "新消息").put("info", info.toString()).toString());
  }

  /**
   * Asks the pager's adapter for the fragment at that position; the pager is static, so a
   * BagCenterActivity must already be set up.
   */
  private static OrderListFragment tab(int position) {
    return (OrderListFragment) BagCenterActivity.pager.getAdapter()
        .instantiateItem(BagCenterActivity.pager, position);
  }

  /** The text of one view in each row that the list shows. */
  private static List<String> rows(PullToRefreshListView list, int textId) {
    ListView view = list.getRefreshableView();
    ListAdapter adapter = view.getAdapter();
    List<String> texts = new ArrayList<String>();
    // Starting at the header count skips the pull header, and a null adapter yields an empty list,
    // so await can poll before data arrives.
    for (int i = view.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
      // getView with a null convertView builds a fresh row each time, so rows are read without
      // being laid out.
      texts.add(((TextView) adapter.getView(i, null, view).findViewById(textId)).getText()
          .toString());
    }
    return texts;
  }

  private static void clickRow(PullToRefreshListView list, int row) {
    ListView view = list.getRefreshableView();
    // Row 0 is the first data row, so the header count is added to reach the ListView position.
    int position = view.getHeaderViewsCount() + row;
    view.performItemClick(view.getAdapter().getView(position, null, view), position,
        view.getAdapter().getItemId(position));
    // idle lets the click's handlers, such as starting the next screen, run before the caller
    // checks.
    idle();
  }
}
