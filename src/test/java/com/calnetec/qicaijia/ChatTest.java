/*
 * Robolectric tests of the customer-service chat screen. Each test signs in, opens ChatActivity
 * from the main screen's consult tile through openChat, then drives it with typed text, clicks,
 * picked pictures and ChatServer socket messages. The tests check three things: the bubbles the
 * adapter renders, the rows added to the backend's chats table, and the sockets ChatServer counts
 * per user id. chatScreen keeps the controller of the last opened chat so a test can pause, resume
 * or destroy that screen. bubble and timeHeaders render each row afresh through the adapter to
 * read its side, text and time header.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetec.util.PreferenceHelper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ChatServer;

public class ChatTest extends AppTestCase {

  /**
   * Set by openChat and by the push test, and overwritten each time, so after a second open only
   * the newest chat can be driven through the lifecycle.
   */
  private ActivityController<ChatActivity> chatScreen;

  // ---- jobs ----

  @Test
  public void theConsultTileOpensTheHistoryOrTheGreeting() throws Exception {
    ChatActivity chat = openChat();
    // The four bubbles are the rows already in the chats table, shown in stored order with the
    // user's own messages on the right.
    assertEquals(4, chat.messageAdapter.getCount());
    assertEquals("右 你好，请问物业费怎么交？", bubble(chat, 0));
    assertEquals("左 您好，可以在首页的物业缴费里在线缴纳。", bubble(chat, 1));
    assertEquals("右 图", bubble(chat, 2));
    assertEquals("左 收到，我们会安排师傅上门查看。", bubble(chat, 3));
    // a time header over the first message and over one sent more than five minutes later
    assertArrayEquals(new boolean[] {true, false, true, false}, timeHeaders(chat));

    // An empty chats table followed by a pause and resume makes the screen reload, and with no
    // history it shows a single office-side greeting instead.
    backend.data.put("chats", new JSONArray());
    chatScreen.pause().resume();
    // The reload is asynchronous, so the count is polled rather than read right after resume.
    await(() -> chat.messageAdapter.getCount() == 1);
    assertEquals("左 您好，有什么可以为您服务的？悦邻客服很高兴为您服务！", bubble(chat, 0));
  }

  @Test
  public void aTypedTextIsSentAndShownAsOwnBubble() throws Exception {
    ChatActivity chat = openChat();
    type(chat, R.id.etx_content, "楼道灯坏了");
    click(chat, R.id.btn_send);
    await(() -> chat.messageAdapter.getCount() == 5);
    assertEquals("右 楼道灯坏了", bubble(chat, 4));
    // Sending clears the input, which also returns the send button and picture button to their
    // empty-text state.
    assertEquals("", text(chat, R.id.etx_content));
    // The stored row carries the sender's uid, type 1 for text, the nick and the zone id, which is
    // stored as the string "1".
    JSONObject row = lastChat();
    assertEquals(1, row.getInt("uid"));
    assertEquals("楼道灯坏了", row.getString("content"));
    assertEquals(1, row.getInt("type"));
    assertEquals("张伟", row.getString("nick"));
    assertEquals("1", row.getString("zone_id"));
  }

  @Test
  public void aPickedPictureShowsAtOnceIsUploadedAndSent() throws Exception {
    ChatActivity chat = openChat();
    click(chat, R.id.li_add);
    // The add button opens a choice dialog; its left option starts a pick-image activity for a
    // result.
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    File photo = photo();
    // The row count is taken before the result is delivered, so the upload can be detected as
    // exactly one new row.
    int rows = backend.table("chats").length();
    shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    // After one idle pass the picture bubble is already in the list, before the upload finishes;
    // the upload is awaited separately below.
    idle();
    assertEquals(5, chat.messageAdapter.getCount());
    assertEquals("右 图", bubble(chat, 4));
    View shown = chat.messageAdapter.getView(4, null, chat.listView.getRefreshableView());
    assertNotNull(((ImageView) shown.findViewById(R.id.img)).getDrawable());

    await(() -> backend.table("chats").length() == rows + 1);
    JSONObject row = lastChat();
    assertEquals(2, row.getInt("type"));
    // The row's content is the stored file's path, and the backend keeps the uploaded bytes under
    // that path prefixed with /uploads/.
    byte[] uploaded = backend.uploads.get("/uploads/" + row.getString("content"));
    Bitmap sent = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
    // Whatever the picked file measures, the bytes that reach the server must decode as a 200 by
    // 200 bitmap.
    assertEquals(200, sent.getWidth());
    assertEquals(200, sent.getHeight());

    // A picture the server does not store is reported and not sent.
    failPath("/api/uploadTalk.php");
    click(chat, R.id.li_add);
    click(ShadowDialog.getLatestDialog(), R.id.tv_left);
    shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    await(() -> ShadowToast.showedToast("图片发送失败"));
    // The failed upload leaves the chats table at the count reached after the first picture, so
    // nothing was stored for the second one.
    assertEquals(rows + 1, backend.table("chats").length());
  }

  @Test
  public void officeRepliesArriveAsLeftBubblesAndAnAssignmentNamesTheAgent() throws Exception {
    ChatActivity chat = openChat();
    // Replies travel over the socket, so the test waits until ChatServer counts one open socket
    // for user 1 before it pushes any.
    await(() -> ChatServer.openSockets(1) == 1);
    ChatServer.reply(1, 1, "师傅下午两点上门");
    await(() -> chat.messageAdapter.getCount() == 5);
    assertEquals("左 师傅下午两点上门", bubble(chat, 4));
    // A type 2 reply carries an image path and is drawn as a picture bubble rather than as text.
    ChatServer.reply(1, 2, "talk/office.jpg");
    await(() -> chat.messageAdapter.getCount() == 6);
    assertEquals("左 图", bubble(chat, 5));
    // The office's text reply is also stored as the fifth chats row, right after the four history
    // rows.
    assertEquals("师傅下午两点上门", backend.table("chats").getJSONObject(4).getString("content"));

    // An assignment names agent 7; it is saved to the preferences and adds no bubble, which is why
    // the count stays at 6 after idling.
    ChatServer.assign(1, 7, "小王");
    await(() -> PreferenceHelper.getInstance().getKefuId() == 7);
    assertEquals("小王", PreferenceHelper.getInstance().getKefuName());
    idle();
    assertEquals(6, chat.messageAdapter.getCount());
    type(chat, R.id.etx_content, "好的");
    click(chat, R.id.btn_send);
    await(() -> chat.messageAdapter.getCount() == 7);
    // Messages sent after the assignment carry the agent id as the string "7" and the agent's
    // name.
    assertEquals("7", lastChat().getString("kefu"));
    assertEquals("小王", lastChat().getString("name"));
  }

  // ---- rules ----

  @Test
  public void sendIsOnlyEnabledWithTextAndThePictureButtonOnlyWithout() throws Exception {
    ChatActivity chat = openChat();
    View send = chat.findViewById(R.id.btn_send);
    View add = chat.findViewById(R.id.li_add);
    // With an empty input, send is disabled and the picture button is shown; typing swaps both,
    // and clearing the text swaps them back.
    assertFalse(send.isEnabled());
    assertEquals(View.VISIBLE, add.getVisibility());
    type(chat, R.id.etx_content, "在吗");
    assertTrue(send.isEnabled());
    assertEquals(View.GONE, add.getVisibility());
    type(chat, R.id.etx_content, "");
    assertFalse(send.isEnabled());
    assertEquals(View.VISIBLE, add.getVisibility());
  }

  @Test
  public void theSocketClosesOnPauseAndAChatOpenedAnewGetsTheReplies() throws Exception {
    openChat();
    await(() -> ChatServer.openSockets(1) == 1);
    // Pausing closes the socket and resuming opens a new one, so at most one socket per user is
    // open while the screen is in front.
    chatScreen.pause();
    await(() -> ChatServer.openSockets(1) == 0);
    chatScreen.resume();
    await(() -> ChatServer.openSockets(1) == 1);

    // After a full destroy, a newly opened chat must have its own socket, and a reply must reach
    // that new activity as bubble 4, after the four history rows.
    chatScreen.pause().stop().destroy();
    await(() -> ChatServer.openSockets(1) == 0);
    ChatActivity again = openChat();
    await(() -> ChatServer.openSockets(1) == 1);
    ChatServer.reply(1, 1, "您好");
    await(() -> again.messageAdapter.getCount() == 5);
    assertEquals("左 您好", bubble(again, 4));
  }

  @Test
  public void aChatPushOpensTheChatOfTheSignedInUser() throws Exception {
    // Changing the seed user's id to 2 before signing in makes the push and the chat belong to
    // user 2, who has no history and a separate channel.
    backend.table("users").getJSONObject(0).put("id", 2);
    signIn();
    launch(MainActivity.class);
    Context app = RuntimeEnvironment.getApplication();
    // The push carries its JSON payload as a string extra; the nested info object is itself a
    // string holding type 5.
    app.sendBroadcast(new Intent("cn.calnetec.push").setPackage(app.getPackageName())
        .putExtra("com.avos.avoscloud.Data", new JSONObject().put("title", "物业客服")
            .put("alert", "您有新消息").put("info", new JSONObject().put("type", 5).toString())
            .toString()));
    idle();
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification is looked up by id 5, which matches the type in the push's info.
    Notification notice = shadowOf(notifications).getNotification(5);
    // The chat is built from the notification's saved content intent, just as tapping the
    // notification would start it.
    chatScreen = Robolectric.buildActivity(ChatActivity.class,
        shadowOf(notice.contentIntent).getSavedIntent()).setup();
    ChatActivity chat = chatScreen.get();
    // user 2 has no history yet: the greeting, on user 2's own channel
    await(() -> chat.messageAdapter != null);
    assertEquals(1, chat.messageAdapter.getCount());
    await(() -> ChatServer.openSockets(2) == 1);
  }

  // ---- helpers ----

  /** Opens the chat from the main screen's consult tile, as a signed-in user does. */
  private ChatActivity openChat() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_consult);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
    chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
    ChatActivity chat = chatScreen.get();
    await(() -> chat.messageAdapter != null);
    return chat;
  }

  /** "左" or "右" (the side of the avatar) and the bubble's text, or "图" for a picture. */
  private static String bubble(ChatActivity chat, int position) {
    // A null convertView makes the adapter inflate a fresh row, so each call reads the current
    // data and not a recycled view.
    View row = chat.messageAdapter.getView(position, null, chat.listView.getRefreshableView());
    View head = row.findViewById(R.id.iv_head);
    // The avatar is the first child of its parent only in left-side rows, so its index decides the
    // side.
    String side = ((ViewGroup) head.getParent()).indexOfChild(head) == 0 ? "左" : "右";
    TextView content = (TextView) row.findViewById(R.id.tv_content);
    // Picture rows have no tv_content view, so a missing text view with an ImageView img means
    // "图"; "?" marks a row that has neither.
    return side + " " + (content != null ? content.getText().toString()
        : row.findViewById(R.id.img) instanceof ImageView ? "图" : "?");
  }

  private static boolean[] timeHeaders(ChatActivity chat) {
    boolean[] shown = new boolean[chat.messageAdapter.getCount()];
    for (int i = 0; i < shown.length; i++) {
      View row = chat.messageAdapter.getView(i, null, chat.listView.getRefreshableView());
      // A row has a time header when its li_time view is VISIBLE; a hidden header can be GONE or
      // INVISIBLE.
      shown[i] = row.findViewById(R.id.li_time).getVisibility() == View.VISIBLE;
    }
    return shown;
  }

  private JSONObject lastChat() throws Exception {
    JSONArray chats = backend.table("chats");
    // The newest stored message is the last element of the table's array.
    return chats.getJSONObject(chats.length() - 1);
  }
}
