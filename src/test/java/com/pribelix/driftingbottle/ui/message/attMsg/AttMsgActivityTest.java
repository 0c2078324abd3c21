/*
 * Robolectric tests of the fans list. Setup signs in a fan and then the current user, and has the
 * fan follow the user with the fan's token. It keeps both ids and tokens for later switches. One
 * test opens the list from the message tab's unread fans count, checks that a row opens the fan's
 * profile, and checks that its button follows back, confirmed on the server. The other opens the
 * same screen from the me tab's fans row and checks that a fan who unfollows is gone after a pull
 * to refresh.
 */
package com.pribelix.driftingbottle.ui.message.attMsg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFrag;
import com.pribelix.driftingbottle.ui.message.MessageFrag;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttMsgActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();
    /**
     * The fan's id and token and the user's own are kept so a test can act as the fan and switch
     * back.
     */
    private String fanId;
    private String fanToken;
    private String myId;
    private String myToken;

    /** A fan follows the signed-in user. */
    private void aFanFollowsMe() {
        TestApp.launchedBefore();
        fanId = TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        fanToken = AppContext.TOKEN;
        myId = TestApp.signIn("me" + System.nanoTime() + "@qq.com");
        myToken = AppContext.TOKEN;
        // Following with the fan's token gives the user one fan; the user's token is restored so
        // screens open as the user.
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(myId, cb));
        AppContext.TOKEN = myToken;
    }

    @Test
    public void aNewFanIsListedAndCanBeFollowedBack() {
        aFanFollowsMe();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = fragment(main, MessageFrag.class).getView();
        TextView fansCount = frag.findViewById(R.id.attentionUnReadCountText);
        // The fans count is waited for and must then read 1.
        TestApp.waitFor(() -> fansCount.getVisibility() == View.VISIBLE);
        assertEquals("1", fansCount.getText().toString());

        frag.findViewById(R.id.attentionMsgLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AttMsgActivity fans = Robolectric.buildActivity(AttMsgActivity.class, next).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        TextView button = rows.getChildAt(0).findViewById(R.id.btnText);
        // Before following back, the row's button reads 互关; after the click it must read 已互关.
        assertEquals("互关", button.getText().toString());
        rows.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the fan's id as key0.
        assertEquals(fanId, profile.getStringExtra("key0"));

        button.performClick();
        // The row's button is looked up again on each poll, so a rebound row is still read.
        TestApp.waitFor(() -> "已互关".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.btnText)).getText()));
        // The server's follow query for the fan is expected to carry "1" in data after following
        // back.
        assertTrue(TestApp.call(cb -> URLManager.getInstance().loadNetFollowOtherQuery(fanId, cb)).contains("\"data\":\"1\""));
    }

    @Test
    public void aFanWhoLeftIsGoneAfterARefresh() {
        aFanFollowsMe();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, MeFrag.class).getView().findViewById(R.id.myFansLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // From the me tab, the intent's key0 is 粉丝.
        assertEquals("粉丝", next.getStringExtra("key0"));
        AttMsgActivity fans = Robolectric.buildActivity(AttMsgActivity.class, next).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);

        // The fan cancels the follow with its own token; the user's token is put back before the
        // refresh.
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOtherCancel(myId, cb));
        AppContext.TOKEN = myToken;
        TestApp.pullToRefresh(fans.findViewById(R.id.smartRefreshLayout));
        // The adapter count, not the child count, is checked, so the emptied data itself is
        // verified.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /**
     * Returns the first attached fragment that is an instance of type, subclasses included, or
     * fails the test if there is none. No tab is clicked first, so only fragments the manager
     * already holds are found.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in MainActivity");
    }
}
