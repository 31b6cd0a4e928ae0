/*
 * Drives the account screens end to end under Robolectric. Each test launches a screen, types into
 * its fields and clicks. It then follows the intent that screen started with next(), and checks
 * the toast, the backend's users table and what PreferenceHelper stored. SMS codes are read back
 * through AVOSCloud.lastSentCode, so requestCode has to run before a code is typed. Validation
 * checks go through toastOf, which clears earlier toasts so that each assertion sees only the
 * toast of its own click.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.at;
import com.calnetec.util.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, terms, log in, forgotten password and log out, through the account screens. */
public class AccountsTest extends AppTestCase {
  /**
   * Already registered in the seed data. The tests expect it to log in as user id 1 with password
   * 123456, and registration refuses it as taken.
   */
  private static final String SEED_MOBILE = "13800000001";

  /** A device has an ANDROID_ID (registration sends it); Robolectric's has none. */
  @Before
  public void giveTheDeviceAnId() {
    // Each test gets a fresh Robolectric application, so the id is set again before every test,
    // not once per class.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "5f3a9c2e7d1b4a60");
  }

  @Test
  public void aGuestRegistersFromAMainScreenTileWithTheSmsCode() throws Exception {
    MainActivity main = launch(MainActivity.class);
    // A guest tapping the line_jiaofei tile is sent to registration, not to the tile's screen.
    click(main, R.id.line_jiaofei);
    RegActivity reg = next(main);
    click(reg, R.id.line_read_service);
    ClauseActivity clause = next(reg);
    // The terms screen closes itself on header_left, so the test goes back to the registration
    // screen that is still open.
    click(clause, R.id.header_left);
    assertTrue(clause.isFinishing());

    String code = requestCode(reg, "13900000011");
    type(reg, R.id.etx_code, code);
    type(reg, R.id.etx_pwd, "secret1");
    type(reg, R.id.etx_repwd, "secret1");
    click(reg, R.id.reg_submit);
    // Registration answers asynchronously, so the test waits for the screen to finish before
    // reading the toast or the users table.
    await(reg::isFinishing);
    assertEquals("注册成功!", latestToast());
    JSONObject user = backend.find("users", "mobile", "13900000011");
    // The backend keeps the password exactly as typed, and the session stores the same value.
    assertEquals("secret1", user.getString("pwd"));
    PreferenceHelper prefs = PreferenceHelper.getInstance();
    assertEquals(user.getInt("id"), prefs.getUid());
    assertEquals("13900000011", prefs.getString("mobile"));
    assertEquals("secret1", prefs.getString("password"));
    // next(reg) already consumed the terms screen's intent, so the next started intent is the
    // profile screen opened after registration.
    Intent profile = shadowOf(reg).getNextStartedActivity();
    assertEquals(ModifyInfoActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(user.getInt("id"), profile.getIntExtra("uid", 0));
  }

  @Test
  public void registrationChecksItsFieldsTheNumberAndTheCode() throws Exception {
    RegActivity reg = launch(RegActivity.class);
    type(reg, R.id.etx_mobile, "");
    assertEquals("请输入手机号", toastOf(() -> click(reg, R.id.txt_code)));
    type(reg, R.id.etx_mobile, "1380000");
    assertEquals("请输入正确的手机号", toastOf(() -> click(reg, R.id.txt_code)));
    type(reg, R.id.etx_mobile, SEED_MOBILE);
    assertEquals("该手机号已经存在!请更换.", toastOf(() -> click(reg, R.id.txt_code)));
    // The button label is unchanged, so no countdown started for the refused number.
    assertEquals("获取验证码", text(reg, R.id.txt_code));
    type(reg, R.id.etx_code, "123456");
    // With a code filled in, submitting still refuses the seed number before the code is checked.
    assertEquals("该手机已经有人使用!", toastOf(() -> click(reg, R.id.reg_submit)));
    type(reg, R.id.etx_mobile, "");
    assertEquals("手机号码不能为空!", toastOf(() -> click(reg, R.id.reg_submit)));

    String code = requestCode(reg, "13900000012");
    // After a real send the button counts down, and a second tap within the minute is refused.
    assertTrue(text(reg, R.id.txt_code).startsWith("等待"));
    assertEquals("请等待一分钟!", toastOf(() -> click(reg, R.id.txt_code)));
    idle();
    // The refused second tap sent no new code, so the first code is still the last one sent.
    assertEquals(code, AVOSCloud.lastSentCode("13900000012"));
    type(reg, R.id.etx_code, "");
    assertEquals("没有输入验证码", toastOf(() -> click(reg, R.id.reg_submit)));
    // Picks a six-digit code that cannot match the one sent: if "000000" was sent it types
    // "111111", otherwise "000000".
    type(reg, R.id.etx_code, code.equals("000000") ? "111111" : "000000");
    assertEquals("密码不能为空!", toastOf(() -> click(reg, R.id.reg_submit)));
    type(reg, R.id.etx_pwd, "secret1");
    assertEquals("确认密码不能为空!", toastOf(() -> click(reg, R.id.reg_submit)));
    type(reg, R.id.etx_repwd, "secret2");
    assertEquals("两次密码输入不一致!", toastOf(() -> click(reg, R.id.reg_submit)));
    type(reg, R.id.etx_repwd, "secret1");
    // Every field is valid and only the code is wrong, so no user row is made and the screen stays
    // open.
    assertEquals("验证码错误!", toastOf(() -> click(reg, R.id.reg_submit)));
    assertNull(backend.find("users", "mobile", "13900000012"));
    assertFalse(reg.isFinishing());

    click(reg, R.id.line_login);
    assertTrue(next(reg) instanceof LoginActivity);
  }

  @Test
  public void aStoredMobileLogsInFromATileAndReturnsToTheMainScreen() throws Exception {
    PreferenceHelper prefs = PreferenceHelper.getInstance();
    // A stored mobile is prefilled into the login screen (checked below). It has no user id, so
    // the main screen treats the visitor as a guest.
    prefs.saveString("mobile", SEED_MOBILE);
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mainScreen.get();
    click(main, R.id.line_vote);
    LoginActivity login = next(main);
    assertEquals(SEED_MOBILE, text(login, R.id.ext_reg_mobile));
    type(login, R.id.etx_reg_pwd, "123456");
    click(login, R.id.login_button);
    await(login::isFinishing);
    assertEquals("登录成功!", latestToast());
    // A login copies the seed user's fields into the session: id 1, name, house code 501, status 2
    // and relation.
    assertEquals(1, prefs.getUid());
    assertEquals("张伟", prefs.getName());
    assertEquals(501, prefs.getHouseCode());
    assertEquals(2, prefs.getStatus());
    assertEquals("本人", prefs.getString("guanxi"));
    assertEquals("123456", prefs.getString("password"));
    assertEquals(MainActivity.class.getName(),
        shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    // Pausing and resuming makes the main screen read the session again. It then holds user id 1,
    // and the installation from at.a() lists the channel user_1.
    mainScreen.pause().resume();
    assertEquals(1, main.userId);
    assertTrue(at.a().getChannels().contains("user_1"));
  }

  @Test
  public void loginRefusesBadInputAndAWrongPassword() throws Exception {
    LoginActivity login = launch(LoginActivity.class);
    // The number's format is checked before an empty password.
    type(login, R.id.ext_reg_mobile, "1380000");
    assertEquals("请输入正确的手机号", toastOf(() -> click(login, R.id.login_button)));
    type(login, R.id.ext_reg_mobile, SEED_MOBILE);
    type(login, R.id.etx_reg_pwd, "");
    assertEquals("手机号,密码不能为空", toastOf(() -> click(login, R.id.login_button)));
    type(login, R.id.etx_reg_pwd, "654321");
    // The expected text ends in a space, and it has to match the toast exactly.
    assertEquals("手机号或密码不正确 ", toastOf(() -> click(login, R.id.login_button)));
    // A user id of 0 means no session was stored.
    assertEquals(0, PreferenceHelper.getInstance().getUid());
    assertFalse(login.isFinishing());
    click(login, R.id.line_reg);
    assertTrue(next(login) instanceof RegActivity);
  }

  @Test
  public void theMainScreenLogsInAgainWithTheStoredPassword() throws Exception {
    // The seed user is signed in with its stored password, and the backend row is renamed. The
    // main screen is expected to log in again on launch and store the new name.
    JSONObject user = signIn();
    user.put("name", "张伟明");
    launch(MainActivity.class);
    await(() -> "张伟明".equals(PreferenceHelper.getInstance().getName()));
    // Logging in again also stores the installation id returned by at.a().b() in the session.
    assertEquals(at.a().b(), PreferenceHelper.getInstance().getInstallationId());
  }

  @Test
  public void aForgottenPasswordIsResetWithTheSmsCodeAndLoginChecksTheNewOne() throws Exception {
    LoginActivity login = launch(LoginActivity.class);
    click(login, R.id.txt_login_forgetpwd);
    FindpwdActivity find = next(login);
    String code = requestCode(find, SEED_MOBILE);
    type(find, R.id.etx_code, code);
    click(find, R.id.reg_submit);
    // The code is checked by the server, so the test waits before it follows the intent to the
    // reset screen.
    await(find::isFinishing);
    ResetPwdActivity reset = next(find);
    type(reset, R.id.etx_pwd, "654321");
    type(reset, R.id.etx_repwd, "654321");
    click(reset, R.id.reg_submit);
    await(reset::isFinishing);
    assertEquals("密码修改成功!", latestToast());
    // The backend row now holds the new password.
    assertEquals("654321", backend.find("users", "mobile", SEED_MOBILE).getString("pwd"));

    // After a successful reset the app opens the login screen. The old password is refused there,
    // and the new one signs in as user id 1.
    LoginActivity again = next(reset);
    type(again, R.id.ext_reg_mobile, SEED_MOBILE);
    type(again, R.id.etx_reg_pwd, "123456");
    assertEquals("手机号或密码不正确 ", toastOf(() -> click(again, R.id.login_button)));
    type(again, R.id.etx_reg_pwd, "654321");
    click(again, R.id.login_button);
    await(again::isFinishing);
    assertEquals(1, PreferenceHelper.getInstance().getUid());
  }

  @Test
  public void theResetScreensCheckTheNumberTheCodeAndThePasswords() throws Exception {
    String mobile = "13900000042";
    // A separate user with password old123, so the seed user is left untouched.
    backend.insert("users", new JSONObject().put("mobile", mobile).put("pwd", "old123"));
    FindpwdActivity find = launch(FindpwdActivity.class);
    assertEquals("请输入手机号", toastOf(() -> click(find, R.id.txt_code)));
    type(find, R.id.etx_mobile, "1380000");
    assertEquals("请输入正确的手机号", toastOf(() -> click(find, R.id.txt_code)));
    type(find, R.id.etx_mobile, mobile);
    // Submitting before any code was requested gives its own message.
    assertEquals("没有获取验证码", toastOf(() -> click(find, R.id.reg_submit)));
    type(find, R.id.etx_mobile, "13900000041");
    // An unregistered number is refused at both buttons, and the two messages differ (two
    // exclamation marks against one). Both literals have to match exactly.
    assertEquals("该手机号没有注册!!", toastOf(() -> click(find, R.id.txt_code)));
    assertEquals("该手机号没注册!", toastOf(() -> click(find, R.id.reg_submit)));

    String code = requestCode(find, mobile);
    assertEquals("请等待一分钟!", toastOf(() -> click(find, R.id.txt_code)));
    assertEquals("验证码不能为空!", toastOf(() -> click(find, R.id.reg_submit)));
    type(find, R.id.etx_code, code.equals("000000") ? "111111" : "000000");
    assertEquals("验证码错误!", toastOf(() -> click(find, R.id.reg_submit)));
    assertFalse(find.isFinishing());

    // Opens the reset screen directly with a code that was never verified. The server refuses the
    // change, the app returns to FindpwdActivity, and the stored password stays old123.
    Intent unverified = new Intent().putExtra("mobile", mobile).putExtra("code", code);
    ResetPwdActivity reset = launch(ResetPwdActivity.class, unverified);
    assertEquals("密码不能为空!", toastOf(() -> click(reset, R.id.reg_submit)));
    type(reset, R.id.etx_pwd, "new123");
    assertEquals("确认密码不能为空!", toastOf(() -> click(reset, R.id.reg_submit)));
    type(reset, R.id.etx_repwd, "new124");
    assertEquals("两次密码输入不一致!", toastOf(() -> click(reset, R.id.reg_submit)));
    type(reset, R.id.etx_repwd, "new123");
    assertEquals("密码修改失败!", toastOf(() -> click(reset, R.id.reg_submit)));
    assertTrue(next(reset) instanceof FindpwdActivity);
    assertEquals("old123", backend.find("users", "mobile", mobile).getString("pwd"));
  }

  @Test
  public void logOutFromTheSettingsLeavesAGuestMainScreen() throws Exception {
    signIn();
    ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = mainScreen.get();
    // Before logout, the main screen has already subscribed the signed-in user's channel.
    assertTrue(at.a().getChannels().contains("user_1"));
    click(main, R.id.line_home);
    HomeActivity home = next(main);
    click(home, R.id.li_setting);
    SettingActivity setting = next(home);
    // Lets the settings screen's own requests finish, so their replies do not arrive after
    // sign-out.
    awaitReplies();
    click(setting, R.id.btn_signout);
    // Sign-out asks for confirmation, and win_sure on that dialog goes ahead.
    ShadowDialog.getLatestDialog().findViewById(R.id.win_sure).performClick();
    idle();

    // Logout clears the user id and the user_1 channel and closes the home and settings screens.
    // The number is kept, so the login screen that opens is prefilled.
    assertEquals(0, PreferenceHelper.getInstance().getUid());
    assertFalse(at.a().getChannels().contains("user_1"));
    assertTrue(home.isFinishing());
    assertTrue(setting.isFinishing());
    LoginActivity login = next(setting);
    assertEquals(SEED_MOBILE, text(login, R.id.ext_reg_mobile));
    mainScreen.pause().resume();
    // Once resumed, the main screen sees no user, and the line_vote tile sends it to login again.
    assertEquals(0, main.userId);
    click(main, R.id.line_vote);
    assertTrue(next(main) instanceof LoginActivity);
  }

  /** Types the number, taps get-code and returns the code the SMS stand-in sent to it. */
  private String requestCode(Activity screen, String mobile) {
    type(screen, R.id.etx_mobile, mobile);
    click(screen, R.id.txt_code);
    // The code is sent asynchronously, so this polls until one is recorded for this number, within
    // await's 15 second limit.
    await(() -> AVOSCloud.lastSentCode(mobile) != null);
    String code = AVOSCloud.lastSentCode(mobile);
    assertNotNull(code);
    return code;
  }

  /** The toast that the action shows (waiting for answers from the servers). */
  private static String toastOf(Runnable action) {
    // Clearing first means latestToast stays null until the action shows its own toast, so an
    // older toast cannot end the wait.
    ShadowToast.reset();
    action.run();
    await(() -> latestToast() != null);
    return latestToast();
  }
}
