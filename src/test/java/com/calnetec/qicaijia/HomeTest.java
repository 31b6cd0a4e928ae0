/*
 * Robolectric tests of the main and home screens and the screens behind them: notices, image
 * viewer, feedback, settings with the update download, about, office phone numbers, and the menu
 * gates for guests and for unverified or pending users. clearHouse, ofHouse and accountsOf reshape
 * backend tables so each badge depends only on what a test inserts. Screens are reached through
 * tiles with launch, click and next; fromHome chains main, home and one home item. The two
 * download tests set the robolectric.bindRealServices system property and clear it in finally so
 * it never reaches later tests. awaitStarted searches intents started on the application rather
 * than on one activity.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetec.image.ImagePagerActivity;
import com.calnetec.image.ImageViewer;
import com.calnetec.util.ImageCache;
import com.calnetec.util.Md5Util;
import com.calnetec.util.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.HomeApi;

public class HomeTest extends AppTestCase {

  @Test
  public void mainScreenShowsBannersWeatherNoticeLineAndBadges() throws Exception {
    signIn();
    // After clearing, one parcel and one bill of house 501 give the express and payment badges "+
    // 1", and the water badge stays hidden.
    clearHouse();
    backend.insert("parcels", ofHouse());
    backend.insert("bills", ofHouse());
    MainActivity main = launch(MainActivity.class);
    await(() -> text(main, R.id.notice_title).equals("电梯年检"));
    await(() -> text(main, R.id.tv_weather).equals("多云"));
    // The low and high temperatures are split across two views, the high one prefixed with "～" and
    // suffixed with "℃".
    assertEquals("8", text(main, R.id.tv_ltmp));
    assertEquals("～15℃", text(main, R.id.tv_htmp));
    await(() -> main.findViewById(R.id.bg_express).getVisibility() == View.VISIBLE);
    assertEquals("+ 1", text(main, R.id.bg_express));
    assertEquals("+ 1", text(main, R.id.bg_payment));
    assertEquals(View.GONE, main.findViewById(R.id.bg_water).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.iv_notify_new).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dot).getVisibility());

    // The banners load asynchronously, so the pager is read only once its adapter exists.
    await(() -> main.cyclePager.getViewPager().getAdapter() != null);
    assertEquals(4, main.cyclePager.getViewPager().getAdapter().getCount());
    idle();
    // Clicking the first banner page opens an H5 screen with the banner's title and URL.
    main.cyclePager.getViewPager().getChildAt(0).performClick();
    H5Activity h5 = next(main);
    assertEquals("冬季社区活动", text(h5, R.id.header_title));
    WebView web = (WebView) h5.findViewById(R.id.webView);
    assertEquals("http://api.community.example/h5/activity1", shadowOf(web).getLastLoadedUrl());
    // The back button goes back inside the WebView while it can, and finishes the screen only when
    // it cannot.
    shadowOf(web).setCanGoBack(true);
    click(h5, R.id.header_left);
    assertEquals(1, shadowOf(web).getGoBackInvocations());
    assertFalse(h5.isFinishing());
    shadowOf(web).setCanGoBack(false);
    click(h5, R.id.header_left);
    assertTrue(h5.isFinishing());
  }

  @Test
  public void homeTileOpensTheHomeScreenWithProfileBadgesAndMenu() throws Exception {
    signIn();
    // The edited profile drives the home screen: the name, type 2 shown with the iv_yezhu
    // drawable, and a relative avtar path.
    backend.find("users", "id", 1).put("name", "张伟明").put("type", 2).put("avtar", "uploads/head/1.png");
    backend.insert("parcels", ofHouse());
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    await(() -> text(home, R.id.txt_name).equals("张伟明"));
    assertEquals("3幢2单元501", text(home, R.id.txt_address));
    assertEquals(R.drawable.iv_yezhu, shadowOf(home.typeIcon.getDrawable()).getCreatedFromResId());
    assertEquals("张伟明", PreferenceHelper.getInstance().getName());
    await(() -> home.findViewById(R.id.iv_mybag).getVisibility() == View.INVISIBLE);
    String avatar = "http://api.community.example/api/uploads/head/1.png";
    // The relative avtar path is saved as a full URL under the API base.
    assertEquals(avatar, PreferenceHelper.getInstance().getHeadImg());
    // The cached avatar file is named by the MD5 of its URL plus ".jpg" inside
    // ImageCache.storageDir.
    File cached = new File(ImageCache.storageDir, Md5Util.md5(avatar) + ".jpg");
    await(() -> home.avatarView.getDrawable() != null && cached.isFile());
    // The cached bytes equal the served file byte for byte, so the cache stores the download
    // unchanged.
    assertArrayEquals(Files.readAllBytes(Paths.get("stubs/uploads/head/1.png")), Files.readAllBytes(cached.toPath()));

    // items and screens are parallel arrays, so each item at index i must open the screen at the
    // same index.
    int[] items = {R.id.li_feedback, R.id.li_call, R.id.li_setting, R.id.line_modify,
        R.id.li_tasks_all, R.id.line_index};
    Class<?>[] screens = {FeedbackListActivity.class, CallActivity.class, SettingActivity.class,
        ModifyInfoActivity.class, TaskCenterActivity.class, MainActivity.class};
    for (int i = 0; i < items.length; i++) {
      click(home, items[i]);
      Intent started = shadowOf(home).getNextStartedActivity();
      assertEquals(screens[i].getName(), started.getComponent().getClassName());
    }
  }

  @Test
  public void pushBroadcastReloadsTheBadgesOfMainAndHome() throws Exception {
    signIn();
    clearHouse();
    accountsOf(2); // the accounts screen opens on last month, whose accounts are not in yet
    // Built through a controller and not launch, so the main screen can be destroyed before the
    // home screen opens.
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mainScreen.get();
    // The notice dot marks the end of the first load; only then do the hidden payment and account
    // badges mean anything.
    await(() -> main.findViewById(R.id.iv_notify_new).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, main.findViewById(R.id.bg_payment).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.iv_account_new).getVisibility());
    backend.insert("bills", ofHouse());
    // Moving the accounts to last month puts them in the month the accounts screen opens on, so
    // the broadcast shows the account badge.
    accountsOf(1);
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.calnetec.pushsend"));
    await(() -> main.findViewById(R.id.bg_payment).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, main.findViewById(R.id.iv_account_new).getVisibility());

    click(main, R.id.line_home);
    Intent toHome = shadowOf(main).getNextStartedActivity();
    // Main is destroyed first, so only the home screen is live when the next broadcast goes out.
    mainScreen.pause().stop().destroy();
    HomeActivity home = launch(HomeActivity.class, toHome);
    await(() -> home.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, home.findViewById(R.id.iv_mybag).getVisibility());
    backend.insert("parcels", ofHouse());
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.calnetec.pushsend"));
    await(() -> home.findViewById(R.id.iv_mybag).getVisibility() == View.INVISIBLE);
  }

  @Test
  public void noticesListAndDetailMarkTheNoticeRead() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.li_notice);
    NoteActivity notes = next(main);
    ListView list = notes.listView.getRefreshableView();
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    // Position 0 is the pull header, so the newest notice is position 1.
    View latest = row(list, 1);
    assertEquals("电梯年检", ((TextView) latest.findViewById(R.id.txt_title)).getText().toString());
    // A notice already read shows no new mark, while the older unread one shows iv_new.
    assertEquals(View.GONE, latest.findViewById(R.id.iv_new).getVisibility());
    View older = row(list, 2);
    assertEquals("停水通知", ((TextView) older.findViewById(R.id.txt_title)).getText().toString());
    assertEquals(View.VISIBLE, older.findViewById(R.id.iv_new).getVisibility());

    list.performItemClick(older, 2, 2);
    NoteDetailActivity detail = next(notes);
    await(() -> text(detail, R.id.txt_title).equals("停水通知"));
    assertEquals("12月15日9:00-12:00小区停水检修，请提前储水。", text(detail, R.id.txt_content));
    assertTrue(text(detail, R.id.txt_addtime).startsWith("发布时间："));
    // Opening the detail records uid 1 in the notice's read_by array.
    assertEquals(1, backend.find("notices", "id", 1).getJSONArray("read_by").getInt(0));
  }

  @Test
  public void imageViewerShowsTheNoticePhotoCountsPagesAndClosesOnTap() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.li_notice);
    NoteActivity notes = next(main);
    ListView list = notes.listView.getRefreshableView();
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    list.performItemClick(row(list, 1), 1, 1);
    NoteDetailActivity detail = next(notes);
    // The photo's click listener is set only after the detail loads, so the test waits for it
    // before tapping.
    await(() -> detail.imageView.hasOnClickListeners());
    click(detail, R.id.iv_img);
    ImagePagerActivity viewer = next(detail);
    assertEquals("1/1", text(viewer, R.id.indicator));
    ImageView photo = (ImageView) viewer.findViewById(R.id.image);
    await(() -> photo.getDrawable() != null);
    // A single tap on the photo closes the viewer.
    touchOnScreen(photo);
    assertTrue(viewer.isFinishing());

    ArrayList<String> urls = new ArrayList<String>();
    urls.add("http://api.community.example/uploads/banner1.png");
    urls.add("http://api.community.example/uploads/banner2.png");
    urls.add("http://api.community.example/uploads/notice/lift.png");
    ImageViewer.show(detail, 1, 1, urls);
    ImagePagerActivity pages = next(detail);
    // The indicator is one-based over the URL list, so opening on the second of three URLs shows
    // 2/3 and moving to index 2 shows 3/3.
    assertEquals("2/3", text(pages, R.id.indicator));
    ((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(2);
    assertEquals("3/3", text(pages, R.id.indicator));

    File taken = new File(detail.getFilesDir(), "taken.png");
    Files.copy(Paths.get("stubs/uploads/notice/lift.png"), taken.toPath());
    // A local file path loads in the viewer as well as a remote URL.
    ImageViewer.showImages(detail, new String[] {taken.getPath()}, 0);
    ImagePagerActivity local = next(detail);
    ImageView file = (ImageView) local.findViewById(R.id.image);
    await(() -> file.getDrawable() != null);
    touchOnScreen(file);
    assertTrue(local.isFinishing());
  }

  @Test
  public void feedbackIsListedAndANewOneIsStoredAndListed() throws Exception {
    signIn();
    FeedbackListActivity feedback = fromHome(R.id.li_feedback);
    ListView list = feedback.replyList.getRefreshableView();
    // Three rows are the pull header plus the two stored feedback entries.
    await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    assertEquals("物业客服", ((TextView) row(list, 2).findViewById(R.id.txt_name)).getText().toString());

    // "路灯坏" is three characters, under the five-character minimum, so no confirm dialog opens and
    // the table stays at two rows.
    type(feedback, R.id.etx_desc, "路灯坏");
    click(feedback, R.id.button);
    assertEquals("内容不能少于5个字", latestToast());
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(2, backend.table("feedback").length());

    type(feedback, R.id.etx_desc, "三号楼楼道灯也不亮了");
    click(feedback, R.id.button);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("确认提交您的意见建议", ((TextView) confirm.findViewById(R.id.win_title)).getText().toString());
    // The entry is stored only after the confirm dialog's sure button is pressed.
    confirm.findViewById(R.id.win_sure).performClick();
    await(() -> list.getAdapter().getCount() == 4);
    assertEquals("提交成功", latestToast());
    assertEquals("", text(feedback, R.id.etx_desc));
    JSONObject stored = backend.table("feedback").getJSONObject(2);
    assertEquals("三号楼楼道灯也不亮了", stored.getString("content"));
    assertEquals(1, stored.getInt("uid"));
    // Stored feedback carries the device's installation id along with the uid and the text.
    assertEquals(PreferenceHelper.getInstance().getInstallationId(), stored.getString("device"));
    assertEquals("三号楼楼道灯也不亮了",
        ((TextView) row(list, 3).findViewById(R.id.txt_content)).getText().toString());
  }

  @Test
  public void settingsFindTheNewVersionAndTheDownloadEndsWithTheFile() throws Exception {
    signIn();
    backend.insert("versions", new JSONObject().put("version", "1.3.0")
        .put("url", "http://api.community.example/download/community-1.3.0.apk")
        .put("content", "新增访客通行证").put("ios_img", ""));
    SettingActivity settings = fromHome(R.id.li_setting);
    await(() -> settings.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE);
    Dialog offer = ShadowDialog.getLatestDialog();
    assertEquals("发现新版本 v1.3.0", ((TextView) offer.findViewById(R.id.win_title)).getText().toString());

    Application app = RuntimeEnvironment.getApplication();
    System.setProperty("robolectric.bindRealServices", "true");
    try {
      // The "update" broadcast starts the download; the install intent fires once the file is
      // complete.
      app.sendBroadcast(new Intent("update"));
      Intent install = awaitStarted(Intent.ACTION_VIEW);
      File apk = new File(install.getData().getPath());
      // The saved APK must hold exactly the bytes the server sent.
      assertArrayEquals(HomeApi.APK, Files.readAllBytes(apk.toPath()));
      assertEquals("application/vnd.android.package-archive", install.getType());
      idle();
      // When the download ends, the progress dialog is closed and a notification offers the
      // install.
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
      Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
          .getAllNotifications().get(0);
      assertEquals("下载完成，点击安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    } finally {
      System.clearProperty("robolectric.bindRealServices");
    }
  }

  @Test
  public void aDownloadThatBreaksOffSaysSoAndClosesTheProgress() throws Exception {
    signIn();
    // The version's URL points at a file the download cannot complete.
    backend.insert("versions", new JSONObject().put("version", "1.3.0")
        .put("url", "http://api.community.example/gone/community-1.3.0.apk"));
    SettingActivity settings = fromHome(R.id.li_setting);
    await(() -> settings.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE);
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    System.setProperty("robolectric.bindRealServices", "true");
    try {
      // Pressing sure on the offer starts the same download that the broadcast starts in the test
      // above.
      ShadowDialog.getLatestDialog().findViewById(R.id.win_sure).performClick();
      // A broken download leaves exactly one notification, which reports the failure, and the
      // progress dialog closes.
      await(() -> shadowOf(notifications).getAllNotifications().size() == 1 && "下载失败".equals(String.valueOf(
          shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
    } finally {
      System.clearProperty("robolectric.bindRealServices");
    }
  }

  @Test
  public void aboutShowsTheVersionAndOpensTheQrCodes() throws Exception {
    signIn();
    SettingActivity settings = fromHome(R.id.li_setting);
    click(settings, R.id.li_version);
    // Without a newer version, checking reports that the app is up to date and the new mark stays
    // hidden.
    await(() -> "已是最新版本".equals(latestToast()));
    assertEquals(View.GONE, settings.findViewById(R.id.iv_new).getVisibility());
    click(settings, R.id.li_about);
    AboutActivity about = next(settings);
    assertEquals("1.2.0.1", text(about, R.id.tv_about));
    // The iOS code's click listener is set only after its image URL loads, so the test waits for
    // it.
    await(() -> about.findViewById(R.id.iv_two_code_ios).hasOnClickListeners());
    click(about, R.id.iv_two_code_ios);
    Intent ios = shadowOf(about).getNextStartedActivity();
    assertEquals(ImagePagerActivity.class.getName(), ios.getComponent().getClassName());
    assertTrue(ios.getExtras().toString().contains("http://api.community.example/uploads/qr/ios.png"));
    click(about, R.id.iv_two_code);
    ImagePagerActivity qr = next(about);
    assertEquals("1/1", text(qr, R.id.indicator));
    ImageView code = (ImageView) qr.findViewById(R.id.image);
    // The Android code comes from the local two_code drawable, not from the server.
    assertEquals(R.drawable.two_code, shadowOf(code.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void callTheOfficeDialsTheZoneNumber() throws Exception {
    signIn();
    CallActivity call = fromHome(R.id.li_call);
    await(() -> text(call, R.id.tv_call1).equals("0571-88880001"));
    assertEquals("0571-88880002", text(call, R.id.tv_call2));
    // The second office number is also cached in the phone_call2 preference.
    assertEquals("0571-88880002", PreferenceHelper.getInstance().getString("phone_call2"));
    click(call, R.id.li_call2);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("0571-88880002", ((TextView) dialog.findViewById(R.id.win_phone)).getText().toString());
    // Confirming in the dialog dials the number with ACTION_DIAL and closes the dialog.
    dialog.findViewById(R.id.line_call).performClick();
    Intent dial = shadowOf(call).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:0571-88880002", dial.getDataString());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void unverifiedUserIsPromptedToVerifyFromTheMainMenu() throws Exception {
    // ca_status 0 makes the task tile show the verification prompt instead of opening anything.
    backend.find("users", "id", 1).put("ca_status", 0);
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_task);
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertEquals("认证通过后才能使用哦~", ((TextView) prompt.findViewById(R.id.win_title)).getText().toString());
    assertNull(shadowOf(main).peekNextStartedActivity());
    prompt.findViewById(R.id.win_sure).performClick();
    Intent modify = shadowOf(main).getNextStartedActivity();
    assertEquals(ModifyInfoActivity.class.getName(), modify.getComponent().getClassName());
    assertEquals(1, modify.getIntExtra("uid", 0));
    // The prompt's sure button opens the profile editor with the user's uid and status 0.
    assertEquals(0, modify.getIntExtra("status", -1));
    assertFalse(prompt.isShowing());
  }

  @Test
  public void menuGatingForGuestAndPendingUsers() throws Exception {
    // A guest with no saved mobile is sent to registration; once a mobile is saved, the guest is
    // sent to login instead.
    MainActivity guest = launch(MainActivity.class);
    click(guest, R.id.line_jiaofei);
    assertEquals(RegActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    PreferenceHelper.getInstance().saveString("mobile", "13800000001");
    click(guest, R.id.line_home);
    assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

    // ca_status 1 counts as pending: vote and account show the waiting toast, while circle and
    // feedback still open.
    backend.find("users", "id", 1).put("ca_status", 1);
    signIn();
    MainActivity pending = launch(MainActivity.class);
    click(pending, R.id.line_vote);
    assertEquals("认证中，请耐心等待", latestToast());
    assertNull(shadowOf(pending).getNextStartedActivity());
    click(pending, R.id.line_circle);
    assertEquals(NeibCircleActivity.class.getName(), shadowOf(pending).getNextStartedActivity().getComponent().getClassName());
    click(pending, R.id.line_home);
    HomeActivity home = next(pending);
    await(() -> "认证中".equals(home.typeLabel.getText().toString()));
    click(home, R.id.li_account);
    assertNull(shadowOf(home).getNextStartedActivity());
    assertEquals("认证中，请耐心等待", latestToast());
    click(home, R.id.li_feedback);
    assertEquals(FeedbackListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void emptyResultsShowTheEmptyStates() throws Exception {
    signIn();
    // JSONObject.put returns the same object, so both tables are emptied in one chain.
    backend.data.put("notices", new JSONArray()).put("banners", new JSONArray());
    MainActivity main = launch(MainActivity.class);
    await(() -> text(main, R.id.notice_title).equals("暂无公告"));
    // With no banners, the whole cycle pager is hidden.
    await(() -> main.cyclePager.getView().getVisibility() == View.GONE);
    click(main, R.id.li_notice);
    NoteActivity notes = next(main);
    await(() -> notes.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
    assertEquals("还没有任何公告", text(notes, R.id.tv_empty_title));
  }

  // ---- helpers of this class ----

  /** Opens the home screen from the main screen's tile, then the screen behind the home item. */
  private <T extends android.app.Activity> T fromHome(int item) throws Exception {
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, item);
    return next(home);
  }

  /** The list's row at the position (the pull header is position 0), as the list shows it. */
  private static View row(ListView list, int position) {
    // Rendering through the adapter reaches rows even when they are off screen, unlike reading the
    // list's children.
    return list.getAdapter().getView(position, null, list);
  }

  private static Intent awaitStarted(String action) {
    Application app = RuntimeEnvironment.getApplication();
    // A one-element array lets the lambda hand the found intent back to this method.
    Intent[] found = new Intent[1];
    await(() -> {
      // The loop drains the application's started intents until the action matches; intents with
      // other actions are consumed and dropped along the way.
      for (Intent i = shadowOf(app).getNextStartedActivity(); i != null && found[0] == null;
          i = shadowOf(app).getNextStartedActivity()) {
        if (action.equals(i.getAction())) {
          found[0] = i;
        }
      }
      return found[0] != null;
    });
    assertNotNull(found[0]);
    return found[0];
  }

  /** Dates the zone's accounts the given number of months back. */
  private void accountsOf(int monthsBack) throws Exception {
    // The month is formatted as six digits, the year followed by the month.
    String month = YearMonth.now().minusMonths(monthsBack).format(DateTimeFormatter.ofPattern("yyyyMM"));
    // Every row of zone_accounts gets the same month.
    for (int i = 0; i < backend.table("zone_accounts").length(); i++) {
      backend.table("zone_accounts").getJSONObject(i).put("month", month);
    }
  }

  /** Empties the seed's bills, water bills and parcels, so that a test sets the badges itself. */
  private void clearHouse() throws Exception {
    // Each table is replaced by an empty array, so the badges start from nothing.
    for (String table : new String[] {"bills", "waterbills", "parcels"}) {
      backend.data.put(table, new org.json.JSONArray());
    }
  }

  /** An open bill or parcel of the signed-in user's house. */
  private static JSONObject ofHouse() throws Exception {
    // Zone 1, house 501 and status 0 make an open item of the signed-in user's house, which is
    // what raises a badge.
    return new JSONObject().put("zone_id", 1).put("house_code", 501).put("status", 0);
  }
}
