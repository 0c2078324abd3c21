/*
 * Exercises the chat tab (ChatFrag inside MainActivity) against a live test server. Each test sets
 * up a chat the way the app does: A throws a bottle, B picks it up and replies. ChatUsers then
 * puts A's account on the phone and MainActivity is started. The tests check the unread badge and
 * session rows as B writes, the ordering of pinned rows, deleting a session both locally and on
 * the server, and that history loaded while the tab is chosen is stored only once. Because server
 * replies and socket pushes arrive asynchronously, checks are polled with TestApp.waitFor, and
 * longPressMenu and background read the state of each row.
 */
package com.pribelix.driftingbottle.ui.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.chat.chatDetail.ChatDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.pribelix.driftingbottle.ui.chat.ChatUsers.chatList;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.openChat;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatFragTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void aMessageFromTheOtherUserReachesTheBadgeTheSessionListAndTheChat() {
        TestApp.launchedBefore();
        // nanoTime makes the text unique, so pickUp can tell this test's bottle from others still
        // floating.
        String bottleText = "bottle " + System.nanoTime();
        ChatUsers a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        ChatUsers b = ChatUsers.signIn("b");
        UpBottleMain bottle = b.pickUp(bottleText);
        // B signed in last and so owns the phone; this makes A its account again.
        a.usePhone();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // B replies only once A's socket is open and the first fetch is done, so the badge has to
        // be updated by a message arriving on a phone that is already online.
        a.waitOnline();

        int chatId = b.reply(bottle, "hello from b");
        TextView badge = main.findViewById(R.id.tabChatNureadText);
        // The badge counts unread messages: 1 after the reply, then 2 after the next send.
        TestApp.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        b.send(chatId, "are you there");
        TestApp.waitFor(() -> "2".equals(badge.getText().toString()));

        // Tab index 1 is the tab that hosts ChatFrag, which chatList looks up.
        TestApp.clickTab(main, 1);
        RecyclerView list = chatList(main);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(b.nickName, rowText(list, 0, R.id.nameText));
        assertEquals("are you there", rowText(list, 0, R.id.msgText));
        // The row's count matches the badge; the time column reads "刚刚" for a message that has
        // just arrived.
        assertEquals("2", rowText(list, 0, R.id.countText));
        assertEquals("刚刚", rowText(list, 0, R.id.timeText));

        ChatDetailActivity chat = openChat(main, 0).get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("hello from b", rowText(messages, 0, R.id.contentText));
        assertEquals("are you there", rowText(messages, 1, R.id.contentText));
        // Both messages came from B, so the latest one sits on the left.
        assertEquals(false, ChatUsers.onRight(messages, 1));

        // back on the chat tab the messages are read
        controller.pause().resume();
        TestApp.waitFor(() -> badge.getVisibility() == View.GONE && "".equals(rowText(list, 0, R.id.countText)));
    }

    @Test
    public void pinnedSessionsComeFirstNewestPinFirstAndUnpinningPutsThemBackByLastMessage() {
        TestApp.launchedBefore();
        ChatUsers a = ChatUsers.signIn("a");
        String toB = "for b " + System.nanoTime();
        String toC = "for c " + System.nanoTime();
        a.throwBottle(toB);
        ChatUsers b = ChatUsers.signIn("b");
        b.reply(b.pickUp(toB), "b answers");
        a.throwBottle(toC);
        ChatUsers c = ChatUsers.signIn("c");
        c.reply(c.pickUp(toC), "c answers");
        a.usePhone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.clickTab(main, 1);
        RecyclerView list = chatList(main);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With nothing pinned, C's session comes first because its reply is newer.
        assertEquals("c answers", rowText(list, 0, R.id.msgText));
        assertEquals("b answers", rowText(list, 1, R.id.msgText));

        // Pins B's row; an unpinned row's menu shows "置顶聊天". B then moves to the top with the
        // pinned background.
        assertEquals("置顶聊天", longPressMenu(list, 1, R.id.topText));
        assertEquals("b answers", rowText(list, 0, R.id.msgText));
        assertEquals(R.drawable.selector_view_bg_chat_session_top, background(list, 0));
        assertEquals(R.drawable.selector_view_bg, background(list, 1));

        // Pins C, now at index 1; the newest pin goes first, so C moves ahead of B.
        assertEquals("置顶聊天", longPressMenu(list, 1, R.id.topText));
        assertEquals("c answers", rowText(list, 0, R.id.msgText));
        assertEquals("b answers", rowText(list, 1, R.id.msgText));

        // C's row is pinned, so its menu shows "取消置顶". Unpinning C leaves the still-pinned B on
        // top and C after it with the plain background.
        assertEquals("取消置顶", longPressMenu(list, 0, R.id.topText));
        assertEquals("b answers", rowText(list, 0, R.id.msgText));
        assertEquals("c answers", rowText(list, 1, R.id.msgText));
        assertEquals(R.drawable.selector_view_bg, background(list, 1));
    }

    @Test
    public void deletingTheOnlySessionClearsItsRowTheBadgeAndTheServerUntilTheNextMessage() {
        TestApp.launchedBefore();
        String bottleText = "bottle " + System.nanoTime();
        ChatUsers a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        ChatUsers b = ChatUsers.signIn("b");
        UpBottleMain bottle = b.pickUp(bottleText);
        a.usePhone();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.waitOnline();
        int chatId = b.reply(bottle, "hello from b");
        TextView badge = main.findViewById(R.id.tabChatNureadText);
        TestApp.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        TestApp.clickTab(main, 1);
        RecyclerView list = chatList(main);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The delete entry opens a confirmation dialog, and its okText button confirms.
        longPressMenu(list, 0, R.id.deleteText);
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.okText).performClick();
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, badge.getVisibility());
        // The server's deletion finishes asynchronously, so its full chat list is polled until its
        // data array is empty.
        TestApp.waitFor(() -> TestApp.call(cb -> URLManager.getInstance().loadNetChatListAll(cb)).contains("\"data\":[]"));

        // a later start of the app finds nothing to bring back
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.clickTab(again, 1);
        RecyclerView listAgain = chatList(again);
        TestApp.settle();
        assertEquals(0, listAgain.getAdapter().getItemCount());

        // A new message from B brings the session back with an unread count of 1.
        b.send(chatId, "still there?");
        TestApp.waitFor(() -> listAgain.getAdapter().getItemCount() == 1);
        assertEquals("still there?", rowText(listAgain, 0, R.id.msgText));
        assertEquals("1", rowText(listAgain, 0, R.id.countText));
    }

    @Test
    public void choosingTheChatTabWhileTheHistoryStillLoadsStoresItOnce() {
        TestApp.launchedBefore();
        String bottleText = "bottle " + System.nanoTime();
        ChatUsers a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        ChatUsers b = ChatUsers.signIn("b");
        int chatId = b.reply(b.pickUp(bottleText), "hello from b");
        a.usePhone();
        // slowNetwork keeps the history load in flight while the tab is chosen, so the load
        // started at startup and the one started by the tab overlap.
        TestApp.slowNetwork(() -> TestApp.clickTab(Robolectric.buildActivity(MainActivity.class).setup().get(), 1));
        TestApp.settle();
        // The chat holds exactly two messages, the bottle and the reply, so two rows mean nothing
        // was stored twice.
        assertEquals(2, DbUtil.getInstance().chatDetailSelect(chatId + "", 1, 30).size());
    }

    /**
     * Long-presses a session row as a finger does (down, held, up) and clicks an entry of its menu;
     * the release opens no chat. Returns the entry's word.
     */
    static String longPressMenu(RecyclerView list, int position, int entry) {
        // The row must already be laid out; findViewHolderForAdapterPosition gives null for a row
        // that is off screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holds the finger 200 ms beyond the platform's long-press timeout so the long press fires
        // before the release.
        ChatUsers.idle(ViewConfiguration.getLongPressTimeout() + 200);
        // The up event reuses the down time so the view treats both as one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Takes every activity started so far and fails if any is ChatDetailActivity, meaning the
        // release counted as a tap.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = pop.getContentView().findViewById(entry);
        String word = text.getText().toString();
        text.performClick();
        // The 150 ms covers the 100 ms during which a popup blocks another, so the next menu in a
        // test can open.
        ChatUsers.idle(150);
        return word;
    }

    /**
     * Returns the resource id the row's background was inflated from, for comparison with
     * R.drawable values.
     */
    static int background(RecyclerView list, int position) {
        return shadowOf(list.findViewHolderForAdapterPosition(position).itemView.getBackground()).getCreatedFromResId();
    }
}
