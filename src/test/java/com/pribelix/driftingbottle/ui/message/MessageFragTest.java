/*
 * Robolectric tests of the unread topic count on the message tab. Setup signs in a fan and then an
 * author. It posts a topic as the author and likes it with the fan's token, leaving the author
 * signed in. Tests check that the count and the tab badge show 1 and the list row marks the like
 * as unread, and that opening the list clears both. They also check that a signed-out click leads
 * to the login screen, while the count appears once the token is back and an event is posted on
 * EventBus.
 */
package com.pribelix.driftingbottle.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.login.LoginActivity;
import com.pribelix.driftingbottle.ui.message.topicMsg.TopicMsgActivity;

import org.greenrobot.eventbus.EventBus;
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
public class MessageFragTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /**
     * The author's token, kept so a test that clears AppContext.TOKEN can sign the author back in.
     */
    private String authorToken;

    /** A fan likes the signed-in author's topic. */
    private void aFanLikesMyTopic() {
        TestApp.launchedBefore();
        TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        String fanToken = AppContext.TOKEN;
        // Signing in the author last makes it the current user, so the topic below is posted as
        // the author.
        TestApp.signIn("author" + System.nanoTime() + "@qq.com");
        authorToken = AppContext.TOKEN;
        String topicId = postTopic("今天的海很蓝");
        // The like is sent with the fan's token, then the author's token is restored for the
        // screens the tests build.
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetTopicZan(topicId, 1, cb));
        AppContext.TOKEN = authorToken;
    }

    @Test
    public void aLikeOnMyTopicIsCountedAndListed() {
        aFanLikesMyTopic();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = messageFrag(main).getView();
        TextView topicCount = frag.findViewById(R.id.topicUnReadCountText);
        // The count is waited for, then must read 1, as must the main tab badge.
        TestApp.waitFor(() -> topicCount.getVisibility() == View.VISIBLE);
        assertEquals("1", topicCount.getText().toString());
        TextView badge = main.findViewById(R.id.tabMsgNureadText);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        frag.findViewById(R.id.topicMsgLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicMsgActivity.class.getName(), next.getComponent().getClassName());
        TopicMsgActivity list = Robolectric.buildActivity(TopicMsgActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        // visibleTexts is used so only text the user can see counts as listing the like.
        assertTrue(TestApp.visibleTexts(row).contains("赞了你的话题"));
        // dText is expected visible on this row, which has not been read yet.
        assertEquals(View.VISIBLE, row.findViewById(R.id.dText).getVisibility());
    }

    @Test
    public void readingTheListClearsTheCountAndTheBadge() {
        aFanLikesMyTopic();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = messageFrag(main).getView();
        TextView badge = main.findViewById(R.id.tabMsgNureadText);
        TestApp.waitFor(() -> "1".contentEquals(badge.getText()));

        frag.findViewById(R.id.topicMsgLinear).performClick();
        // Building and setting up the list screen, without touching a row, is expected to clear
        // the badge and the count.
        Robolectric.buildActivity(TopicMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestApp.waitFor(() -> badge.getVisibility() == View.GONE);
        assertEquals(View.GONE, frag.findViewById(R.id.topicUnReadCountText).getVisibility());
    }

    @Test
    public void countsAppearOnceTheUserLogsIn() {
        aFanLikesMyTopic();
        // With the token cleared, MainActivity starts signed out and the message row leads to
        // LoginActivity.
        AppContext.TOKEN = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = messageFrag(main).getView();
        frag.findViewById(R.id.topicMsgLinear).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppContext.TOKEN = authorToken;
        // After the token is restored, a MessageEvent with code 53 on the default bus is what the
        // test expects to bring the badge to 1.
        EventBus.getDefault().post(new MessageEvent<>(53));
        TextView badge = main.findViewById(R.id.tabMsgNureadText);
        TestApp.waitFor(() -> "1".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    private static String postTopic(String content) {
        String json = TestApp.call(cb -> URLManager.getInstance().loadNetTopicSubmit(
                "{\"invitContent\":\"" + content + "\",\"imageList\":[]}", cb));
        // Keeps only the digits after "data":, so a reply like {"code":1,"data":42} gives "42"; a
        // reply with no match is returned whole.
        return json.replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    /** The message tab, brought to the front by a click on its tab. */
    private static MessageFrag messageFrag(MainActivity main) {
        // Clicking tab 3 first brings up the message tab, so its fragment is among those the
        // manager holds.
        TestApp.clickTab(main, 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFrag) {
                return (MessageFrag) f;
            }
        }
        // Fails the test if no MessageFrag is attached.
        throw new AssertionError("no MessageFrag in MainActivity");
    }
}
