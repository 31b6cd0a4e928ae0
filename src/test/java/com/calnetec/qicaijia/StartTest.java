/*
 * Robolectric test of the start-up path. It lets the splash timer run, checks that the main screen
 * shows all of its tiles, and checks that the notice title falls back to 暂无公告 when there is no
 * notice.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.time.Duration;

import org.junit.Test;

public class StartTest extends AppTestCase {

  @Test
  public void splashOpensTheMainScreenWithItsTiles() throws Exception {
    WelActivity splash = launch(WelActivity.class);
    // Three seconds of clock time lets the splash finish and start MainActivity.
    idleFor(Duration.ofSeconds(3));
    assertTrue(splash.isFinishing());
    MainActivity main = next(splash);
    int[] tiles = {R.id.line_jiaofei, R.id.line_inout, R.id.line_appraisal, R.id.line_task,
        R.id.li_notice, R.id.line_consult, R.id.line_through, R.id.line_water, R.id.line_park,
        R.id.line_bag, R.id.line_vote, R.id.line_more, R.id.line_home, R.id.line_circle};
    for (int tile : tiles) {
      assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
    }
    // The title is awaited until it is non-empty, so its value is only compared after the notice
    // reply has been applied.
    await(() -> !main.noticeTitle.getText().toString().isEmpty());
    assertEquals("暂无公告", main.noticeTitle.getText().toString());
  }
}
