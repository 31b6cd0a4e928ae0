/*
 * Robolectric tests for the profile screen, which is opened from home. They cover editing a text
 * row on the detail screen, saving the sex and owner spinners at once, asking for verification,
 * replacing the avatar, and the refusals for empty values, the mobile number, and pending or
 * verified profiles. Each test sets fields on backend user 1, signs in, moves between screens by
 * clicking, and then checks the screen, the stored preferences and the backend row. openProfile
 * keeps the home controller in a field so that the avatar test can pause and resume home later.
 * returnResult hands a finished screen's result back by hand.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.calnetec.util.PreferenceHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {
  /**
   * Set by openProfile and read again after the profile closes, so a test can send the same home
   * screen through pause and resume.
   */
  private ActivityController<HomeActivity> home;

  /**
   * The backend row for user 1. Tests change it before signing in and read it afterwards, so both
   * the screens and the assertions see the same JSON object.
   */
  private JSONObject user() {
    return backend.find("users", "id", 1);
  }

  /** Signs in as the seed user with the given verification status and opens the profile from home. */
  private ModifyInfoActivity openProfile(int status) throws Exception {
    // ca_status picks the lock state the tests rely on: 0 can be edited and shows the submit
    // button, 1 shows 认证中 and locks, 2 hides the button and locks.
    user().put("ca_status", status);
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_home);
    // The home screen is built from the intent that main started, not through next(). This keeps
    // its controller so a later pause().resume() can drive it.
    home = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    // Home's own user call has answered (it stores the profile too) before the profile opens.
    await(() -> status == 2 || home.get().typeLabel.getText().length() > 0);
    click(home.get(), R.id.line_modify);
    ModifyInfoActivity profile;
    // As on a device, the screen is laid out before the reply to its user call comes in.
    synchronized (backend) {
      profile = next(home.get());
    }
    // The mobile text being filled shows that the profile's own user reply has been applied.
    await(() -> !profile.mobileText.getText().toString().isEmpty());
    return profile;
  }

  /** Hands the result of a finished screen back to the screen that started it for one. */
  private static void returnResult(Activity to, ShadowActivity.IntentForResult request, Activity from) {
    ShadowActivity finished = shadowOf(from);
    // The original request intent is passed so the result matches the pending
    // startActivityForResult, and then idle() runs what onActivityResult posted.
    shadowOf(to).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
    idle();
  }

  /** Width of the picture an image view shows, 0 for none. */
  private static int shownWidth(ImageView view) {
    // instanceof is false for a null drawable too, so a view with no picture returns 0 without a
    // cast.
    if (!(view.getDrawable() instanceof BitmapDrawable)) {
      return 0;
    }
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    return bitmap == null ? 0 : bitmap.getWidth();
  }

  @Test
  public void aTextRowIsEditedOnTheDetailScreenAndSaved() throws Exception {
    ModifyInfoActivity profile = openProfile(0);
    assertEquals("3幢2单元501", text(profile, R.id.ext_address));

    click(profile, R.id.li_address);
    // The request is only peeked here so that next(profile) can still take the same started intent
    // to build the detail screen.
    ShadowActivity.IntentForResult request = shadowOf(profile).peekNextStartedActivityForResult();
    ModifyDetailActivity detail = next(profile);
    assertEquals("3幢2单元501", text(detail, R.id.editText));
    type(detail, R.id.editText, "5幢1单元302");
    click(detail, R.id.btn_save);
    await(detail::isFinishing);
    returnResult(profile, request, detail);

    // The new address has to show up in all three places: the profile row, the preferences, and
    // the backend user row.
    assertEquals("5幢1单元302", text(profile, R.id.ext_address));
    assertEquals("5幢1单元302", PreferenceHelper.getInstance().getAddress());
    assertEquals("5幢1单元302", user().getString("address"));
  }

  @Test
  public void theSpinnersSaveAtOnce() throws Exception {
    ModifyInfoActivity profile = openProfile(0);
    assertEquals(0, profile.sexSpinner.getSelectedItemPosition());
    // The seed user's sex and type select positions 0 and 1, and in that state the owner-name row
    // is visible.
    assertEquals(1, profile.ownerSpinner.getSelectedItemPosition());
    assertEquals(View.VISIBLE, profile.findViewById(R.id.line_name_yezhu).getVisibility());

    profile.sexSpinner.setSelection(1);
    // A new spinner position is written to the backend with no save button. Position 1 of sex is
    // stored as 2, and position 0 of owner as type 2.
    await(() -> user().optInt("sex") == 2);
    profile.ownerSpinner.setSelection(0);
    await(() -> user().optInt("type") == 2);
    await(() -> PreferenceHelper.getInstance().getInt("type") == 2);
    assertEquals("修改成功!", latestToast());
    // When type 2 is saved, both the owner-name row and the relation row are hidden.
    assertEquals(View.GONE, profile.findViewById(R.id.line_name_yezhu).getVisibility());
    assertEquals(View.GONE, profile.findViewById(R.id.line_guanxi).getVisibility());
  }

  @Test
  public void askingForVerificationFromTheMainPromptMakesItPending() throws Exception {
    user().put("ca_status", 0);
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_consult);
    // Tapping the consult tile on an unverified account shows a prompt. Confirming it opens the
    // profile instead of the consult screen.
    Dialog prompt = ShadowDialog.getLatestDialog();
    prompt.findViewById(R.id.win_sure).performClick();
    ModifyInfoActivity profile = next(main);
    await(() -> !profile.nameText.getText().toString().isEmpty());

    click(profile, R.id.button);
    await(() -> user().optInt("ca_status") == 1);
    // After the submit succeeds, ca_status becomes 1 in the backend, the button text becomes 认证中
    // and the stored status becomes 1.
    await(() -> "认证中".equals(profile.submitButton.getText().toString()));
    assertEquals("提交成功，请耐心等待", latestToast());
    assertEquals(1, PreferenceHelper.getInstance().getStatus());
  }

  @Test
  public void aPickedPhotoIsCroppedUploadedAndShown() throws Exception {
    ModifyInfoActivity profile = openProfile(0);
    click(profile, R.id.li_head);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

    // The gallery (the host's) answers with a photo of 400 x 300.
    File photo = photo();
    shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    idle();
    // The 400 x 300 pick comes out 200 wide and 200 high, so the avatar is cropped to a 200-pixel
    // square before it is shown.
    assertEquals(200, shownWidth(profile.avatarView));
    assertEquals(200, profile.avatarBitmap.getHeight());
    // The uploads map is keyed by path, so the avtar value stored on the user row must name a file
    // that really arrived.
    await(() -> backend.uploads.containsKey("/" + user().optString("avtar")));
    await(() -> "修改头像成功".equals(latestToast()));

    // Back on the home screen, the next user call brings the new avatar.
    click(profile, R.id.header_left);
    // Pausing and resuming the stored home controller imitates coming back to it, which is when
    // the new avatar is expected to load.
    home.pause().resume();
    String url = "http://api.community.example/api/" + user().getString("avtar");
    await(() -> url.equals(PreferenceHelper.getInstance().getHeadImg()));
    await(() -> shownWidth(home.get().avatarView) == 200);

    // A picture that does not reach the server is reported, not taken as stored.
    failPath("/api/upload.php");
    ModifyInfoActivity again = openProfile(0);
    click(again, R.id.li_head);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    // showedToast looks through every toast shown, not only the latest, so a later toast cannot
    // hide the failure message.
    await(() -> ShadowToast.showedToast("修改头像失败"));
  }

  @Test
  public void emptyOrUnknownValuesAreRefusedAndTheMobileCannotChange() throws Exception {
    user().put("name", "未知");
    ModifyInfoActivity profile = openProfile(0);
    // The stored name 未知 is shown as an empty field, and the notice asks the user to submit, so
    // the form counts as incomplete.
    assertEquals("", text(profile, R.id.ext_name));
    assertEquals("请点击提交认证", text(profile, R.id.tv_notice));

    click(profile, R.id.button);
    assertEquals("填写完整才能认证哦~", latestToast());

    click(profile, R.id.li_name);
    ModifyDetailActivity detail = next(profile);
    // Both the empty string and 未知 are rejected with the same toast, and the detail screen stays
    // open each time.
    for (String value : new String[] {"", "未知"}) {
      type(detail, R.id.editText, value);
      click(detail, R.id.btn_save);
      assertEquals("内容不能为空", latestToast());
      assertFalse(detail.isFinishing());
    }

    click(profile, R.id.ext_mobile);
    assertEquals("手机号无法修改", latestToast());
    // No intent was started, so tapping the mobile field opened no editor. The backend row keeps
    // its name and status 0.
    assertNull(shadowOf(profile).getNextStartedActivity());
    assertEquals("未知", user().getString("name"));
    assertEquals(0, user().getInt("ca_status"));
  }

  @Test
  public void pendingAndVerifiedProfilesAreLocked() throws Exception {
    ModifyInfoActivity pending = openProfile(1);
    assertEquals("认证中", pending.submitButton.getText().toString());
    // The spinner is touched as a user would touch it, and the refusal toast comes from that
    // touch.
    touchOnScreen(pending.sexSpinner);
    assertEquals("认证中无法修改", latestToast());
    click(pending, R.id.li_name);
    assertEquals("认证中，请耐心等待~", latestToast());
    assertNull(shadowOf(pending).getNextStartedActivity());

    ModifyInfoActivity verified = openProfile(2);
    assertEquals(View.GONE, verified.submitButton.getVisibility());
    assertEquals("张伟", text(verified, R.id.ext_name));
    touchOnScreen(verified.ownerSpinner);
    assertEquals("已认证无法修改", latestToast());
    click(verified, R.id.li_address);
    assertEquals("已认证无法修改", latestToast());
    assertNull(shadowOf(verified).getNextStartedActivity());
    // The seed values sex 1 and type 1 are unchanged, so neither locked profile wrote anything.
    assertEquals(1, user().getInt("sex"));
    assertEquals(1, user().getInt("type"));
  }

  @Test
  public void anUnknownSexOrTypeIsQuietlySavedAsOne() throws Exception {
    // JSONObject.put returns the same object, so both fields are set to 0 on the one row.
    user().put("sex", 0).put("type", 0);
    openProfile(0);
    await(() -> user().optInt("sex") == 1 && user().optInt("type") == 1);
    await(() -> PreferenceHelper.getInstance().getInt("type") == 1);
    // No toast at all appears, although both 0 values were rewritten as 1 in the backend and type
    // 1 was stored in the preferences.
    assertNull(latestToast());
  }
}
