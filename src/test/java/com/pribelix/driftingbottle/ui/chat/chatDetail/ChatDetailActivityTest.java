/*
 * Tests ChatDetailActivity, the screen of a single chat, run against a live test server.
 * chatOnPhoneOfA builds the usual chat: A throws a bottle, B picks it up and replies, then B may
 * send extra numbered texts. It then puts A on the phone with the chat tab showing its one session
 * and waits until A is online, leaving its state in the shared fields. The tests cover a sent text
 * appearing, being stored and reaching B, the toast shown when the server cannot be reached,
 * paging history thirty at a time, the card of the original bottle, anonymity in tree-hole chats,
 * and a pushed message showing once and counting as read.
 */
package com.pribelix.driftingbottle.ui.chat.chatDetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.chat.ChatUsers;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static com.pribelix.driftingbottle.ui.chat.ChatUsers.chatList;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.onRight;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.openChat;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    /**
     * Each test runs inside the rule that TestApp.settled() returns.
     */
    @Rule
    public final TestRule settled = TestApp.settled();

    /** A chat that B started by replying to A's bottle, on A's phone with the chat tab open. */
    private ChatUsers a, b;
    private int chatId;
    private String bottleText;
    private MainActivity main;
    private ActivityController<MainActivity> mainController;

    /**
     * With n extra texts the chat holds n + 2 messages: the bottle, the reply, and then "b says 1"
     * up to "b says n".
     */
    private void chatOnPhoneOfA(int moreFromB) {
        TestApp.launchedBefore();
        bottleText = "bottle " + System.nanoTime();
        a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        b = ChatUsers.signIn("b");
        chatId = b.reply(b.pickUp(bottleText), "hello from b");
        for (int i = 1; i <= moreFromB; i++) {
            b.send(chatId, "b says " + i);
        }
        // B signed in last and so owns the phone; this makes A its account again.
        a.usePhone();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        TestApp.clickTab(main, 1);
        TestApp.waitFor(() -> chatList(main).getAdapter().getItemCount() == 1);
        a.waitOnline();
    }

    @Test
    public void aSentTextShowsAtOnceOnTheRightIsStoredAndReachesTheOtherUser() {
        chatOnPhoneOfA(0);
        ChatDetailActivity chat = openChat(main, 0).get();
        // MainActivity goes to the background under the chat; the later resume is what refreshes
        // its session list.
        mainController.pause();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals(2, messages.getAdapter().getItemCount());
        // A threw the bottle, so this first message is A's own and sits on the right.
        assertTrue(onRight(messages, 0));            // the bottle A threw
        assertFalse(onRight(messages, 1));           // B's reply

        EditText edit = chat.findViewById(R.id.edit);
        edit.setText("hi b, nice bottle?");
        chat.findViewById(R.id.submitText).performClick();
        // The count goes from 2 to 3 right after the click, with no wait, so the text is shown
        // before the server answers.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("hi b, nice bottle?", rowText(messages, 2, R.id.contentText));
        assertTrue(onRight(messages, 2));
        assertEquals("刚刚", rowText(messages, 2, R.id.timeText));
        assertEquals("", edit.getText().toString());

        // Fetches new messages with B's token, as B's phone would.
        String onBsPhone = b.call(cb -> URLManager.getInstance().loadNetChatUpdate(cb));
        assertTrue(onBsPhone, onBsPhone.contains("\"content\":\"hi b, nice bottle?\""));

        // stored: the chat opened again shows it after the others, and it is no unread message
        chat.finish();
        mainController.resume();
        assertEquals("hi b, nice bottle?", rowText(chatList(main), 0, R.id.msgText));
        // The last message is A's own, so the session shows no unread count.
        assertEquals("", rowText(chatList(main), 0, R.id.countText));
        ChatDetailActivity again = openChat(main, 0).get();
        RecyclerView stored = again.findViewById(R.id.recyclerView);
        // The reopened chat reads the three messages back from storage.
        assertEquals(3, stored.getAdapter().getItemCount());
        assertEquals("hi b, nice bottle?", rowText(stored, 2, R.id.contentText));
        assertTrue(onRight(stored, 2));
    }

    @Test
    public void aTextThatCannotReachTheServerSaysSo() throws Exception {
        chatOnPhoneOfA(0);
        ChatDetailActivity chat = openChat(main, 0).get();
        mainController.pause();
        int closedPort;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Sends every later request to the dead port.
        SharedPreUtil.getInstance().setDomainUrl("http://localhost:" + closedPort);

        ((EditText) chat.findViewById(R.id.edit)).setText("anyone there?");
        chat.findViewById(R.id.submitText).performClick();
        // The toast appears only after the request fails, so it is polled.
        TestApp.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyShowsTheNewestThirtyAndPullingDownAddsTheOlderOnesAbove() {
        // 35 extra texts make 37 messages. The first page holds the newest 30, indices 7 to 36, so
        // it runs from "b says 6" to "b says 35".
        chatOnPhoneOfA(35);
        ChatDetailActivity chat = openChat(main, 0).get();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals(30, messages.getAdapter().getItemCount());
        assertEquals("b says 6", rowText(messages, 0, R.id.contentText));
        assertEquals("b says 35", rowText(messages, 29, R.id.contentText));

        SmartRefreshLayout srl = chat.findViewById(R.id.smartRefreshLayout);
        TestApp.pullToRefresh(srl);
        // Pulling down adds the 7 older messages above: the bottle at 0, the reply at 1, and "b
        // says 1" to "b says 5" at 2 to 6, which pushes "b says 6" from 0 to 7.
        TestApp.waitFor(() -> messages.getAdapter().getItemCount() == 37);
        assertEquals(bottleText, rowText(messages, 0, R.id.contentText));
        assertTrue(onRight(messages, 0));
        assertEquals("hello from b", rowText(messages, 1, R.id.contentText));
        assertFalse(onRight(messages, 1));
        assertEquals("b says 5", rowText(messages, 6, R.id.contentText));
        assertEquals("b says 6", rowText(messages, 7, R.id.contentText));
    }

    @Test
    public void aNewChatShowsTheBottleItCameFrom() {
        TestApp.launchedBefore();
        bottleText = "bottle " + System.nanoTime();
        a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        b = ChatUsers.signIn("b");
        UpBottleMain bottle = b.pickUp(bottleText);
        a.usePhone();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A must be online before B replies, so the new chat arrives as a push and lights the
        // badge.
        a.waitOnline();
        b.reply(bottle, "hello from b");
        TestApp.waitFor(() -> main.findViewById(R.id.tabChatNureadText).getVisibility() == View.VISIBLE);
        TestApp.clickTab(main, 1);
        TestApp.waitFor(() -> chatList(main).getAdapter().getItemCount() == 1);

        ChatDetailActivity chat = openChat(main, 0).get();
        View card = chat.findViewById(R.id.bottleDetailLinear);
        // The card of the original bottle fills in asynchronously, so its visibility is polled.
        TestApp.waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(bottleText, ((TextView) chat.findViewById(R.id.contentText)).getText().toString());
        assertEquals(a.nickName, ((TextView) chat.findViewById(R.id.nameText)).getText().toString());
        // The card shows A's nickname and "未知 | 0" as the sex-and-age text for an account that was
        // just signed in.
        assertEquals("未知 | 0", ((TextView) chat.findViewById(R.id.sexAndAgeText)).getText().toString());
        // The close image hides the card.
        chat.findViewById(R.id.bottleDetailCloseImage).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void aTreeHoleChatKeepsTheThrowerAnonymousToThePicker() {
        TestApp.launchedBefore();
        bottleText = "tree hole " + System.nanoTime();
        a = ChatUsers.signIn("a");
        a.throwTreeHoleBottle(bottleText);
        b = ChatUsers.signIn("b");
        UpBottleMain bottle = b.pickUp(bottleText);
        // No usePhone follows B's sign-in, so this phone is B's, the picker of the tree-hole
        // bottle.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        b.waitOnline();
        b.reply(bottle, "hello from b");
        TestApp.waitFor(() -> main.findViewById(R.id.tabChatNureadText).getVisibility() == View.VISIBLE);
        TestApp.clickTab(main, 1);
        RecyclerView list = chatList(main);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The session shows "树洞瓶" where the thrower's nickname would be, with the bottle as its
        // message.
        assertEquals("树洞瓶", rowText(list, 0, R.id.nameText));
        assertEquals(bottleText, rowText(list, 0, R.id.msgText));

        ChatDetailActivity chat = openChat(main, 0).get();
        assertEquals("树洞瓶", ((TextView) chat.findViewById(R.id.barTitle)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals("树洞瓶", rowText(messages, 0, R.id.nameText));
        // The bottle is A's, so on B's phone it sits on the left, also labelled "树洞瓶".
        assertFalse(onRight(messages, 0));
        View card = chat.findViewById(R.id.bottleDetailLinear);
        TestApp.waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The card hides the thrower behind "匿名" and shows "未知" with no age.
        assertEquals("匿名", ((TextView) chat.findViewById(R.id.nameText)).getText().toString());
        assertEquals("未知", ((TextView) chat.findViewById(R.id.sexAndAgeText)).getText().toString());
    }

    @Test
    public void aMessageArrivingInTheOpenChatShowsOnceOnTheLeftAndIsRead() {
        chatOnPhoneOfA(0);
        a.waitOnline();
        // The controller is kept so the chat can be destroyed later.
        ActivityController<ChatDetailActivity> open = openChat(main, 0);
        mainController.pause();
        RecyclerView messages = open.get().findViewById(R.id.recyclerView);
        assertEquals(2, messages.getAdapter().getItemCount());

        b.send(chatId, "live one");
        // B's text reaches the open chat by push and is added as a third row on the left.
        TestApp.waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("live one", rowText(messages, 2, R.id.contentText));
        assertFalse(onRight(messages, 2));
        // After another 1.5 s the count is still 3, so later fetches did not add the same message
        // twice.
        ChatUsers.idle(1500);
        assertEquals(3, messages.getAdapter().getItemCount());

        open.pause().stop().destroy();
        mainController.pause().resume();
        TextView badge = main.findViewById(R.id.tabChatNureadText);
        // The message was read in the open chat, so once MainActivity resumes the badge stays
        // hidden.
        assertEquals(View.GONE, badge.getVisibility());
        ChatDetailActivity again = openChat(main, 0).get();
        RecyclerView stored = again.findViewById(R.id.recyclerView);
        // The reopened chat has the pushed message stored after the first two.
        assertEquals(3, stored.getAdapter().getItemCount());
        assertEquals("live one", rowText(stored, 2, R.id.contentText));
    }
}
