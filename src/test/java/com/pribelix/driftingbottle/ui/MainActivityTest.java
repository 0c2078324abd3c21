/*
 * Tests MainActivity against the local server. Tab clicks swap the visible fragment and recolour
 * the labels. A token the server does not know is cleared from memory and preferences, and
 * LoginActivity opens. A message sent by another user while the screen is paused shows as an
 * unread count of 1 on the chat tab after resume. Each test starts from launchedBefore, so the
 * consent step is skipped.
 */
package com.pribelix.driftingbottle.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.community.CommunityFrag;
import com.pribelix.driftingbottle.ui.home.HomeFrag;
import com.pribelix.driftingbottle.ui.login.LoginActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its five tabs, and the session ending when the server no longer knows the token. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /**
     * Finds a fragment by type among those the fragment manager holds. HomeFrag stays in that list
     * after a tab switch, with its view GONE, so the lookup works before and after a click.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void tabClickShowsItsFragment() {
        TestApp.launchedBefore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.tabLinear);
        // Each tab is a group whose second child is its label; index 2 is the community tab.
        assertEquals(5, tabs.getChildCount());
        TestApp.waitFor(() -> shown(main, HomeFrag.class).getView().getVisibility() == View.VISIBLE);

        ViewGroup community = (ViewGroup) tabs.getChildAt(2);
        community.performClick();
        TestApp.waitFor(() -> shown(main, CommunityFrag.class).getView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(main, HomeFrag.class).getView().getVisibility());
        TextView word = (TextView) community.getChildAt(1);
        assertEquals("社区", word.getText().toString());
        // The selected label takes the theme colour and tab 0, the previous selection, goes back
        // to grey CCCCCC.
        assertEquals(ContextCompat.getColor(main, R.color.app_theme_color), word.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.grey_CCCCCC),
                ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void unknownTokenClearsItAndOpensLogin() {
        AppContext app = TestApp.launchedBefore();
        String token = "ended" + System.nanoTime();
        // The token goes into both places the app reads it from, and no account on the server has
        // it, so the first authenticated request is rejected.
        SharedPreUtil.getInstance().setToken(token);
        AppContext.TOKEN = token;

        Robolectric.buildActivity(MainActivity.class).setup();
        // The login start is recorded on the application rather than on the activity, so the app's
        // shadow is polled.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both the static token and the stored token are expected to be emptied.
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getToken());
    }

    @Test
    public void backOnMainTheChatTabCountsNewMessages() {
        TestApp.launchedBefore();
        long n = System.nanoTime();
        TestApp.signIn("mainb" + n + "@qq.com");
        // signIn sets AppContext.TOKEN, so each token is captured right after its own sign-in. The
        // second sign-in leaves "maina" as the stored account.
        String otherToken = AppContext.TOKEN;
        String me = TestApp.signIn("maina" + n + "@qq.com");
        String myToken = AppContext.TOKEN;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = controller.get().findViewById(R.id.tabChatNureadText);
        // Waiting for the config reply lets the startup requests finish before the badge is first
        // checked.
        TestApp.waitFor(() -> !SharedPreUtil.getInstance().getConfigParam().isEmpty());
        assertEquals(View.GONE, badge.getVisibility());

        // Away from the app, another user writes to this one.
        controller.pause();
        // Swapping the static token makes the next URLManager calls act as the other user. It is
        // restored before resume, so the screen refreshes as this user.
        AppContext.TOKEN = otherToken;
        String chat = TestApp.call(cb -> URLManager.getInstance().loadNetTopicSession(me, cb));
        // Pulls the number after "data": out of the reply. For example, {"code":0,"data":42} gives
        // 42. The greedy leading .* picks the last such match.
        String chatId = chat.replaceAll(".*\"data\":(\\d+).*", "$1");
        TestApp.call(cb -> URLManager.getInstance().loadNetChatSend(
                "{\"chatId\":" + chatId + ",\"type\":0,\"content\":\"hello\"}", cb));
        AppContext.TOKEN = myToken;

        controller.resume();
        // The badge is expected to update only after resume. The count of 1 matches the single
        // message sent while the screen was paused.
        TestApp.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
