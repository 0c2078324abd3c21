/*
 * Robolectric tests of the chat settings screen, run against the app's server. Most tests call
 * chatOpenOnPhoneOfA, which fills the shared fields a, b, chatId, mainController and chat. They
 * then call openSettings, which reads chat, so chat must be set first. The tree-hole test sets
 * those fields inline instead. From there the tests check the background picture, the refuse,
 * blacklist and no-disturb switches, the remark dialog, clearing the records, and the profile and
 * report launches. Most server effects are checked by polling with TestApp.waitFor, because the
 * screens load and save asynchronously.
 */
package com.pribelix.driftingbottle.ui.chat.chatDetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.pribelix.driftingbottle.ui.community.Community;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.pribelix.driftingbottle.util.FileUtils;
import com.zy.view.ZySwitchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.pribelix.driftingbottle.ui.chat.ChatUsers.chatList;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.openChat;
import static com.pribelix.driftingbottle.ui.chat.ChatUsers.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailSetActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** A chat that B started by replying to A's bottle, open on A's phone. */
    private ChatUsers a, b;
    /**
     * The id b.reply returns for the new chat. It keys B's sends, the background folder and the
     * report extras.
     */
    private int chatId;
    /**
     * Kept so a test can pause the main screen and later resume it. Resuming makes the chat list
     * load again.
     */
    private ActivityController<MainActivity> mainController;
    private ChatDetailActivity chat;

    /**
     * The steps run in a set order. A throws before B signs in, so that B can pick up that bottle.
     * a.usePhone() runs after B's sends, so the screens built afterwards show A's side of the
     * chat.
     */
    private void chatOpenOnPhoneOfA() {
        TestApp.launchedBefore();
        // nanoTime makes the text unique, so pickUp finds this test's bottle and not one that
        // another test left on the shared server.
        String bottleText = "bottle " + System.nanoTime();
        a = ChatUsers.signIn("a");
        a.throwBottle(bottleText);
        b = ChatUsers.signIn("b");
        chatId = b.reply(b.pickUp(bottleText), "hello from b");
        b.send(chatId, "b again");
        a.usePhone();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.clickTab(mainController.get(), 1);
        // The list must hold exactly one row, the chat with B, before row 0 is opened.
        TestApp.waitFor(() -> chatList(mainController.get()).getAdapter().getItemCount() == 1);
        chat = openChat(mainController.get(), 0).get();
        // Pausing here lets the clearing test call resume() later, which makes the screen reload
        // its chat list.
        mainController.pause();
    }

    /**
     * Robolectric records started activities but does not launch them. This method takes the
     * Intent the bar button started, checks its target class, and builds the settings screen from
     * that same Intent, so the screen gets the chat's extras.
     */
    private ChatDetailSetActivity openSettings() {
        chat.findViewById(R.id.barRight).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatDetailSetActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatDetailSetActivity.class, intent).setup().get();
    }

    @Test
    public void aSmallPictureBecomesTheChatBackground() throws Exception {
        chatOpenOnPhoneOfA();
        ChatDetailSetActivity settings = openSettings();

        // under 100 KB, so it is kept as picked and not compressed
        settings.imageCompress(Collections.singletonList(Community.picture("bg.jpg", Color.BLUE, 60, 40).getAbsolutePath()));

        // The picture is handled asynchronously, so the test first waits for the completion toast.
        // It then expects exactly one file in the background folder for this chat, keyed by chatId
        // as a string.
        TestApp.waitFor(() -> "图片设置完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, FileUtils.checkFileDirList(settings, TestApp.app().getChatBgFileDir("" + chatId)).length);
    }

    /**
     * The click goes to the inner view with id switchRel, taken from the switch library's own
     * resources, and not to the outer ZySwitchView.
     */
    private static void flip(ZySwitchView view) {
        view.findViewById(com.zy.view.R.id.switchRel).performClick();
    }

    @Test
    public void theSwitchesReachTheServer() {
        chatOpenOnPhoneOfA();
        ChatDetailSetActivity settings = openSettings();
        // The other user's nickname shows, which confirms the Intent carried B and not A.
        assertEquals(b.nickName, ((TextView) settings.findViewById(R.id.nameText)).getText().toString());

        ZySwitchView refuse = settings.findViewById(R.id.refuseChatSwitch);
        flip(refuse);
        // b.send returns 0 when the message is refused and 1 when it is accepted. Each poll sends
        // another message, so the loop stops at the first send that the server refuses after the
        // switch took effect.
        TestApp.waitFor(() -> b.send(chatId, "let me in") == 0);
        // A fresh settings screen is opened to show the refuse state is read back from the server.
        // The test waits because that state arrives asynchronously.
        ChatDetailSetActivity again = openSettings();
        ZySwitchView refuseAgain = again.findViewById(R.id.refuseChatSwitch);
        TestApp.waitFor(refuseAgain::getIsSelect);
        flip(refuseAgain);
        TestApp.waitFor(() -> b.send(chatId, "let me in") == 1);

        // The blacklist switch is checked with the same pattern on the same screen: flipping it on
        // makes sends return 0, and flipping it back makes them return 1.
        ZySwitchView black = again.findViewById(R.id.addBlackListSwitch);
        flip(black);
        TestApp.waitFor(() -> b.send(chatId, "let me in") == 0);
        flip(black);
        TestApp.waitFor(() -> b.send(chatId, "let me in") == 1);

        // no-disturb goes to the app's own path "/222"; the switch stays on, no rollback
        ZySwitchView noDisturb = again.findViewById(R.id.noDisturbSwitch);
        flip(noDisturb);
        // The test idles for one second so the request can finish, then checks the switch is still
        // on and no network-error toast appeared.
        ChatUsers.idle(1000);
        assertTrue(noDisturb.getIsSelect());
        assertFalse("网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSwitchTheServerRefusesTurnsBackWithAHint() {
        // This test does not use chatOpenOnPhoneOfA, because A throws a tree-hole bottle. The main
        // screen is built before B replies. The test waits for the unread marker on the chat tab,
        // so the chat arrives while the screen is running.
        TestApp.launchedBefore();
        String bottleText = "tree hole " + System.nanoTime();
        a = ChatUsers.signIn("a");
        a.throwTreeHoleBottle(bottleText);
        b = ChatUsers.signIn("b");
        UpBottleMain bottle = b.pickUp(bottleText);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        b.waitOnline();
        b.reply(bottle, "hello from b");
        TestApp.waitFor(() -> mainController.get().findViewById(R.id.tabChatNureadText).getVisibility() == View.VISIBLE);
        TestApp.clickTab(mainController.get(), 1);
        TestApp.waitFor(() -> chatList(mainController.get()).getAdapter().getItemCount() == 1);
        chat = openChat(mainController.get(), 0).get();
        ChatDetailSetActivity settings = openSettings();

        // the thrower stays anonymous: no profile to open, and the server knows no user "" to blacklist
        settings.findViewById(R.id.headImage).performClick();
        // Tapping the head of an anonymous thrower starts no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());
        ZySwitchView black = settings.findViewById(R.id.addBlackListSwitch);
        flip(black);
        // The switch turns on as soon as it is tapped, before the server answers. It flips back to
        // off only when the refusal arrives, and a network-error toast is shown.
        assertTrue(black.getIsSelect());
        TestApp.waitFor(() -> !black.getIsSelect());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemarkNameIsSavedForTheOtherUser() {
        chatOpenOnPhoneOfA();
        ChatDetailSetActivity settings = openSettings();
        settings.findViewById(R.id.remarkNameText).performClick();
        // An OK tap with the edit field empty leaves the dialog open, so an empty remark is not
        // sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okText).performClick();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.remarkNameEdit)).setText("Bee");
        dialog.findViewById(R.id.okText).performClick();
        TestApp.waitFor(() -> !dialog.isShowing());
        assertEquals("备注设置成功", ShadowToast.getTextOfLatestToast());
        // The remark is checked on the server's full chat list. The whole JSON is also passed as
        // the failure message. Both substrings are searched across that whole text, not within one
        // entry.
        String history = TestApp.call(cb -> URLManager.getInstance().loadNetChatListAll(cb));
        assertTrue(history, history.contains("\"userId\":\"" + b.id + "\"") && history.contains("\"remarkName\":\"Bee\""));
    }

    @Test
    public void clearingTheRecordsEmptiesTheChatButKeepsTheSession() {
        chatOpenOnPhoneOfA();
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // Three items show before clearing.
        assertEquals(3, messages.getAdapter().getItemCount());
        ChatDetailSetActivity settings = openSettings();
        settings.findViewById(R.id.clearAllChatRecordText).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the delete run. The chat screen's own list, still alive behind
        // settings, is the one checked to become empty.
        ChatUsers.idle(10);
        assertEquals("删除聊天记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages.getAdapter().getItemCount());

        // Both screens close, and the main screen resumes to reload its list. The session row
        // stays, with an empty last-message text.
        settings.finish();
        chat.finish();
        mainController.resume();
        RecyclerView list = chatList(mainController.get());
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1 && "".equals(rowText(list, 0, R.id.msgText)));
        ChatDetailActivity again = openChat(mainController.get(), 0).get();
        // Reopening the chat shows no messages. This shows the records were removed from the data
        // the chat loads from, not only from the old adapter.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theProfileAndTheReportOpenForTheOtherUser() {
        chatOpenOnPhoneOfA();
        ChatDetailSetActivity settings = openSettings();
        settings.findViewById(R.id.headImage).performClick();
        Intent profile = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile Intent carries B's id under key0.
        assertEquals(b.id, profile.getStringExtra("key0"));

        settings.findViewById(R.id.reportText).performClick();
        Intent report = shadowOf(settings).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report Intent carries "1" under key0, the chat id as a string under key1, and B's id
        // under key2.
        assertEquals("1", report.getStringExtra("key0"));
        assertEquals(chatId + "", report.getStringExtra("key1"));
        assertEquals(b.id, report.getStringExtra("key2"));
    }
}
