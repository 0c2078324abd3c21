/*
 * Robolectric test of the following list. Two fresh accounts are signed in, and the second follows
 * the first through URLManager. The test then opens the list from the me tab of MainActivity and
 * checks the row's name and button label. It unfollows from the row and confirms the change in the
 * row, in the me tab's count, on the server and after a pull to refresh.
 */
package com.pribelix.driftingbottle.ui.me.myAttList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFragTest;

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
public class MyAttListActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void followListShowsWhoIFollowAndUnfollowsFromARow() {
        TestApp.launchedBefore();
        // A nanoTime suffix makes each address differ from those of other tests and runs; this
        // account's id is the one followed below.
        String other = TestApp.signIn("sea" + System.nanoTime() + "@qq.com");
        // The last sign-in leaves AppContext.TOKEN with this account, so the follow below is made
        // by it toward the first account's id.
        TestApp.signIn("att" + System.nanoTime() + "@qq.com");
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(other, cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MeFragTest.meTab(main);
        TextView att = tab.findViewById(R.id.attText);
        // Waiting for a count of 1 makes sure the follow shows in the app before the list is
        // opened.
        TestApp.waitFor(() -> att.getText().toString().equals("1"));

        tab.findViewById(R.id.myAttLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The screen is built from the intent the click queued, so it gets the same extras
        // MainActivity passed.
        MyAttListActivity screen = Robolectric.buildActivity(MyAttListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The row's name is expected to be the fixed prefix followed by the followed account's id.
        assertEquals("漂流者" + other, ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        assertEquals("已关注", ((TextView) row.findViewById(R.id.btnText)).getText().toString());

        row.findViewById(R.id.btnText).performClick();

        TestApp.waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.btnText)).getText().toString().equals("关注"));
        // MainActivity is still alive, so its me tab is expected to drop back to 0 without being
        // rebuilt.
        TestApp.waitFor(() -> att.getText().toString().equals("0"));
        // Page 1 of the server's following list must now have an empty data array; the whole reply
        // is the failure message.
        String follows = TestApp.call(cb -> URLManager.getInstance().loadNetAttentionList(1, cb));
        assertTrue(follows, follows.contains("\"data\":[]"));

        // A refresh of a list that is now empty clears its rows.
        TestApp.pullToRefresh(screen.findViewById(R.id.smartRefreshLayout));
        // The adapter's count is checked, since it is the data the refresh replaced.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }
}
