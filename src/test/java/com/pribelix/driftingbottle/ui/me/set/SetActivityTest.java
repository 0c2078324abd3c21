/*
 * Robolectric tests of the settings screen reached from the me tab. Log-out is checked for what it
 * clears: the token in memory and in shared preferences, the local chat sessions and messages, and
 * the chat, message and me tabs of a MainActivity that stays open. It must also hold when profile
 * replies arrive late. Other tests check that closing the log-out question restores the window's
 * dimming, and that clearing the cache empties the picture, download and Glide folders while a
 * chat background file stays. logOut is the shared path: open settings, press log out, confirm in
 * the popup, then wait for the screen to finish.
 */
package com.pribelix.driftingbottle.ui.me.set;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionInsert;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.chat.ChatUsers;
import com.pribelix.driftingbottle.ui.me.MeFragTest;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void logOutClearsTokenAndLocalChatsAndTheChatAndMessageTabs() throws Exception {
        TestApp.launchedBefore();
        // The fan signs in first and its token is kept; the second sign-in makes "me" the current
        // user, whose id the fan then follows.
        TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        String fanToken = AppContext.TOKEN;
        String me = TestApp.signIn("out" + System.nanoTime() + "@qq.com");
        String myToken = AppContext.TOKEN;
        // The token is swapped to the fan only for the follow call and then restored, so
        // MainActivity is built as me with one fan.
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(me, cb));
        AppContext.TOKEN = myToken;
        // One local session and one message in chat 7 give the chat list a row and the badges
        // something to clear.
        SessionInsert session = new SessionInsert();
        session.setChatId(7);
        session.setUserId("10");
        session.setName("客服");
        ArrayList<SessionInsert> sessions = new ArrayList<>();
        sessions.add(session);
        DbUtil.getInstance().sessionInsertAllData(sessions);
        DbUtil.getInstance().chatDetailInsert("7", 1, System.currentTimeMillis(), -1, 0, "10", 0, 0, "在吗");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs 1 and 3 are clicked so the chat list and the message tab views exist before they
        // are looked up.
        TestApp.clickTab(main, 1);
        RecyclerView chats = ChatUsers.chatList(main);
        TestApp.clickTab(main, 3);
        TextView chatBadge = main.findViewById(R.id.tabChatNureadText), msgBadge = main.findViewById(R.id.tabMsgNureadText);
        TextView fans = main.findViewById(R.id.attentionText);
        // All of these must show first, so the GONE and empty checks after log-out prove that
        // log-out cleared them.
        TestApp.waitFor(() -> chats.getAdapter().getItemCount() == 1 && chatBadge.getVisibility() == View.VISIBLE
                && msgBadge.getVisibility() == View.VISIBLE && fans.getText().length() > 0);
        View tab = logOut(main);
        // Both the in-memory token and the one kept in shared preferences are expected to be
        // empty.
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getToken());
        assertTrue(DbUtil.getInstance().sessionSelect().isEmpty());
        assertTrue(DbUtil.getInstance().chatDetailSelect("7", 1, 30).isEmpty());
        // The me tab found before log-out is reused, so the check reads the live view of the
        // still-open MainActivity.
        assertEquals("登录", ((TextView) tab.findViewById(R.id.nameText)).getText().toString());
        assertEquals(0, chats.getAdapter().getItemCount());
        assertEquals(View.GONE, chatBadge.getVisibility());
        assertEquals(View.GONE, msgBadge.getVisibility());
        assertEquals("", fans.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.attentionUnReadCountText).getVisibility());
    }

    @Test
    public void aProfileReplyLandingAfterLogoutLeavesTheMeTabLoggedOut() {
        TestApp.launchedBefore();
        TestApp.signIn("late" + System.nanoTime() + "@qq.com");
        // A one-slot array lets the lambda hand the me tab out, since a lambda cannot assign a
        // local variable.
        View[] tab = new View[1];
        // Log-out runs while the network is slowed, so replies for the new MainActivity can land
        // after the token is cleared; settle then lets them land.
        TestApp.slowNetwork(() -> tab[0] = logOut(Robolectric.buildActivity(MainActivity.class).setup().get()));
        TestApp.settle();
        assertEquals("登录", ((TextView) tab[0].findViewById(R.id.nameText)).getText().toString());
    }

    /** Logs out from the me tab's settings as the user does; returns the me tab. */
    private static View logOut(MainActivity main) {
        View tab = MeFragTest.meTab(main);
        // The click queues an intent, which is handed to Robolectric to build SetActivity.
        tab.findViewById(R.id.setBtnText).performClick();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The first click only opens the question popup; its confirm button carries the same id,
        // loginOutText, and is looked up in the popup's own content view.
        set.findViewById(R.id.loginOutText).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.loginOutText).performClick();

        // The test waits until SetActivity is finishing before it returns the tab.
        TestApp.waitFor(set::isFinishing);
        return tab;
    }

    @Test
    public void theLogoutQuestionClosedWithBackLightsTheScreenAgain() {
        TestApp.launchedBefore();
        TestApp.signIn("stay" + System.nanoTime() + "@qq.com");
        SetActivity set = MeFragTest.openSettings();
        set.findViewById(R.id.loginOutText).performClick();
        // Idling the main looper for 400 ms runs the work posted for that span, after which the
        // window is expected to be dimmed to alpha 0.6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0.6f, set.getWindow().getAttributes().alpha, 0.001f);

        // what the back key does
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // The same 400 ms wait lets the dismissal's work run before full brightness, alpha 1, is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(1f, set.getWindow().getAttributes().alpha, 0.001f);
    }

    /**
     * Makes the folder if needed and sets the file's length with RandomAccessFile, so a file of a
     * known size exists without its content being written.
     */
    private static File fileOf(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndShowsWhatIsLeft() throws Exception {
        AppContext app = TestApp.launchedBefore();
        // Glide is a process singleton: drop one an earlier test made over its own cache folder
        Glide.tearDown();
        TestApp.signIn("cache" + System.nanoTime() + "@qq.com");
        // Each file goes under the app's external files folder or Glide's photo cache folder.
        File files = app.getExternalFilesDir(null);
        File picture = fileOf(new File(files, app.IMAGE_SAVE_PATH), "upload.jpg", 1024 * 1024);
        File apk = fileOf(new File(files, app.APK_SAVE_PATH), "new.apk", 512 * 1024);
        File loaded = fileOf(Glide.getPhotoCacheDir(app), "head.0", 512 * 1024);
        File chatBg = fileOf(new File(files, app.getChatBgFileDir("5")), "bg.jpg", 1024);
        SetActivity set = MeFragTest.openSettings();
        TextView buffer = set.findViewById(R.id.bufferText);
        // The picture, apk and Glide files add up to 1 MB + 512 KB + 512 KB = 2 MB, which the
        // label shows as 2M.
        assertEquals("2M", buffer.getText().toString());

        set.findViewById(R.id.clearBufferLinear).performClick();

        // The label is waited for rather than read at once, and must end at 0M.
        TestApp.waitFor(() -> buffer.getText().toString().equals("0M"));
        assertFalse(picture.exists());
        assertFalse(apk.exists());
        assertFalse(loaded.exists());
        // The chat background folder is expected to survive the clear.
        assertTrue(chatBg.exists());
    }
}
