/*
 * Robolectric tests for push, run against a stub push server. They check that the main screen
 * subscribes the installation to public, user and zone channels, and that logging out drops only
 * the user channel. They also check that the SDK's push service acknowledges every message but
 * shows a repeated or expired one only once or not at all, and that messages carrying the app's
 * action are broadcast and open the matching screen. connect() must run after the main screen
 * launches: it starts the PushService that main asked for and waits until the server knows the
 * installation. The service controller is kept so it can be destroyed after each test.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.PushService;
import com.avos.avoscloud.at;
import com.calnetec.util.PreferenceHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import stubs.PushServer;

/** Push subscriptions, the SDK's push core receiving messages, and the app's reaction to them. */
public class PushTest extends AppTestCase {
  /**
   * Set by connect() and destroyed in stopPushService, so a test that never connects leaves it
   * null.
   */
  private ServiceController<PushService> service;

  @After
  public void stopPushService() {
    if (service != null) {
      service.destroy();
    }
  }

  @Test
  public void aSignedInMainScreenSubscribesItsChannelsAndLogOutDropsTheUserOne() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    // The installation id returned here is the key used for every later channel lookup on
    // PushServer, and it must also be the one saved in the preferences.
    String installation = connect();
    assertEquals(new HashSet<String>(Arrays.asList("public", "user_1", "zone_1_501")),
        PushServer.channels(installation));
    // The installation id is also stored in the preferences after connecting.
    assertEquals(installation, PreferenceHelper.getInstance().getInstallationId());

    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_setting);
    SettingActivity setting = next(home);
    click(setting, R.id.btn_signout);
    ShadowDialog.getLatestDialog().findViewById(R.id.win_sure).performClick();
    // Signing out works asynchronously, so the test waits until user_1 has left the installation's
    // channels. The public and zone channels must still be there.
    await(() -> !PushServer.channels(installation).contains("user_1"));
    assertEquals(new HashSet<String>(Arrays.asList("public", "zone_1_501")),
        PushServer.channels(installation));
  }

  @Test
  public void thePushCoreAcksEachMessageAndDeliversItOnceUnlessExpired() throws Exception {
    signIn();
    launch(MainActivity.class);
    connect();

    // no action: the SDK's own notification, opening the default push activity
    JSONObject plain = new JSONObject().put("title", "停水通知").put("alert", "明天停水");
    assertEquals(1, PushServer.send("public", "m1", plain));
    // An acknowledgement count of 1 shows the message reached the service before the notification
    // is checked.
    await(() -> PushServer.acks("m1") == 1);
    assertEquals(1, notifications().size());
    Notification shown = notification("明天停水");
    assertEquals("停水通知", shown.extras.getString(Notification.EXTRA_TITLE));
    // getSavedIntent gives the intent the notification's PendingIntent would start. For a message
    // with no action it opens MainActivity, with the whole message JSON under the
    // com.avos.avoscloud.Data extra.
    Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("明天停水", new JSONObject(tap.getStringExtra("com.avos.avoscloud.Data"))
        .getString("alert"));

    // a repeated id and an expired message are acknowledged but not shown
    PushServer.send("public", "m1", plain);
    PushServer.send("user_1", "m2", new JSONObject().put("alert", "过期")
        .put("_expiration_time", "2015-06-01T08:00:00.000Z"));
    // m1 now has two acknowledgements and m2 has one, yet the count of notifications stays 1. A
    // repeated id and an expiration time that has already passed are both acknowledged without
    // being shown.
    await(() -> PushServer.acks("m1") == 2 && PushServer.acks("m2") == 1);
    assertEquals(1, notifications().size());

    // the app's action: broadcast to MyCustomReceiver with the message
    PushServer.send("user_1", "m3", new JSONObject().put("action", "cn.calnetec.push")
        .put("title", "资料审核").put("alert", "请完善资料").put("info", "{\"type\":9}"));
    // Only the app-action message adds a second notification. Its info type 9 makes a tap open
    // ModifyInfoActivity.
    await(() -> notifications().size() == 2);
    Intent push = broadcasts("cn.calnetec.push").get(0);
    assertEquals("请完善资料", new JSONObject(push.getStringExtra("com.avos.avoscloud.Data"))
        .getString("alert"));
    assertEquals(ModifyInfoActivity.class.getName(),
        shadowOf(notification("请完善资料").contentIntent).getSavedIntent().getComponent()
            .getClassName());
  }

  @Test
  public void eachRepairPushNotifiesAndItsTapOpensItsTaskWhileOneWithoutInfoIsDropped()
      throws Exception {
    signIn();
    launch(MainActivity.class);
    connect();

    // Two repair messages of info type 7 with different ids each produce a notification and a
    // cn.calnetec.pushsend broadcast.
    PushServer.send("user_1", "t1", repair("师傅已接单").put("info", "{\"type\":7,\"id\":42}"));
    PushServer.send("user_1", "t2", repair("师傅已上门").put("info", "{\"type\":7,\"id\":43}"));
    await(() -> notifications().size() == 2);
    assertEquals(2, broadcasts("cn.calnetec.pushsend").size());
    notification("师傅已接单").contentIntent.send();
    // Sending the PendingIntent starts an activity on the application. That intent is then
    // launched by hand to check the task id and user id it carries.
    Intent opened = shadowOf(app()).getNextStartedActivity();
    TaskDetailActivity detail = launch(TaskDetailActivity.class, opened);
    assertEquals(42, detail.taskId);
    assertEquals(1, detail.userId);

    // This repair message has no info. It is still acknowledged and broadcast as cn.calnetec.push,
    // making 3 broadcasts, but it adds neither a notification nor a pushsend broadcast.
    PushServer.send("user_1", "t3", repair("无内容"));
    await(() -> PushServer.acks("t3") == 1);
    assertEquals(3, broadcasts("cn.calnetec.push").size());
    assertEquals(2, notifications().size());
    assertEquals(2, broadcasts("cn.calnetec.pushsend").size());
  }

  private static JSONObject repair(String alert) throws Exception {
    return new JSONObject().put("action", "cn.calnetec.push").put("title", "报修进度")
        .put("alert", alert);
  }

  /** Starts the push service the main screen asked for, as Android would; awaits its link. */
  private String connect() {
    Intent intent;
    // Started services are taken from the queue until the PushService intent turns up. The assert
    // fails as soon as the queue runs empty.
    do {
      intent = shadowOf(app()).getNextStartedService();
      assertNotNull("the push service was not started", intent);
    } while (!PushService.class.getName().equals(intent.getComponent().getClassName()));
    // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
    service = Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    String installation = at.a().b();
    // The server holds channels for the installation only once the service has linked and
    // subscribed. A null result means it is not connected yet.
    await(() -> PushServer.channels(installation) != null);
    return installation;
  }

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  private static List<Notification> notifications() {
    NotificationManager manager =
        (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    return shadowOf(manager).getAllNotifications();
  }

  /** The notification showing the text. */
  private static Notification notification(String text) {
    for (Notification shown : notifications()) {
      // String.valueOf turns a missing text into "null" instead of throwing, so a notification
      // without text is simply skipped.
      if (text.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
        return shown;
      }
    }
    // Throwing AssertionError makes the calling test fail and names the text it looked for.
    throw new AssertionError("no notification " + text);
  }

  private static List<Intent> broadcasts(String action) {
    List<Intent> found = new java.util.ArrayList<Intent>();
    // Every broadcast the application has sent so far is searched, so the counts add up across the
    // whole test.
    for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
      if (action.equals(intent.getAction())) {
        found.add(intent);
      }
    }
    return found;
  }
}
