/*
 * Robolectric tests for the screen that shows another user's profile, driven through URLManager
 * calls wrapped by TestApp.call. Each test signs up a fresh author, posts that author's topics,
 * then signs in a second fresh account as the viewer and opens the profile with the author's id as
 * extra key0. openProfile blocks until the list holds every topic plus a header row and the name
 * has loaded, so assertions never see a half-filled screen. Server state is read back directly,
 * switching AppContext.TOKEN to the author's token where the author's side must be checked.
 */
package com.pribelix.driftingbottle.ui.otherUserDetail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.common.picturePreview.PicturePreviewActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherUserDetailActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();
    /**
     * Set by authorWithTopics, or directly by the self-follow test; openProfile always opens this
     * user's profile.
     */
    private String authorId;
    /**
     * Kept because the viewer's sign-in replaces AppContext.TOKEN; putting this value back lets a
     * test act or read as the author.
     */
    private String authorToken;

    /** The author (with the given topics, oldest first) and then the viewer signed in. */
    private void authorWithTopics(String... jsons) {
        TestApp.launchedBefore();
        // System.nanoTime makes each address unique, so every run signs up new accounts with no
        // topics, follows or chats left from earlier tests.
        authorId = TestApp.signIn("author" + System.nanoTime() + "@qq.com");
        authorToken = AppContext.TOKEN;
        // Posted in argument order under the author's token, so the last argument becomes the
        // newest topic.
        for (String json : jsons) {
            TestApp.call(cb -> URLManager.getInstance().loadNetTopicSubmit(json, cb));
        }
        // The viewer signs in last and stays signed in, so AppContext.TOKEN is now the viewer's.
        TestApp.signIn("viewer" + System.nanoTime() + "@qq.com");
    }

    /**
     * Builds the submit JSON for one topic with the given number of images: for 2 the imageList
     * holds two objects, o0/s0 then o1/s1, and the ternary puts a comma before every object but
     * the first; for 0 the list is empty.
     */
    private static String topic(String content, int pictures) {
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < pictures; i++) {
            images.append(i == 0 ? "" : ",").append("{\"originalPictureAddress\":\"http://127.0.0.1:9/o").append(i)
                    .append("_600x400.jpg\",\"smallPictureAddress\":\"http://127.0.0.1:9/s").append(i).append("_300x200.jpg\"}");
        }
        return "{\"invitContent\":\"" + content + "\",\"imageList\":[" + images + "]}";
    }

    private OtherUserDetailActivity openProfile(int topics) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class).putExtra("key0", authorId);
        OtherUserDetailActivity profile = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        TextView name = profile.findViewById(R.id.nameText);
        // topics + 1 because the adapter's first row is a header above the topics; the name check
        // makes sure the header's user info has arrived too.
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == topics + 1 && name.getText().length() > 0);
        return profile;
    }

    private boolean follows() {
        // Asks the server, as whoever owns AppContext.TOKEN, about following authorId; only a
        // response containing "data":"1" counts as following.
        return TestApp.call(cb -> URLManager.getInstance().loadNetFollowOtherQuery(authorId, cb)).contains("\"data\":\"1\"");
    }

    @Test
    public void theProfileShowsTheUsersTopics() {
        authorWithTopics(topic("第一条话题", 0), topic("第二条话题", 0));
        OtherUserDetailActivity profile = openProfile(2);
        String texts = TestApp.visibleTexts(profile.getWindow().getDecorView());
        assertTrue(texts, texts.contains("漂流者" + authorId));
        assertTrue(texts, texts.contains("+关注"));
        // Rows run newest first, so the second topic posted must come before the first.
        assertTrue(texts, texts.indexOf("第二条话题") < texts.indexOf("第一条话题"));
    }

    @Test
    public void theNextPageOfTopicsLoadsAtTheEndOfTheList() {
        String[] topics = new String[25];
        for (int i = 0; i < 25; i++) {
            topics[i] = topic("话题" + i, 0);
        }
        authorWithTopics(topics);
        // Only 20 of the 25 topics are expected at first; scrolling to the last of them, position
        // 19, must fetch the rest, giving 25 topics plus the header, 26 rows.
        OtherUserDetailActivity profile = openProfile(20);
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        rows.scrollToPosition(19);
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 26);
        rows.scrollToPosition(25);
        TestApp.waitFor(() -> rows.findViewHolderForAdapterPosition(25) != null);
        // Position 25 is the last row and holds the oldest topic, 话题0, since rows run newest
        // first.
        assertTrue(TestApp.visibleTexts(rows.findViewHolderForAdapterPosition(25).itemView).contains("话题0"));
    }

    @Test
    public void aRefreshShowsANewTopic() {
        authorWithTopics(topic("旧话题", 0));
        OtherUserDetailActivity profile = openProfile(1);
        // While the profile is open the author posts under their own token; the viewer's token is
        // restored before the refresh so the list reloads as the viewer.
        String viewerToken = AppContext.TOKEN;
        AppContext.TOKEN = authorToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetTopicSubmit(topic("新话题", 0), cb));
        AppContext.TOKEN = viewerToken;
        TestApp.pullToRefresh(profile.findViewById(R.id.smartRefreshLayout));
        TestApp.waitFor(() -> TestApp.visibleTexts(profile.getWindow().getDecorView()).contains("新话题"));
    }

    /** The viewer follows the author, opens the profile and sends this text from 私信; returns its dialog. */
    private Dialog privateMessage(String text) {
        authorWithTopics();
        // Following comes first because the sxText view only turns visible for a followed user, as
        // the follow test below also checks.
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(authorId, cb));
        OtherUserDetailActivity profile = openProfile(0);
        View sx = profile.findViewById(R.id.sxText);
        TestApp.waitFor(() -> sx.getVisibility() == View.VISIBLE);
        sx.performClick();
        // The dialog opened by the click is read from Robolectric's shadow; okText submits
        // whatever is typed in replyEdit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.replyEdit)).setText(text);
        dialog.findViewById(R.id.okText).performClick();
        return dialog;
    }

    @Test
    public void aPrivateMessageToAFollowedUserReachesTheirChats() {
        privateMessage("你好，想和你聊聊");
        // Sending finishes later, so the test waits for the confirmation toast before reading the
        // author's chat list under the author's token.
        TestApp.waitFor(() -> "消息已发送".equals(ShadowToast.getTextOfLatestToast()));
        AppContext.TOKEN = authorToken;
        assertTrue(TestApp.call(cb -> URLManager.getInstance().loadNetChatListAll(cb)).contains("你好，想和你聊聊"));
    }

    @Test
    public void aMessageUnderFiveCharactersIsNotSent() {
        Dialog dialog = privateMessage("你好啊");
        // Three characters fall under the limit, so the toast comes at once and the dialog stays
        // open; the author's chat list then confirms nothing was sent.
        assertEquals("请输入超过5个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        AppContext.TOKEN = authorToken;
        assertFalse(TestApp.call(cb -> URLManager.getInstance().loadNetChatListAll(cb)).contains("你好啊"));
    }

    @Test
    public void aFollowedUserOpensFollowedAndCanBeUnfollowedAndFollowedAgain() {
        authorWithTopics();
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(authorId, cb));
        OtherUserDetailActivity profile = openProfile(0);
        TextView attention = profile.findViewById(R.id.attentionText);
        TestApp.waitFor(() -> "已关注".contentEquals(attention.getText()));

        // The label and sxText change as soon as the click is handled, before the server answers;
        // follows() is then polled until the server agrees.
        attention.performClick();
        assertEquals("+关注", attention.getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.sxText).getVisibility());
        TestApp.waitFor(() -> !follows());

        attention.performClick();
        assertEquals("已关注", attention.getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.sxText).getVisibility());
        TestApp.waitFor(this::follows);
    }

    @Test
    public void followingOneselfIsRefusedAndTheButtonTurnsBack() {
        // No second sign-in here: the signed-in user opens their own profile, so the follow
        // request targets oneself.
        TestApp.launchedBefore();
        authorId = TestApp.signIn("self" + System.nanoTime() + "@qq.com");
        TextView attention = openProfile(0).findViewById(R.id.attentionText);

        attention.performClick();

        TestApp.waitFor(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", attention.getText().toString());
    }

    @Test
    public void theUserCanBeReported() {
        authorWithTopics();
        OtherUserDetailActivity profile = openProfile(0);
        // Reporting takes two taps: barRight opens a dialog, then reportText in it starts
        // ReportActivity.
        profile.findViewById(R.id.barRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reportText).performClick();
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("5", report.getStringExtra("key0"));
        assertEquals(authorId, report.getStringExtra("key1"));
    }

    @Test
    public void eachTopicShowsItsPicturesAndATapPreviewsThem() {
        String[] topics = new String[9];
        for (int n = 1; n <= 9; n++) {
            // Topic n carries n pictures, posted in order from 1 to 9.
            topics[n - 1] = topic("图" + n, n);
        }
        authorWithTopics(topics);
        OtherUserDetailActivity profile = openProfile(9);
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        // newest first: the row at adapter position p (after the header) has 10 - p pictures
        for (int p = 1; p <= 9; p++) {
            rows.scrollToPosition(p);
            // Copied into an effectively final local so the lambda can read it.
            int position = p;
            TestApp.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
            View row = rows.findViewHolderForAdapterPosition(p).itemView;
            // Row p shows 10 - p pictures: row 1 is the topic posted last, with 9, and row 9 the
            // first, with 1.
            assertEquals("row " + p, 10 - p, visiblePictures(row));
        }
        rows.scrollToPosition(5);
        TestApp.waitFor(() -> rows.findViewHolderForAdapterPosition(5) != null);
        // Row 5 is the topic with five pictures; tapping image4 must open the preview at index 4
        // with all five pictures in its extra.
        rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.image4).performClick();
        Intent preview = shadowOf(profile).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        String json = preview.getStringExtra("key0");
        // Counts matches of either key, since split yields one more piece than separators: "a
        // originalPic b originalPic c" gives 3 pieces, so 2 pictures.
        assertEquals(5, json.split("originalPic|imageUrl").length - 1);
        assertTrue(json, json.contains("\"initPosition\":4"));
    }

    /**
     * Recursively counts the visible ImageViews whose id name starts with image; a view that is
     * not VISIBLE returns 0 for its whole subtree, since its children can't be seen either.
     */
    private static int visiblePictures(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof ImageView) {
            // NO_ID is checked first because getResourceEntryName throws
            // Resources.NotFoundException for an id with no resource.
            return view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).startsWith("image") ? 1 : 0;
        }
        int count = 0;
        // Views that are neither ImageViews nor ViewGroups add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += visiblePictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
