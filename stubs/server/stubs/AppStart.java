/*
 * The start command's host: Robolectric stands in for the device. With the stand-in servers of
 * stubs/ running, it starts the manifest's launcher activity as Android would, follows the app
 * from the splash to the screen it opens, prints the visible text of each screen it reaches and
 * saves a PNG of it under target/screens/. Run: mvn -q test -Dtest=AppStart
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    Backend.start();
    PushServer.start();
    ChatServer.start();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launch, 0);
    String launcher = found.isEmpty()
        ? "com.calnetec.qicaijia.WelActivity" : found.get(0).activityInfo.name;
    Activity screen = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class))
        .setup().get();
    show(screen);
    // the splash runs its animation, then opens the next screen
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    Intent next = shadowOf(screen).getNextStartedActivity();
    if (next != null) {
      screen = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
      long end = System.currentTimeMillis() + 3000;
      while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
      }
      show(screen);
    }
  }

  private static void show(Activity screen) throws Exception {
    View root = screen.getWindow().getDecorView();
    StringBuilder text = new StringBuilder();
    collect(root, text);
    System.out.println("== " + screen.getClass().getSimpleName());
    System.out.println(text.toString().trim());
    int width = root.getWidth() > 0 ? root.getWidth() : 480;
    int height = root.getHeight() > 0 ? root.getHeight() : 800;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    File png = new File(dir, screen.getClass().getSimpleName() + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("(saved " + png.getPath() + ")");
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence value = ((TextView) view).getText();
      if (value != null && value.length() > 0) {
        text.append(value).append('\n');
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }
}
