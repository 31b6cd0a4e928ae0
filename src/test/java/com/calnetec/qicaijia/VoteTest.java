/*
 * Drive the vote screens under Robolectric against the test backend: the list, casting a ballot,
 * results with discussion, and threads of replies. The h1600dp qualifier makes the screen tall
 * enough that list rows are laid out as ListView children, which row reads instead of building
 * views from the adapter. openList keeps the list's controller in listScreen, so a test can pause
 * and resume it to make it fetch again. Row constants count the pull header as position 0, so the
 * three votes are positions 1 to 3. texts flattens a row into one string, so each assertion covers
 * all of a row's visible texts at once.
 */
package com.calnetec.qicaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnetec.view.VoteResultBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Votes: the list, casting a vote, results with the discussion, and a message's thread. */
@Config(qualifiers = "h1600dp")
public class VoteTest extends AppTestCase {
  /** List rows, newest vote first, below the pull header. */
  private static final int NO_VOTES_YET = 1;
  /**
   * Position 2 holds the one vote that already has the user's ballot; VoteDiscussActivity opens
   * for it.
   */
  private static final int VOTED = 2;
  /**
   * Position 3 has ballots from others but not from this user.
   */
  private static final int NOT_VOTED = 3;

  /**
   * Set by openList, or directly in the vote-dot test; pause and resume on it make the list fetch
   * again.
   */
  private ActivityController<VoteActivity> listScreen;

  @Test
  public void listFromTheTileShowsWhatTheUserCanDoWithEachVote() throws Exception {
    VoteActivity list = openList();
    assertEquals("是否更换小区门禁系统 投票", texts(row(list.listView, NO_VOTES_YET)));
    assertEquals("春节期间是否在小区悬挂灯笼 查看结果", texts(row(list.listView, VOTED)));
    assertEquals("小区是否增设电动车充电桩 投票", texts(row(list.listView, NOT_VOTED)));

    // The rows run by descending vid: position 3 carries vid 1 and position 2 carries vid 2, while
    // the ballot test shows position 1 is vid 3.
    Intent opened = tap(list, NOT_VOTED);
    assertEquals(VoteDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(1, opened.getIntExtra("vid", 0));
    opened = tap(list, VOTED);
    assertEquals(VoteDiscussActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(2, opened.getIntExtra("vid", 0));

    // The votes table is replaced with an empty array, then a pause and resume makes the list
    // fetch again and show its empty view.
    backend.data.put("votes", new JSONArray());
    listScreen.pause().resume();
    await(() -> list.findViewById(R.id.li_empty).getVisibility() == View.VISIBLE);
    assertEquals("当前没有投票", text(list, R.id.tv_empty_title));
  }

  @Test
  public void aVoteWithNoVotesYetTakesOneChoiceAndShowsItsResults() throws Exception {
    VoteActivity list = openList();
    VoteDetailActivity detail = openDetail(list, NO_VOTES_YET);
    assertEquals("是否更换小区门禁系统", text(detail, R.id.txt_title));
    // The options act as one radio group, so choosing the second clears the first.
    option(detail, 0).performClick();
    option(detail, 1).performClick();
    assertFalse(checked(option(detail, 0)));
    assertTrue(checked(option(detail, 1)));

    click(detail, R.id.btn_vote);
    await(detail::isFinishing);
    // The ballot names vid 3 for the first row, and item 7 is the id the backend gives that vote's
    // second option.
    JSONObject ballot = lastRow("vote_ballots");
    assertEquals(3, ballot.getInt("vid"));
    assertEquals(1, ballot.getInt("uid"));
    assertEquals(7, ballot.getInt("item_id"));
    VoteDiscussActivity results = next(detail);
    // With this single ballot, the chosen option shows 100% and the other 0%.
    await(() -> results.container != null && results.container.getChildCount() == 2);
    assertEquals("更换 0%", texts(results.container.getChildAt(0)));
    assertEquals("不更换 100%", texts(results.container.getChildAt(1)));

    listScreen.pause().resume();
    // Once the user has voted, the row's action switches to viewing results.
    await(() -> texts(row(list.listView, NO_VOTES_YET)).endsWith("查看结果"));
  }

  @Test
  public void theMainScreensVoteDotGoesOnceTheUserHasVotedOnEachVote() throws Exception {
    signIn();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // The dot shows while a vote still lacks the user's ballot.
    await(() -> main.get().findViewById(R.id.iv_vote_new).getVisibility() == View.VISIBLE);
    click(main.get(), R.id.line_vote);
    // main is paused so that resuming it later makes it check the dot again.
    main.pause();
    listScreen = Robolectric.buildActivity(VoteActivity.class,
        shadowOf(main.get()).getNextStartedActivity()).setup();
    VoteActivity list = listScreen.get();
    // A count of 4 is the pull header plus three votes.
    await(() -> list.listView.getRefreshableView().getCount() == 4);
    // Positions 1 and 3 are the two votes without the user's ballot; voting on both leaves none
    // open.
    for (int position : new int[] {NO_VOTES_YET, NOT_VOTED}) {
      VoteDetailActivity detail = openDetail(list, position);
      option(detail, 0).performClick();
      click(detail, R.id.btn_vote);
      await(detail::isFinishing);
    }
    main.resume();
    await(() -> main.get().findViewById(R.id.iv_vote_new).getVisibility() == View.GONE);
  }

  @Test
  public void resultsCountTheBallotsAndTheDiscussionTakesANewMessage() throws Exception {
    VoteDiscussActivity discuss = openDiscussion();
    assertEquals("春节期间是否在小区悬挂灯笼投票结果", texts(discuss.headerView.findViewById(R.id.txt_title)));
    assertEquals("悬挂 66%", texts(discuss.container.getChildAt(0)));
    assertEquals("不悬挂 33%", texts(discuss.container.getChildAt(1)));
    // The discussion list has two headers, pull and results, so messages start at position 2.
    assertTrue(texts(row(discuss.listView, 2)).startsWith("李娜 主干道挂一排就够了"));
    assertTrue(texts(row(discuss.listView, 3)).startsWith("王强 灯笼要注意防火"));

    click(discuss, R.id.btn_discuss);
    assertTrue(discuss.inputDialog.isShowing());
    discuss.inputField.setText("我家可以帮忙挂");
    discuss.inputDialog.findViewById(R.id.tv_send).performClick();
    // A count of 5 means one more message, and it is listed first, at position 2.
    await(() -> discuss.listView.getRefreshableView().getCount() == 5);
    assertEquals("发言成功", latestToast());
    assertFalse(discuss.inputDialog.isShowing());
    assertTrue(texts(row(discuss.listView, 2)).startsWith("张伟 我家可以帮忙挂"));
    JSONObject message = lastRow("vote_msgs");
    assertEquals(2, message.getInt("vid"));
    // mid 0 marks a top-level message; thread replies store the parent message's id as mid.
    assertEquals(0, message.getInt("mid"));
    assertEquals(1, message.getInt("uid"));

    // The message at position 3 has id 3, and the thread screen receives it along with the vote
    // id.
    discuss.listView.getRefreshableView().performItemClick(row(discuss.listView, 3), 3, 0);
    Intent opened = shadowOf(discuss).getNextStartedActivity();
    assertEquals(VoteDiscussDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(3, opened.getIntExtra("id", 0));
    assertEquals(2, opened.getIntExtra("vid", 0));
  }

  @Test
  public void aThreadTakesRepliesToTheMessageAndToAMember() throws Exception {
    VoteDiscussActivity discuss = openDiscussion();
    discuss.listView.getRefreshableView().performItemClick(row(discuss.listView, 2), 2, 0);
    VoteDiscussDetailActivity thread = next(discuss);
    // Position 0 is the pull header and position 1 is the parent message row, so a count of 3
    // means one reply.
    await(() -> thread.listView.getRefreshableView().getCount() == 3);
    assertEquals("李娜", thread.nickView.getText().toString());
    assertEquals("主干道挂一排就够了", thread.contentView.getText().toString());
    assertTrue(texts(row(thread.listView, 2)).startsWith("王强 同意，还省电"));

    // The parent row's reply button answers the message itself, so to_nick stays empty and mid is
    // the parent id 3.
    row(thread.listView, 1).findViewById(R.id.btn_discuss).performClick();
    thread.replyInput.setText("挂在路灯上");
    thread.replyDialog.findViewById(R.id.tv_send).performClick();
    await(() -> thread.listView.getRefreshableView().getCount() == 4);
    assertTrue(texts(row(thread.listView, 3)).startsWith("张伟 挂在路灯上"));
    JSONObject reply = lastRow("vote_msgs");
    // The reply just posted is listed after the existing one, at position 3.
    assertEquals(3, reply.getInt("mid"));
    assertEquals(2, reply.getInt("vid"));
    assertEquals("", reply.getString("to_nick"));

    // Tapping a reply row opens a separate dialog whose hint names that reply's author.
    thread.listView.getRefreshableView().performItemClick(row(thread.listView, 2), 2, 0);
    assertEquals("回复王强", thread.commentInput.getHint().toString());
    thread.commentInput.setText("电费物业出");
    thread.memberReplyDialog.findViewById(R.id.tv_send).performClick();
    await(() -> thread.listView.getRefreshableView().getCount() == 5);
    assertTrue(texts(row(thread.listView, 4)).startsWith("张伟 回复 王强: 电费物业出"));
    reply = lastRow("vote_msgs");
    // to_id points at the reply being answered, while mid still names the thread's message.
    assertEquals(3, reply.getInt("to_id"));
    assertEquals(3, reply.getInt("mid"));
  }

  @Test
  public void aVoteNeedsAChoiceAndTakesOneBallotPerUser() throws Exception {
    VoteActivity list = openList();
    VoteDetailActivity detail = openDetail(list, NOT_VOTED);
    // Recorded first so the checks below can show that a refused vote adds no row.
    int ballots = backend.table("vote_ballots").length();
    click(detail, R.id.btn_vote);
    assertEquals("请选择", latestToast());
    // idle lets any request still pending finish before counting, so a stray ballot would be
    // caught.
    idle();
    assertEquals(ballots, backend.table("vote_ballots").length());

    // The user votes on another phone meanwhile.
    backend.insert("vote_ballots", new JSONObject().put("vid", 1).put("uid", 1).put("item_id", 2));
    option(detail, 0).performClick();
    click(detail, R.id.btn_vote);
    await(() -> "已经投过票".equals(latestToast()));
    // A refused vote keeps the screen open; the only new row is the ballot inserted by the test.
    assertFalse(detail.isFinishing());
    assertEquals(ballots + 1, backend.table("vote_ballots").length());
    assertEquals(2, lastRow("vote_ballots").getInt("item_id"));
  }

  @Test
  public void emptyMessagesAreRefused() throws Exception {
    VoteDiscussActivity discuss = openDiscussion();
    int messages = backend.table("vote_msgs").length();
    click(discuss, R.id.btn_discuss);
    discuss.inputDialog.findViewById(R.id.tv_send).performClick();
    // An empty discussion message fails asynchronously, so its toast needs await.
    await(() -> "发言失败".equals(latestToast()));
    assertEquals(messages, backend.table("vote_msgs").length());

    discuss.listView.getRefreshableView().performItemClick(row(discuss.listView, 2), 2, 0);
    VoteDiscussDetailActivity thread = next(discuss);
    await(() -> thread.listView.getRefreshableView().getCount() == 3);
    row(thread.listView, 1).findViewById(R.id.btn_discuss).performClick();
    thread.replyDialog.findViewById(R.id.tv_send).performClick();
    // The thread's empty reply is refused at once, without await, and its dialog stays open.
    assertEquals("内容不能为空", latestToast());
    assertTrue(thread.replyDialog.isShowing());
    idle();
    assertEquals(messages, backend.table("vote_msgs").length());
  }

  // ---- helpers ----

  /** Opens the vote list from the main screen's tile, as a signed-in user does. */
  private VoteActivity openList() throws Exception {
    signIn();
    MainActivity main = launch(MainActivity.class);
    click(main, R.id.line_vote);
    Intent intent = shadowOf(main).getNextStartedActivity();
    // The assertion makes sure the tile opened the vote list before it is built with that intent.
    assertEquals(VoteActivity.class.getName(), intent.getComponent().getClassName());
    listScreen = Robolectric.buildActivity(VoteActivity.class, intent).setup();
    VoteActivity list = listScreen.get();
    // Waiting for 4 rows, the header plus three votes, means the rows exist for row to read.
    await(() -> list.listView.getRefreshableView().getCount() == 4);
    return list;
  }

  private VoteDetailActivity openDetail(VoteActivity list, int position) throws Exception {
    list.listView.getRefreshableView().performItemClick(row(list.listView, position), position, 0);
    VoteDetailActivity detail = next(list);
    // Options are added to voteList once the vote loads, so an empty list means it is still
    // loading.
    await(() -> detail.voteList.getChildCount() > 0);
    return detail;
  }

  /** The results and discussion of the vote the user has voted on, opened from the list. */
  private VoteDiscussActivity openDiscussion() throws Exception {
    VoteActivity list = openList();
    list.listView.getRefreshableView().performItemClick(row(list.listView, VOTED), VOTED, 0);
    VoteDiscussActivity discuss = next(list);
    // Both the message list and the two result bars load separately, so the helper waits for each.
    await(() -> discuss.listView.getRefreshableView().getCount() == 4
        && discuss.container != null && discuss.container.getChildCount() == 2);
    return discuss;
  }

  private static View row(PullToRefreshListView list, int position) {
    ListView view = list.getRefreshableView();
    // Turns a ListView position into a child index; it returns null when the row is not laid out.
    return view.getChildAt(position - view.getFirstVisiblePosition());
  }

  private static Intent tap(VoteActivity list, int position) {
    list.listView.getRefreshableView().performItemClick(row(list.listView, position), position, 0);
    // The intent is returned without launching its activity, so only the routing and extras are
    // checked.
    return shadowOf(list).getNextStartedActivity();
  }

  private static VoteResultBar option(VoteDetailActivity detail, int n) {
    return (VoteResultBar) detail.voteList.getChildAt(n);
  }

  private static boolean checked(VoteResultBar option) {
    // Reads the option's first child as its radio button.
    return ((RadioButton) option.getChildAt(0)).isChecked();
  }

  /** The visible texts of a view and its children, in order, separated by spaces. */
  private static String texts(View view) {
    // A hidden view adds nothing, and neither does anything inside it.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    // A TextView returns its own text and is not searched further.
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    StringBuilder out = new StringBuilder();
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        String text = texts(group.getChildAt(i));
        if (!text.isEmpty()) {
          // Empty parts are skipped so no double spaces appear; for example, a title view and an
          // action view give "title action".
          out.append(out.length() == 0 ? "" : " ").append(text);
        }
      }
    }
    return out.toString();
  }

  private JSONObject lastRow(String table) throws Exception {
    JSONArray rows = backend.table(table);
    // The last array element is the newest row; an empty table makes getJSONObject throw.
    return rows.getJSONObject(rows.length() - 1);
  }
}
