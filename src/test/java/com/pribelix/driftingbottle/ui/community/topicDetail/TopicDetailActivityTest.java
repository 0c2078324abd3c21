/*
 * Robolectric tests of the topic detail screen opened from the community's newest list. Each test
 * drives the UI and then checks the server's state through URLManager. A test signs in one fresh
 * account to post a topic, and sometimes seeds comments or replies straight through the network
 * layer. It then signs in a second account and reaches the detail through open(), which taps the
 * list row and builds TopicDetailActivity from the intent that tap started. open() leaves main and
 * newest set, so a test can check the list row after acting in the detail.
 */
package com.pribelix.driftingbottle.ui.community.topicDetail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.topic.detail.TopicDetail;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicDetailEvaSecondMain;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicEvaMain;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.Community;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.jude.utils.JUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    /**
     * Applied to every test here; what it sets up or tears down lives in TestApp.
     */
    @Rule
    public final TestRule settled = TestApp.settled();
    /**
     * Shared by the server helpers, both to encode request maps as JSON and to parse the replies
     * into the model classes.
     */
    private final Gson gson = new Gson();
    /**
     * Set by open() and read again afterwards, so the first test can watch the list row react to a
     * like given in the detail.
     */
    private MainActivity main;
    private RecyclerView newest;

    /**
     * nanoTime makes each address unique, so every signIn with it starts a new account and runs
     * never share users.
     */
    private static String mail(String who) {
        return who + System.nanoTime() + "@qq.com";
    }

    /** The reader taps the topic's row in the newest list. */
    private TopicDetailActivity open(String content) {
        // Order matters: the newest list must be showing before the row can be found and clicked.
        // The click only records an intent, so the activity is built from it by hand, carrying
        // whatever extras the list put on it.
        main = Community.open();
        newest = Community.list(main, R.id.newText);
        Community.row(newest, content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    private static LinearLayout comments(TopicDetailActivity detail) {
        return detail.findViewById(R.id.evaLinear);
    }

    /** The comment row (topic_detail_eva_item_first) whose text is this, once it shows. */
    private static View comment(TopicDetailActivity detail, String text) {
        // A lambda cannot assign a local, so the matching row is passed out through this one-slot
        // array.
        View[] found = new View[1];
        TestApp.waitFor(() -> {
            LinearLayout list = comments(detail);
            // The null check keeps the scan from failing while the comment container is not yet
            // found. The condition stays false until some row's contentText equals the text
            // exactly, so waitFor keeps retrying across later loads.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (text.contentEquals(((TextView) row.findViewById(R.id.contentText)).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Posts a top-level comment as whoever is signed in now. The data field of the StatusMain
     * reply is returned, and a test below uses it as the comment's id (comId) when sending
     * replies.
     */
    private int sendComment(int topicId, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("invitId", "" + topicId);
        map.put("com_content", text);
        return gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailSendEvaFirst(gson.toJson(map), cb)), StatusMain.class).getData();
    }

    private TopicEvaMain commentsOnServer(int topicId) {
        // Asks for page 1 of the topic's top-level comments. The two trailing arguments are passed
        // as empty strings.
        return gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailEvaFirst("" + topicId, 1, "", "", cb)), TopicEvaMain.class);
    }

    private TopicDetailEvaSecondMain repliesOnServer(int commentId) {
        // Fetches the replies under one comment, starting at position 0, up to 20 of them.
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", commentId);
        map.put("position", 0);
        map.put("size", 20);
        return gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailEvaSecond(gson.toJson(map), cb)), TopicDetailEvaSecondMain.class);
    }

    @Test
    public void aLikeInTheDetailReachesTheServerAndTheListRowFollows() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("painter"));
        String content = "画 " + System.nanoTime();
        int topicId = Community.post(content);
        TestApp.signIn(mail("viewer"));
        TopicDetailActivity detail = open(content);
        assertTrue(TestApp.visibleTexts(detail.getWindow().getDecorView()).contains(content));

        // The viewer, not the poster, gives the like. zanStatus is then read back from the server
        // as that same viewer, so the value 1 reflects this user's like.
        detail.findViewById(R.id.zanTopicRel).performClick();

        assertEquals(View.VISIBLE, detail.findViewById(R.id.zanImage).getVisibility());
        TestApp.waitFor(() -> gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetail("" + topicId, cb)),
                TopicDetail.class).getData().getZanStatus() == 1);
        // newest is still the list from open(), so this checks that the row in MainActivity's list
        // shows a like count of 1 without being reopened.
        TextView zan = Community.row(newest, content).findViewById(R.id.zanText);
        TestApp.waitFor(() -> "1".contentEquals(zan.getText()));
    }

    @Test
    public void aCommentAndAReplyToItShowUnderTheTopicAndReachTheServer() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("singer"));
        String content = "唱歌 " + System.nanoTime();
        int topicId = Community.post(content);
        TestApp.signIn(mail("listener"));
        TopicDetailActivity detail = open(content);
        EditText input = detail.findViewById(R.id.evaEdit);

        // Text is set directly rather than typed, then submitted with the same button that later
        // sends the reply.
        input.setText("好听");
        detail.findViewById(R.id.evaSubmitText).performClick();
        View row = comment(detail, "好听");
        // With the keyboard closed, the like button is back in the submit button's place.
        assertEquals(1f, detail.findViewById(R.id.zanTopicRel).getAlpha(), 0f);
        // The topic is new, so exactly one comment on the server means this one arrived. Its
        // replyId is the id the reply lookup below needs.
        TestApp.waitFor(() -> commentsOnServer(topicId).getData().size() == 1);
        int commentId = commentsOnServer(topicId).getData().get(0).getReplyId();
        assertEquals("好听", commentsOnServer(topicId).getData().get(0).getContent());

        // Tapping the comment row turns the input into a reply to that comment, shown by the hint
        // starting with 回复 @. The next submit therefore goes to the comment rather than the topic.
        row.findViewById(R.id.firstRel).performClick();
        assertTrue(input.getHint().toString().startsWith("回复 @"));
        input.setText("谢谢");
        detail.findViewById(R.id.evaSubmitText).performClick();
        LinearLayout replies = row.findViewById(R.id.secondReplyLinear);
        TestApp.waitFor(() -> replies.getChildCount() == 1);
        assertTrue(TestApp.visibleTexts(replies).contains("谢谢"));
        assertEquals("谢谢", repliesOnServer(commentId).getData().getSecondReplyData().get(0).getContent());
    }

    @Test
    public void moreRepliesExpandUnderTheirComment() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("talker"));
        String content = "聊聊 " + System.nanoTime();
        int topicId = Community.post(content);
        // Four replies are seeded through the network layer as the poster, all under this comment
        // with secComId 0. The reader then opens the topic, sees only one of them, and sees the
        // expand control.
        int commentId = sendComment(topicId, "说说看");
        for (int i = 1; i <= 4; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("comId", "" + commentId);
            map.put("secComId", "0");
            map.put("invitId", "" + topicId);
            map.put("replyContent", "回复" + i);
            TestApp.call(cb -> URLManager.getInstance().loadNetTopicDetailSendEvaSecond(gson.toJson(map), cb));
        }
        TestApp.signIn(mail("reader"));
        View row = comment(open(content), "说说看");
        LinearLayout replies = row.findViewById(R.id.secondReplyLinear);
        assertEquals(1, replies.getChildCount());
        View more = row.findViewById(R.id.openSecondLinear);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();

        // After the tap all four replies are listed, including the last one sent.
        TestApp.waitFor(() -> replies.getChildCount() == 4);
        assertTrue(TestApp.visibleTexts(replies).contains("回复4"));
    }

    @Test
    public void theDetailShowsTheTopicsTextPicturesAndComments() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn(mail("walker"));
        String content = "山路 " + System.nanoTime();
        // Two pictures with different shapes: 300x200 is wider than tall, and 200x700 is 3.5 times
        // as tall as wide.
        int topicId = Community.post(content, Community.picture("hill.jpg", Color.GREEN, 300, 200),
                Community.picture("tower.jpg", Color.BLUE, 200, 700));
        sendComment(topicId, "风景不错");
        TestApp.signIn(mail("guest"));

        TopicDetailActivity detail = open(content);

        // Waits until the seeded comment has rendered, so the visible texts gathered next include
        // the loaded detail.
        comment(detail, "风景不错");
        String texts = TestApp.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains(content));
        ImageView picture = detail.findViewById(R.id.image);
        // The first picture spans the screen width less 20dp, and its height keeps the 300:200
        // ratio. For example, a width of 600 gives a height of 600 * 200 / 300 = 400.
        assertEquals(JUtils.getScreenWidth() - JUtils.dip2px(20), picture.getLayoutParams().width);
        assertEquals(picture.getLayoutParams().width * 200 / 300, picture.getLayoutParams().height);
        // a picture at least three times as tall as wide shows in the zoomable view
        SubsamplingScaleImageView tall = detail.findViewById(R.id.subsamplingScaleImageView);
        TestApp.waitFor(tall::hasImage);
    }

    @Test
    public void aLikeOnACommentCountsAndReachesTheServer() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("cook"));
        String content = "做饭 " + System.nanoTime();
        int topicId = Community.post(content);
        sendComment(topicId, "香");
        TestApp.signIn(mail("eater"));
        View row = comment(open(content), "香");
        TextView count = row.findViewById(R.id.zanText);
        // A comment with no likes shows an empty count, not 0.
        assertEquals("", count.getText().toString());

        row.findViewById(R.id.zanLinear).performClick();

        // The count and the liked icon change right after the click. The server's zanCount is
        // polled separately, since it may lag.
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.zanImage).getVisibility());
        TestApp.waitFor(() -> commentsOnServer(topicId).getData().get(0).getZanCount() == 1);
    }

    @Test
    public void aLongPressOnACommentCopiesItsText() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("poet"));
        String content = "诗 " + System.nanoTime();
        sendComment(Community.post(content), "床前明月光");
        TestApp.signIn(mail("student"));
        View row = comment(open(content), "床前明月光");

        // The long press opens a TopicDetailEvaDialog. Its copy action must put the comment text
        // on the system clipboard, show the toast and close the dialog.
        row.findViewById(R.id.firstRel).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof TopicDetailEvaDialog);
        menu.findViewById(R.id.copyText).performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("床前明月光", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void theCommenterAndThePosterOpenTheirProfiles() {
        TestApp.launchedBefore();
        // signIn returns the new user's id. The three accounts keep poster, commenter and viewer
        // apart, so each profile intent can be matched to the right id in key0.
        String poster = TestApp.signIn(mail("host"));
        String content = "来坐坐 " + System.nanoTime();
        int topicId = Community.post(content);
        String commenter = TestApp.signIn(mail("neighbour"));
        sendComment(topicId, "来了");
        TestApp.signIn(mail("passer"));
        TopicDetailActivity detail = open(content);

        comment(detail, "来了").findViewById(R.id.headImage).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(commenter, profile.getStringExtra("key0"));

        // barImage on the detail screen opens the topic poster's profile, while headImage on a
        // comment row opens the commenter's.
        detail.findViewById(R.id.barImage).performClick();
        profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(poster, profile.getStringExtra("key0"));
    }

    @Test
    public void aReportFromATopicReachesTheServerWithItsTypeAndReason() {
        TestApp.launchedBefore();
        TestApp.signIn(mail("spammer"));
        String content = "加我 " + System.nanoTime();
        int topicId = Community.post(content);
        TestApp.signIn(mail("watcher"));
        TopicDetailActivity detail = open(content);

        detail.findViewById(R.id.reportText).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // A topic report carries type 2 in key0 and sends it as fromType. HomeFragTest checks that
        // a bottle report uses 0.
        assertEquals("2", intent.getStringExtra("key0"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        LinearLayout reasons = report.findViewById(R.id.reasonLinear);
        // The fourth reason (index 3) is chosen. The server is expected to record reportType 4 and
        // the reason's own text as reportDesc.
        TextView reason = (TextView) reasons.getChildAt(3);
        reason.performClick();
        report.findViewById(R.id.reportSubmitText).performClick();

        TestApp.waitFor(report::isFinishing);
        Map<String, Object> last = null;
        // The report list may hold reports of other topics. Only the last report whose fromId
        // matches this topic is checked.
        for (Map<String, Object> r : TestApp.server().reports()) {
            if (("" + topicId).equals(r.get("fromId"))) {
                last = r;
            }
        }
        assertArrayEquals(new Object[]{"" + topicId, "2", "4", reason.getText().toString()},
                new Object[]{last.get("fromId"), last.get("fromType"), last.get("reportType"), last.get("reportDesc")});
    }
}
