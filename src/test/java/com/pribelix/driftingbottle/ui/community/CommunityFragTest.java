/*
 * Robolectric tests of the community tab against the app's server. Each test signs in new users
 * with unique mail addresses and creates its topics through Community.post or URLManager. It then
 * opens the tab and checks the followed, recommended and newest lists, paging and pull-to-refresh,
 * likes, the daily posting limit, profile links, tree-hole anonymity and reading while logged out.
 * Effects of taps are confirmed on the server through detail, not only in the views.
 */
package com.pribelix.driftingbottle.ui.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.bottleThrowHole.BottleThrowHole;
import com.pribelix.driftingbottle.been.topic.detail.TopicDetail;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.homeFrag.NewTopicFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.TopicComRecycleListAdapter;
import com.pribelix.driftingbottle.ui.community.topicCreate.TopicCreateActivity;
import com.pribelix.driftingbottle.ui.community.topicDetail.TopicDetailActivity;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragTest {

    @Rule
    public final TestRule settled = TestApp.settled();
    private final Gson gson = new Gson();

    /**
     * nanoTime gives every call a new address, so each signIn acts as a user no earlier test used.
     */
    private static String mail(String who) {
        return who + System.nanoTime() + "@qq.com";
    }

    /**
     * Fetches and parses the topic detail, so a test can check what the server holds after a tap.
     */
    private TopicDetail detail(int topicId) {
        return gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetail("" + topicId, cb)), TopicDetail.class);
    }

    @Test
    public void theTabsSwitchBetweenTheFollowedRecommendedAndNewestLists() {
        TestApp.launchedBefore();
        String author = TestApp.signIn(mail("author"));
        String content = "关注的人发的 " + System.nanoTime();
        Community.post(content);
        TestApp.signIn(mail("fan"));
        // The fan follows the author, so the author's topic appears in the fan's followed list.
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(author, cb));

        MainActivity main = Community.open();
        View frag = Community.fragment(main, CommunityFrag.class).getView();
        ViewPager pager = frag.findViewById(R.id.viewPager);
        // Page 0 is the followed list, page 1 the recommended list and page 2 the newest list. The
        // screen opens on page 1, and only the selected tab's underline is visible.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, frag.findViewById(R.id.tjTextLine).getVisibility());

        Community.row(Community.list(main, R.id.attText), content);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, frag.findViewById(R.id.attTextLine).getVisibility());
        assertEquals(View.INVISIBLE, frag.findViewById(R.id.tjTextLine).getVisibility());

        Community.row(Community.list(main, R.id.newText), content);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, frag.findViewById(R.id.newTextLine).getVisibility());
        assertEquals(View.INVISIBLE, frag.findViewById(R.id.attTextLine).getVisibility());

        Community.list(main, R.id.tjText);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, frag.findViewById(R.id.tjTextLine).getVisibility());
    }

    @Test
    public void theNewestListRefreshesOnPullAndLoadsTheNextPageOnScroll() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("writer"));
        // Twenty-one topics are posted, one more than the 20 the first page shows, so a second
        // page exists.
        for (int i = 0; i < 21; i++) {
            Community.post("第" + i + "帖 " + System.nanoTime());
        }
        MainActivity main = Community.open();
        RecyclerView list = Community.list(main, R.id.newText);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // scrolled to the end, the next page comes, and each of its rows is announced to the list
        AtomicInteger announced = new AtomicInteger();
        // The observer counts inserted rows. The test can then check that the next page is
        // announced as range inserts, not only that the count grew.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced.addAndGet(itemCount);
            }
        });
        list.scrollToPosition(19);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 20);
        // Topics from other tests can make the next page larger. For example, a count of 40 must
        // come with 20 announced inserts.
        assertEquals(list.getAdapter().getItemCount() - 20, announced.get());

        // a topic posted meanwhile shows at the top after a pull
        String fresh = "刚发的 " + System.nanoTime();
        // The topic is posted after the list has loaded. Only a pull shows it, at the top of the
        // list.
        Community.post(fresh);
        list.scrollToPosition(0);
        SmartRefreshLayout refresh = Community.fragment(main, NewTopicFrag.class).getView().findViewById(R.id.smartRefreshLayout);
        TestApp.pullToRefresh(refresh);
        Community.row(list, fresh);
        // After the pull the list holds 20 again, so the refresh replaces the loaded pages instead
        // of appending to them.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikeInAListCountsAndReachesTheServerAndATapAgainTakesItBack() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("poet"));
        String content = "求赞 " + System.nanoTime();
        int topicId = Community.post(content);
        TestApp.signIn(mail("liker"));

        TextView zan = Community.row(Community.list(Community.open(), R.id.newText), content).findViewById(R.id.zanText);
        assertEquals("0", zan.getText().toString());
        zan.performClick();
        // The count changes on the row at once, before the server answers. The server count is
        // then polled separately.
        assertEquals("1", zan.getText().toString());
        TestApp.waitFor(() -> detail(topicId).getData().getZanCount() == 1);
        // A zan status of 1 means the server recorded this viewer's like.
        assertEquals(1, detail(topicId).getData().getZanStatus());

        zan.performClick();
        assertEquals("0", zan.getText().toString());
        TestApp.waitFor(() -> detail(topicId).getData().getZanCount() == 0);
    }

    @Test
    public void theDailyQuotaOpensTheEditorTenTimesThenRefuses() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("busy"));
        MainActivity main = Community.open();
        View create = Community.fragment(main, CommunityFrag.class).getView().findViewById(R.id.createTopicText);
        // Each getNextStartedActivity call consumes one recorded Intent, so every pass checks only
        // the tap made in that pass. The eleventh tap starts nothing and shows the limit toast.
        for (int i = 0; i < 10; i++) {
            create.performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(TopicCreateActivity.class.getName(), open.getComponent().getClassName());
        }
        create.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("已经超过今天发帖最大数量啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowsHeadOpensThePostersProfile() {
        TestApp.launchedBefore();
        String author = TestApp.signIn(mail("face"));
        String content = "看我 " + System.nanoTime();
        Community.post(content);
        TestApp.signIn(mail("visitor"));
        MainActivity main = Community.open();

        Community.row(Community.list(main, R.id.newText), content).findViewById(R.id.headImage).performClick();

        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getStringExtra("key0"));
    }

    @Test
    public void aTreeHoleTopicKeepsItsPosterHidden() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("secret"));
        String content = "树洞 " + System.nanoTime();
        BottleThrowHole hole = new BottleThrowHole();
        hole.setOpenLocation(1);
        hole.setContent(content);
        // The topic is posted as a tree-hole bottle, not through Community.post. The test expects
        // it in the newest list without its poster's name.
        TestApp.call(cb -> URLManager.getInstance().loadNetThrowBottleHole(gson.toJson(hole), cb));
        TestApp.signIn(mail("curious"));
        MainActivity main = Community.open();

        View row = Community.row(Community.list(main, R.id.newText), content);
        assertEquals("匿名（树洞瓶）", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        // a tap on a disabled view does nothing
        assertFalse(row.findViewById(R.id.headImage).isEnabled());
    }

    /** The texts of the topics a list holds. */
    private static List<String> contents(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (TopicListData topic : ((TopicComRecycleListAdapter) list.getAdapter()).getData()) {
            texts.add(topic.getContent());
        }
        return texts;
    }

    @Test
    public void aLoggedOutViewerReadsTopicsCommentsAndProfilesButALikeAsksToLogIn() {
        TestApp.launchedBefore();
        String first = "路过看看 " + System.nanoTime(), second = "随便写写 " + System.nanoTime();
        TestApp.signIn(mail("first"));
        int firstId = Community.post(first);
        String poster = TestApp.signIn(mail("second"));
        int secondId = Community.post(second);
        // comments enough to reach the first page of 推荐 (most liked and commented first), which
        // other tests' topics share
        for (int i = 0; i < 3; i++) {
            for (int id : new int[]{firstId, secondId}) {
                Map<String, String> comment = Map.of("invitId", "" + id, "com_content", "写得好");
                TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailSendEvaFirst(gson.toJson(comment), cb));
            }
        }
        // Both the in-memory token and the stored token are emptied, so every screen opened
        // afterwards runs logged out.
        AppContext.TOKEN = "";
        SharedPreUtil.getInstance().setToken("");

        MainActivity main = Community.open();
        // The followed list is opened while logged out. The end of the test checks that it stays
        // empty.
        RecyclerView followed = Community.list(main, R.id.attText);
        RecyclerView hot = Community.list(main, R.id.tjText);
        // The lists load asynchronously, so each one is polled until it holds both topics.
        TestApp.waitFor(() -> contents(hot).containsAll(List.of(first, second)));
        RecyclerView newest = Community.list(main, R.id.newText);
        TestApp.waitFor(() -> contents(newest).containsAll(List.of(first, second)));
        Community.row(newest, second).performClick();
        // The tapped row's Intent is built into the detail screen by hand, because Robolectric
        // does not launch activities. The test waits for the comment text to appear.
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> TestApp.visibleTexts(detail.getWindow().getDecorView()).contains("写得好"));
        detail.findViewById(R.id.zanTopicRel).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());

        Community.row(newest, second).findViewById(R.id.headImage).performClick();
        OtherUserDetailActivity profile = Robolectric.buildActivity(OtherUserDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> TestApp.visibleTexts(profile.getWindow().getDecorView()).contains(second));
        // The profile shows the name prefix followed by the value signIn returned for the poster.
        assertTrue(TestApp.visibleTexts(profile.getWindow().getDecorView()).contains("漂流者" + poster));
        assertEquals(0, followed.getAdapter().getItemCount());
        // Only the like asked the viewer to log in. Reading the lists and the profile did not show
        // the other login toast.
        assertFalse(ShadowToast.showedToast("请先登录"));
        // The like count is still 0 on the server, so the refused like never reached it.
        assertEquals(0, detail(secondId).getData().getZanCount());
    }
}
