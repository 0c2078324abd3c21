/*
 * Tests the me tab of MainActivity and provides meTab and openSettings, helpers that other screen
 * tests use to reach that tab and the settings screen. Each test marks a later launch, signs in
 * through TestApp where it needs a login, builds MainActivity and switches to the tab. Server-side
 * state is set up and read back through URLManager calls run by TestApp.call.
 */
package com.pribelix.driftingbottle.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.login.LoginActivity;
import com.pribelix.driftingbottle.ui.me.set.SetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** The me tab of a started MainActivity, brought to the front by a click on its tab. */
    public static View meTab(MainActivity main) {
        // clickTab selects tab index 4; the fragment is then found by type among the attached
        // fragments rather than by position.
        TestApp.clickTab(main, 4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFrag) {
                return f.getView();
            }
        }
        // No MeFrag attached means the click did not bring the tab up.
        throw new AssertionError("no me tab");
    }

    /** Settings, opened from the me tab of a new MainActivity as the user does (needs a login). */
    public static SetActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meTab(main).findViewById(R.id.setBtnText).performClick();
        // Settings is built from the intent the tab's settings button started.
        return Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsMyNameAndCounts() {
        TestApp.launchedBefore();
        // signIn returns the account's id, which the default nickname ends with; the second signIn
        // leaves the second account logged in.
        String other = TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        String me = TestApp.signIn("me" + System.nanoTime() + "@qq.com");
        // The follow runs as the logged-in account, so its follow count should read 1.
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(other, cb));

        View tab = meTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        TextView name = tab.findViewById(R.id.nameText);
        TextView att = tab.findViewById(R.id.attText);
        // Name and counts arrive asynchronously, so both are polled together until they match.
        TestApp.waitFor(() -> name.getText().toString().equals("漂流者" + me) && att.getText().toString().equals("1"));
    }

    @Test
    public void countsThatLandAfterTheScreenIsClosedAreDropped() {
        TestApp.launchedBefore();
        TestApp.signIn("gone" + System.nanoTime() + "@qq.com");
        // The activity is taken all the way to destroy while slowNetwork holds its requests back.
        TestApp.slowNetwork(() -> Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy());
        // settle lets the late replies land on the destroyed screen; the test passes if nothing
        // throws.
        TestApp.settle();
    }

    @Test
    public void loggedOutTapOpensLogin() {
        TestApp.launchedBefore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = meTab(main);
        // Logged out, the name field shows the login label instead of a nickname.
        assertEquals("登录", ((TextView) tab.findViewById(R.id.nameText)).getText().toString());

        tab.findViewById(R.id.headLinear).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messageToCustomerServiceNeedsFiveCharacters() {
        TestApp.launchedBefore();
        TestApp.signIn("kf" + System.nanoTime() + "@qq.com");
        View tab = meTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        tab.findViewById(R.id.kefuRel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText reply = dialog.findViewById(R.id.replyEdit);
        // Three characters, under the five-character minimum: the toast appears and the dialog
        // stays open.
        reply.setText("你好啊");
        dialog.findViewById(R.id.okText).performClick();
        assertEquals("请输入超过5个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Seven characters pass the check and the message is sent.
        reply.setText("头像传不上去了");
        dialog.findViewById(R.id.okText).performClick();
        TestApp.waitFor(() -> "消息已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The message appearing in the full chat list shows it reached the server.
        String history = TestApp.call(cb -> URLManager.getInstance().loadNetChatListAll(cb));
        assertTrue(history, history.contains("头像传不上去了"));
    }
}
