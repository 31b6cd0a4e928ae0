package com.calnetec.qicaijia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;
import stubs.PushServer;
import stubs.ChatServer;

/**
 * Runs the app under Robolectric against the stand-in servers of stubs/, reset for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
  /** Classes whose static singleton outlives Robolectric's per-test application. */
  private static final String[] SINGLETONS = {
      "com.calnetec.util.PreferenceHelper", "com.calnetec.qicaijia.ActivityRegistry",
      "com.calnetec.util.AppUpdater", "com.avos.avoscloud.at",
      "com.calnetec.qicaijia.MainActivity", "com.calnetec.qicaijia.HomeActivity",
      "com.avos.avoscloud.PushConnectionManager", "com.calnetec.util.ChatSocketManager"};

  protected Backend backend;

  @Before
  public void startServers() throws Exception {
    backend = Backend.start();
    PushServer.start();
    ChatServer.start();
    // Nulls each static field typed as its own class, so the next getInstance() builds against
    // this test's application. Other static fields are left as they are.
    for (String name : SINGLETONS) {
      try {
        for (Field field : Class.forName(name).getDeclaredFields()) {
          if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(name)) {
            // Only ClassNotFoundException is caught. A static final field here would make set()
            // throw and fail every test's setup.
            field.setAccessible(true);
            field.set(null, null);
          }
        }
      } catch (ClassNotFoundException e) {
        // not in the build
      }
    }
    // A plain static flag, which the loop above does not match, so it is reset by hand.
    AppController.zoneSubscribed = false;
  }

  /** Lets no answer to this test's requests reach the next test. */
  @After
  public void awaitRepliesAtTheEnd() {
    awaitReplies();
  }

  /** Runs the main thread until every request the app queued has had its answer delivered. */
  protected static void awaitReplies() {
    RequestQueue queue = AppController.getInstance().getRequestQueue();
    // A one-element array, so the lambda can write the count.
    int[] pending = new int[1];
    await(() -> {
      pending[0] = 0;
      // cancelAll with a filter visits every request still in the queue.
      queue.cancelAll(request -> {
        pending[0]++;
        return false; // counts the request and cancels none
      });
      return pending[0] == 0;
    });
  }

  /** Has the backend answer the path with a server error, as a failing server does, until the test ends. */
  protected void failPath(String path) {
    backend.route(path, request -> {
      throw new IOException("disk full");
    });
  }

  /** Stores the seed data's user as a signed-in session, as the login screen does. */
  protected JSONObject signIn() throws Exception {
    // Row 0 of users is the seed user; tests expect its id to be 1.
    JSONObject user = backend.table("users").getJSONObject(0);
    PreferenceHelper prefs = PreferenceHelper.getInstance();
    prefs.saveUserInfo(user.getInt("id"), user.getString("name"), user.getInt("sex"),
        user.getString("address"), user.getString("mobile"), user.getInt("house_id"),
        user.getInt("house_code"), user.getInt("zone_id"), user.getInt("ca_status"),
        user.getInt("type"));
    prefs.savePassword(user.getString("pwd"));
    return user;
  }

  protected <T extends Activity> T launch(Class<T> type) {
    // setup() runs create, start and resume, so the screen is visible and ready for clicks.
    return Robolectric.buildActivity(type).setup().get();
  }

  protected <T extends Activity> T launch(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Starts the screen that the given one asked to start, as Android would. */
  @SuppressWarnings("unchecked")
  protected <T extends Activity> T next(Activity from) throws Exception {
    // getNextStartedActivity() consumes the intent. A second next() for the same start fails the
    // assertion.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    return launch(type, intent);
  }

  protected void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    assertNotNull("no view " + id, view);
    view.performClick();
    // Runs the work the click posted before the test goes on.
    idle();
  }

  /** Touches the middle of the view where it shows on the screen, as a finger does. */
  protected static void touchOnScreen(View view) {
    // Lets layout run first, so the location and size below are real.
    idleFor(Duration.ofMillis(100));
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Example: a view at (40, 200) sized 100 x 50 is touched at (90, 225).
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // Sent to the root view, so the touch goes to whatever view lies on top at that point.
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    // A second of looper time lets delayed reactions to the tap run.
    idleFor(Duration.ofSeconds(1));
  }

  protected static void click(Dialog dialog, int id) {
    dialog.findViewById(id).performClick();
    idle();
  }

  /** A 400 x 300 picture in the app's cache, as the gallery hands it over. */
  protected static File photo() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    // A blank image; only its size and format matter.
    ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
    return file;
  }

  protected void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  protected String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void idleFor(Duration duration) {
    ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  /** Runs the main thread until the condition holds, while requests and servers work. */
  protected static void await(BooleanSupplier condition) {
    // A 15 s real-time limit. The sleep gives server threads time to answer between idles.
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting");
      }
      idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Runs whatever the last answer posted before the condition held.
    idle();
  }

  protected static String latestToast() {
    return ShadowToast.getTextOfLatestToast();
  }
}
