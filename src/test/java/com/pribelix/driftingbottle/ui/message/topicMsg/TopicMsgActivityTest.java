/*
 * Robolectric tests of the topic messages list, opened directly with the unread count as key0.
 * Setup signs in a fan and then an author and keeps both tokens. Topics are posted as the author
 * and then commented on or liked as the fan. Tests check where a comment row and its avatar lead,
 * and that 25 likes load as a page of 20 with marks following the unread count and the rest
 * arriving on scroll. A further test checks that a pull to refresh clears the unread marks.
 */
package com.pribelix.driftingbottle.ui.message.topicMsg;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.community.topicDetail.TopicDetailActivity;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicMsgActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();
    private String fanId;
    private String fanToken;
    private String authorToken;

    /**
     * The author signs in last and stays current; the fan's id is kept for profile checks.
     */
    private void fanAndAuthor() {
        TestApp.launchedBefore();
        fanId = TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        fanToken = AppContext.TOKEN;
        TestApp.signIn("author" + System.nanoTime() + "@qq.com");
        authorToken = AppContext.TOKEN;
    }

    private static String data(String json) {
        // Keeps the digits after "data":, so {"code":1,"data":42} gives "42"; a reply with no such
        // number is returned unchanged.
        return json.replaceAll(".*\"data\":(\\d+).*", "$1");
    }

    private static String postTopic(String content) {
        return data(TestApp.call(cb -> URLManager.getInstance().loadNetTopicSubmit(
                "{\"invitContent\":\"" + content + "\",\"imageList\":[]}", cb)));
    }

    /** The list as MessageFrag opens it, with the unread count. */
    private TopicMsgActivity open(int unread) {
        // The count goes in as a string, built with "" + unread.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicMsgActivity.class).putExtra("key0", "" + unread);
        return Robolectric.buildActivity(TopicMsgActivity.class, intent).setup().get();
    }

    @Test
    public void aCommentOpensItsTopicAtTheCommentAndTheAvatarTheCommenter() {
        fanAndAuthor();
        String topicId = postTopic("有人吗");
        AppContext.TOKEN = fanToken;
        // The comment is sent with the fan's token; its reply's data is the comment id the detail
        // intent must carry.
        String commentId = data(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailSendEvaFirst(
                "{\"invitId\":\"" + topicId + "\",\"com_content\":\"我在\"}", cb)));
        AppContext.TOKEN = authorToken;

        TopicMsgActivity list = open(1);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        // Clicking the row body opens the topic detail; key1 and key2 must be the topic and
        // comment ids, and key0 and key3 the values the test expects.
        rows.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("key0"));
        assertEquals(topicId, detail.getStringExtra("key1"));
        assertEquals(commentId, detail.getStringExtra("key2"));
        assertEquals("0", detail.getStringExtra("key3"));

        // The avatar on the same row leads to the commenter's profile instead.
        rows.getChildAt(0).findViewById(R.id.headImage).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(fanId, profile.getStringExtra("key0"));
    }

    @Test
    public void theListLoadsAPageAtATimeAndMarksOnlyTheUnread() {
        fanAndAuthor();
        // 25 topics are more than the first page of 20, so a second page of 5 is needed.
        String[] topicIds = new String[25];
        for (int i = 0; i < 25; i++) {
            topicIds[i] = postTopic("话题" + i);
        }
        AppContext.TOKEN = fanToken;
        for (String id : topicIds) {
            // Each like is sent as the fan, giving the author 25 likes to list.
            TestApp.call(cb -> URLManager.getInstance().loadNetTopicZan(id, 1, cb));
        }
        AppContext.TOKEN = authorToken;

        // With 2 unread, rows 0 and 1 are expected to be marked and row 2 not; the checks sit at
        // that boundary, rows 1 and 2.
        TopicMsgActivity list = open(2);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.dText).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.dText).getVisibility());
        // Scrolling to position 18, near the end of the 20 loaded, is expected to load the next
        // page and bring the total to 25.
        rows.scrollToPosition(18);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aRefreshClearsTheUnreadMarks() {
        fanAndAuthor();
        String topicId = postTopic("看海");
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetTopicZan(topicId, 1, cb));
        AppContext.TOKEN = authorToken;

        TopicMsgActivity list = open(1);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.dText).getVisibility());
        // Both conditions are polled together, so the check passes only once the reloaded row is
        // unmarked.
        TestApp.pullToRefresh(list.findViewById(R.id.smartRefreshLayout));
        TestApp.waitFor(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.dText).getVisibility() == View.GONE);
    }
}
