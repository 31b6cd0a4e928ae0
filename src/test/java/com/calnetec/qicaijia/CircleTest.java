/*
 * Robolectric tests of the neighbourhood circle: the feed, likes, comments and replies, the circle
 * message list and the post detail screen. openCircle signs in, opens the circle from the main
 * tile and waits for either the feed adapter or the empty-feed toast. row, line and lines then
 * locate views among the ListView's laid-out children, so they only work for rows on screen; the
 * 1600dp-tall qualifier makes room for the whole seed feed. lastAnswer reads what an action stored
 * in post_answers, and reload proves that a change survives a fresh load. PRAISE to REPAIR are the
 * feed positions that row takes.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calnetec.service.MyCustomReceiver;
import com.calnetec.util.PreferenceHelper;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The neighbourhood circle: feed, like, comment, reply, post detail and circle messages. */
@Config(qualifiers = "h1600dp")
public class CircleTest extends AppTestCase {
  /** The seed feed, newest first: 李娜's praise, a vote, a notice, the user's repair post. */
  private static final int PRAISE = 0;
  private static final int VOTE = 1;
  private static final int NOTICE = 2;
  private static final int REPAIR = 3;

  /**
   * Kept so a test can pause and resume the circle after returning from the message list.
   */
  private ActivityController<NeibCircleActivity> circleScreen;

  @Test
  public void feedShowsEachKindOfPostAndOpensWhatARowNames() throws Exception {
    NeibCircleActivity circle = openCircle();
    // The seed feed holds two unread answers to the user, so the new-messages row shows 2.
    assertEquals("2", circle.messageCountText.getText().toString());
    assertEquals("表扬", text(row(circle, PRAISE), R.id.tv_type));
    assertEquals("@安保-王师傅", text(row(circle, PRAISE), R.id.tv_at));
    assertEquals("参与人数：12", text(row(circle, VOTE), R.id.tv_num));
    assertEquals("停水通知", text(row(circle, NOTICE), R.id.tv_content));
    assertEquals("维修中", text(row(circle, REPAIR), R.id.tv_status));
    assertEquals("李娜", text(row(circle, REPAIR), R.id.tv_person));
    assertEquals("李娜：我家也等着用电梯", line(circle, REPAIR, 0).getText().toString());
    // After loading, the stored circle count equals the four posts of the feed.
    assertEquals(4, PreferenceHelper.getInstance().getCircleCount());

    // tap clicks and then takes the next started intent, so each check sees only the screen opened
    // by that click.
    Intent opened = tap(circle, row(circle, PRAISE).findViewById(R.id.li_goto));
    assertEquals(AppraisalDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(2, opened.getIntExtra("id", 0));
    opened = tap(circle, row(circle, VOTE).findViewById(R.id.li_btn));
    assertEquals(VoteActivity.class.getName(), opened.getComponent().getClassName());
    opened = tap(circle, row(circle, NOTICE).findViewById(R.id.li_btn));
    assertEquals(NoteDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(1, opened.getIntExtra("id", 0));
    opened = tap(circle, row(circle, REPAIR).findViewById(R.id.li_goto));
    assertEquals(TaskDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(5, opened.getIntExtra("tid", 0));
  }

  @Test
  public void feedReloadsOnPullAndOnPush() throws Exception {
    NeibCircleActivity circle = openCircle();
    // A complaint post with one appraisal item is added behind the screen's back; it shows only
    // after a reload.
    backend.insert("posts", new JSONObject().put("zone_id", 1).put("uid", 2).put("type", 2)
        .put("nick", "李娜").put("title", "垃圾没有按时清运").put("create_at", 1765800000)
        .put("appraisal", new JSONArray().put(new JSONObject().put("id", 3).put("item", "保洁"))));
    circle.refreshList.setRefreshing();
    // Both conditions are needed: refreshing ends before the new rows bind, and the new post is
    // expected to be at the top of the feed.
    await(() -> !circle.refreshList.isRefreshing()
        && "垃圾没有按时清运".equals(text(row(circle, 0), R.id.tv_content)));
    assertEquals("投诉", text(row(circle, 0), R.id.tv_type));

    // An unread answer addressed to user 1 raises the unread count from 2 to 3 once the push
    // broadcast makes the screen reload it.
    backend.insert("post_answers", new JSONObject().put("fid", 1).put("uid", 2).put("nick", "李娜")
        .put("content", "物业回电话了吗").put("to_uid", 1).put("name", "").put("readed", 0));
    circle.sendBroadcast(new Intent(MyCustomReceiver.ACTION_PUSH_SEND));
    await(() -> "3".equals(circle.messageCountText.getText().toString()));
  }

  @Test
  public void likeAddsTheUsersNameToThePostsLikers() throws Exception {
    NeibCircleActivity circle = openCircle();
    // A like is stored as an answer whose content is "#赞#", addressed to the post author's uid,
    // which is 2 here.
    popup(circle, row(circle, PRAISE), R.id.li_zan);
    await(() -> "张伟".equals(text(row(circle, PRAISE), R.id.tv_person)));
    JSONObject like = lastAnswer();
    assertEquals("#赞#", like.getString("content"));
    assertEquals("张伟", like.getString("nick"));
    assertEquals(2, like.getInt("to_uid"));

    // After a reload the likers line must still show the user, which proves the like came from the
    // server and not only from the local update.
    reload(circle);
    assertEquals("张伟", text(row(circle, PRAISE), R.id.tv_person));
  }

  @Test
  public void commentAppearsUnderThePost() throws Exception {
    NeibCircleActivity circle = openCircle();
    popup(circle, row(circle, PRAISE), R.id.li_comment);
    // The comment dialog closes as soon as send is pressed, before the stored answer comes back,
    // so the new line is awaited.
    assertTrue(circle.commentDialog.isShowing());
    // The ampersand checks that the text is stored and shown exactly as typed.
    circle.inputComment.setText("谢谢王师傅 & 保安队");
    circle.commentDialog.findViewById(R.id.tv_send).performClick();
    assertFalse(circle.commentDialog.isShowing());
    // line returns null past the last child, so the await waits for a second answer line under the
    // praise post.
    await(() -> line(circle, PRAISE, 1) != null);
    assertEquals("张伟：谢谢王师傅 & 保安队", line(circle, PRAISE, 1).getText().toString());
    assertEquals("谢谢王师傅 & 保安队", lastAnswer().getString("content"));

    reload(circle);
    assertEquals("张伟：谢谢王师傅 & 保安队", line(circle, PRAISE, 1).getText().toString());
  }

  @Test
  public void replyToAnotherUsersLineShowsWhoAnsweredWhom() throws Exception {
    NeibCircleActivity circle = openCircle();
    // Tapping another user's line opens the reply dialog with a hint naming that user, and the
    // reply stores that user as to_uid and name.
    line(circle, REPAIR, 0).performClick();
    assertEquals("回复李娜", circle.inputReply.getHint().toString());
    circle.inputReply.setText("明天就修好");
    circle.replyDialog.findViewById(R.id.tv_send).performClick();
    await(() -> !circle.replyDialog.isShowing());
    assertEquals("张伟回复李娜：明天就修好", line(circle, REPAIR, 1).getText().toString());
    JSONObject reply = lastAnswer();
    assertEquals(2, reply.getInt("to_uid"));
    assertEquals("李娜", reply.getString("name"));

    // A second reply to the same line is appended at index 2 and still targets uid 2; a reply line
    // is not itself a new reply target.
    line(circle, REPAIR, 0).performClick();
    circle.inputReply.setText("请再等一天");
    circle.replyDialog.findViewById(R.id.tv_send).performClick();
    await(() -> !circle.replyDialog.isShowing());
    assertEquals("张伟回复李娜：请再等一天", line(circle, REPAIR, 2).getText().toString());
    assertEquals(2, lastAnswer().getInt("to_uid"));
  }

  @Test
  public void circleMessagesListWhoAnsweredAndAreThenRead() throws Exception {
    NeibCircleActivity circle = openCircle();
    circle.newMessageButton.performClick();
    MessageActivity messages = next(circle);
    // The list holds one like, shown with a visible iv_zan icon, and one comment shown with the
    // post's text.
    await(() -> messages.listView.getChildCount() == 2);
    View like = messages.listView.getChildAt(0);
    assertEquals("李娜", text(like, R.id.txt_name));
    assertEquals(View.VISIBLE, like.findViewById(R.id.iv_zan).getVisibility());
    View comment = messages.listView.getChildAt(1);
    assertEquals("我家也等着用电梯", text(comment, R.id.txt_comment));
    assertEquals("3幢电梯故障，请尽快维修", text(comment, R.id.txt_content));

    click(messages, R.id.header_left);
    assertTrue(messages.isFinishing());
    circleScreen.pause().resume();
    // Once the messages are read, the new-messages row disappears and the list counts one pull
    // header plus the four posts.
    await(() -> !circle.hasMessageHeader && circle.refreshList.getRefreshableView().getCount() == 5);
  }

  @Test
  public void postDetailFromAMessageTakesLikeCommentAndReply() throws Exception {
    NeibCircleActivity circle = openCircle();
    circle.newMessageButton.performClick();
    MessageActivity messages = next(circle);
    await(() -> messages.listView.getChildCount() == 2);
    // Clicking the comment message opens the detail of the post it answers.
    messages.listView.performItemClick(messages.listView.getChildAt(1), 1, 0);
    NeibDetailActivity detail = next(messages);
    await(() -> detail.feedAdapter != null);
    // Child 0 of the detail list is a header, so the post itself is child 1.
    View post = detail.refreshList.getRefreshableView().getChildAt(1);
    assertEquals("3幢电梯故障，请尽快维修", text(post, R.id.tv_content));

    post.findViewById(R.id.li_popu).performClick();
    detail.actionPopup.getContentView().findViewById(R.id.li_zan).performClick();
    // A like appends the user's nick after the existing liker, joined by "，".
    await(() -> "李娜，张伟".equals(text(post, R.id.tv_person)));

    post.findViewById(R.id.li_popu).performClick();
    detail.actionPopup.getContentView().findViewById(R.id.li_comment).performClick();
    detail.inputReply.setText("电梯公司已派人");
    detail.inputDialog.findViewById(R.id.tv_send).performClick();
    await(() -> lines(post).getChildCount() == 2);
    assertEquals("张伟：电梯公司已派人", ((TextView) lines(post).getChildAt(1)).getText().toString());

    lines(post).getChildAt(0).performClick();
    assertEquals("回复李娜", detail.inputReply.getHint().toString());
    detail.inputReply.setText("谢谢");
    detail.inputDialog.findViewById(R.id.tv_send).performClick();
    await(() -> lines(post).getChildCount() == 3);
    assertEquals("张伟回复李娜：谢谢", ((TextView) lines(post).getChildAt(2)).getText().toString());
    // Answers written from the detail screen carry the post's id, 1, as fid.
    assertEquals(1, lastAnswer().getInt("fid"));
  }

  @Test
  public void emptyTextIsRefusedAndOnlyOthersLinesTakeAReply() throws Exception {
    NeibCircleActivity circle = openCircle();
    // The answer count is taken first, so the test can show that neither empty send stored
    // anything.
    int answers = backend.table("post_answers").length();
    popup(circle, row(circle, PRAISE), R.id.li_comment);
    // Sending an empty comment shows a toast and leaves the dialog open.
    circle.commentDialog.findViewById(R.id.tv_send).performClick();
    assertEquals("内容不能为空", latestToast());
    assertTrue(circle.commentDialog.isShowing());
    circle.commentDialog.dismiss();

    line(circle, REPAIR, 0).performClick();
    circle.replyDialog.findViewById(R.id.tv_send).performClick();
    assertEquals("内容不能为空", latestToast());
    assertTrue(circle.replyDialog.isShowing());
    circle.replyDialog.dismiss();
    idle();
    assertEquals(answers, backend.table("post_answers").length());

    // Clearing the field lets the test tell whether tapping the user's own line builds a new reply
    // dialog; it stays null because own lines take no reply.
    circle.replyDialog = null;
    TextView own = line(circle, PRAISE, 0);
    assertEquals("张伟：王师傅确实负责", own.getText().toString());
    own.performClick();
    assertNull(circle.replyDialog);
  }

  @Test
  public void emptyAnswersGiveTheirMessages() throws Exception {
    signIn();
    // Id 99 has no post, so the detail screen reports that the post is gone.
    NeibDetailActivity detail = launch(NeibDetailActivity.class,
        new Intent().putExtra("uid", 1).putExtra("id", 99));
    await(() -> "该邻里圈已不见～".equals(latestToast()));
    // Two seconds of idle give the screen time to close its progress dialog after the error.
    idleFor(Duration.ofSeconds(2));
    assertFalse(detail.progressDialog.isShowing());

    // With no answers at all, the message list reports that the messages are gone.
    backend.data.put("post_answers", new JSONArray());
    MessageActivity messages = launch(MessageActivity.class,
        new Intent().putExtra("uid", 1).putExtra("num", 0));
    await(() -> "消息不见了".equals(latestToast()));
    idleFor(Duration.ofSeconds(2));
    assertFalse(messages.progressDialog.isShowing());

    // With no posts, the feed shows a toast and its list holds only the pull header.
    backend.data.put("posts", new JSONArray());
    NeibCircleActivity circle = openCircle();
    await(() -> "当前没有新动态".equals(latestToast()));
    assertEquals(1, circle.refreshList.getRefreshableView().getCount());
  }

  // ---- helpers ----

  /** Opens the circle from the main screen's tile, as a signed-in user does, and waits for its feed. */
  private NeibCircleActivity openCircle() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_circle);
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(NeibCircleActivity.class.getName(), intent.getComponent().getClassName());
    circleScreen = Robolectric.buildActivity(NeibCircleActivity.class, intent).setup();
    NeibCircleActivity circle = circleScreen.get();
    // The toast alternative keeps an empty feed, which never creates an adapter, from hanging the
    // wait.
    await(() -> circle.feedAdapter != null || "当前没有新动态".equals(latestToast()));
    return circle;
  }

  private void reload(NeibCircleActivity circle) {
    // The wait relies on a reload creating a new adapter object; comparing identities tells a
    // finished reload from the old data.
    CircleFeedAdapter before = circle.feedAdapter;
    circle.refreshList.setRefreshing();
    await(() -> circle.feedAdapter != before && !circle.refreshList.isRefreshing());
  }

  /** The row of the feed's n-th post: below the pull header and the new-messages row. */
  private static View row(NeibCircleActivity circle, int post) {
    ListView list = circle.refreshList.getRefreshableView();
    // getChildAt indexes laid-out children only, so the offset subtracts the first visible
    // position. Example: with one pull header, the message row shown and REPAIR = 3, the index is
    // 1 + 1 + 3 - 0 = 5.
    return list.getChildAt(list.getHeaderViewsCount() + (circle.hasMessageHeader ? 1 : 0) + post
        - list.getFirstVisiblePosition());
  }

  private static ViewGroup lines(View row) {
    // R.id.list holds one TextView per answer line under a post.
    return (ViewGroup) row.findViewById(R.id.list);
  }

  /** The n-th like-less answer line under the post, or null. */
  private static TextView line(NeibCircleActivity circle, int post, int n) {
    return (TextView) lines(row(circle, post)).getChildAt(n);
  }

  /** Taps a row's "..." button, then the popup's like or comment button. */
  private static void popup(NeibCircleActivity circle, View row, int button) {
    row.findViewById(R.id.li_popu).performClick();
    circle.actionPopup.getContentView().findViewById(button).performClick();
    // Idling lets the click's work run before the caller checks the result.
    idle();
  }

  private static Intent tap(NeibCircleActivity circle, View button) {
    button.performClick();
    // Returns null when the click started no activity.
    return shadowOf(circle).getNextStartedActivity();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private JSONObject lastAnswer() throws Exception {
    JSONArray answers = backend.table("post_answers");
    // The newest answer is the last element of post_answers.
    return answers.getJSONObject(answers.length() - 1);
  }
}
