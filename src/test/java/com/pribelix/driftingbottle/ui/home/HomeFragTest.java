/*
 * Tests of the home tab against the server, covering pick-ups, replies, reports and throws, and
 * the per-day quotas kept in SharedPreUtil. A typical test calls emptySea first, so the next pick
 * can only return what the test throws. It throws bottles as one fresh user through URLManager,
 * then switches to another user and calls openHome. The test then taps HomeFrag's views through
 * click() and reads results back from the dialogs, the toasts and the server. Quota tests write
 * SharedPreUtil state directly with spendToday and config before tapping. Replies are checked
 * through data() and only(), which assert code 1 and a one-item list.
 */
package com.pribelix.driftingbottle.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.home.upBottleDialog.UpBottleChatDialog;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFrag in MainActivity) against the replacement server: picking up, replying
 * to, reporting and throwing bottles, and the daily quotas of AppContext.initCount.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragTest {

    @Rule
    public final TestRule settled = TestApp.settled();
    private MainActivity main;

    /**
     * Runs before every test, ahead of any sign-in the test does.
     */
    @Before
    public void launch() {
        TestApp.launchedBefore();
    }

    @Test
    public void pickingUpShowsAnotherUsersBottleAndUsesOnePick() {
        emptySea();
        String[] a = user("a");
        // Gives the sender sex 2 and a birthday, which the picked bottle later shows as 女 and an
        // age in whole years.
        call(cb -> URLManager.getInstance().loadNetUserInfoModify("{\"sex\":\"2\",\"birthDay\":\"2000-01-01\"}", cb));
        call(cb -> URLManager.getInstance().loadNetThrowBottle("{\"content\":\"海边的一封信\"}", cb));
        user("b");
        openHome();

        Dialog dialog = pickUp();

        assertEquals("海边的一封信", text(dialog, R.id.contentText));
        assertEquals("漂流者" + a[0], text(dialog, R.id.nameText));
        // an ordinary bottle shows the sender's sex and age
        assertEquals("女 | " + java.time.Period.between(java.time.LocalDate.of(2000, 1, 1), java.time.LocalDate.now()).getYears(),
                text(dialog, R.id.sexAndAgeText));
        // One pick from a full daily quota of 10 leaves 9.
        assertEquals(9, SharedPreUtil.getInstance().getUpBottleNum());
    }

    @Test
    public void pickingUpFromAnEmptySeaShowsTheServersMessage() {
        emptySea();
        openHome();

        click(R.id.upBottleLinear);

        // With nothing afloat, the server's message is shown as a toast, no bottle dialog opens,
        // and the pick quota stays at 10.
        TestApp.waitFor(() -> "海里暂时没有瓶子，过会儿再来捞吧".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpBottleChatDialog);
        assertEquals(10, SharedPreUtil.getInstance().getUpBottleNum());
    }

    @Test
    public void aReplyOfThreeCharactersStartsAChatWithTheSender() {
        emptySea();
        String[] a = user("a");
        call(cb -> URLManager.getInstance().loadNetThrowBottle("{\"content\":\"有人吗\"}", cb));
        String[] b = user("b");
        openHome();
        Dialog dialog = pickUp();

        // shorter than 3 characters: refused, nothing sent
        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("在的");
        dialog.findViewById(R.id.okText).performClick();
        assertEquals("请输入超过3个字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("我在这里");
        dialog.findViewById(R.id.okText).performClick();
        TestApp.waitFor(() -> !dialog.isShowing());
        assertEquals("已经回复给对方啦", ShadowToast.getTextOfLatestToast());

        // the chat is in the chat list of both
        JsonObject mine = only(data(call(cb -> URLManager.getInstance().loadNetChatListAll(cb))));
        assertEquals(a[0], mine.get("otherUserId").getAsString());
        as(a);
        JsonObject theirs = only(data(call(cb -> URLManager.getInstance().loadNetChatListAll(cb))));
        assertEquals(b[0], theirs.get("otherUserId").getAsString());
        JsonArray msgs = theirs.getAsJsonArray("chatData");
        assertEquals("我在这里", msgs.get(msgs.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theSendersProfileOpensFromThePickedBottle() {
        emptySea();
        String[] a = user("a");
        call(cb -> URLManager.getInstance().loadNetThrowBottle("{\"content\":\"来看看我\"}", cb));
        user("b");
        openHome();
        Dialog dialog = pickUp();

        dialog.findViewById(R.id.headImage).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a[0], next.getStringExtra("key0"));
    }

    @Test
    public void aReportFromAPickedBottleReachesTheServerWithItsTypeAndReason() {
        emptySea();
        user("a");
        call(cb -> URLManager.getInstance().loadNetThrowBottle("{\"content\":\"买东西加我\"}", cb));
        String[] b = user("b");
        openHome();
        Dialog dialog = pickUp();

        dialog.findViewById(R.id.reportText).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("key0"));
        Activity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ViewGroup reasons = report.findViewById(R.id.reasonLinear);
        TextView ad = null;
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if ("广告骚扰".contentEquals(((TextView) reasons.getChildAt(i)).getText())) {
                ad = (TextView) reasons.getChildAt(i);
            }
        }
        ad.performClick();
        report.findViewById(R.id.reportSubmitText).performClick();

        TestApp.waitFor(report::isFinishing);
        // key1 carries the picked bottle's JSON reply. Its data.boId is the id the report must
        // carry as fromId, with fromType 0.
        int boId = JsonParser.parseString(next.getStringExtra("key1")).getAsJsonObject()
                .getAsJsonObject("data").get("boId").getAsInt();
        Map<String, Object> last = null;
        // Several reports may exist, so the last one made by user b is the one checked.
        for (Map<String, Object> r : TestApp.server().reports()) {
            if (b[0].equals(r.get("userId"))) last = r;
        }
        assertNotNull(last);
        assertEquals(String.valueOf(boId), last.get("fromId"));
        assertEquals("0", last.get("fromType"));
        assertEquals("4", last.get("reportType"));
        assertEquals("广告骚扰", last.get("reportDesc"));
    }

    @Test
    public void anOrdinaryBottleIsThrownIntoTheSea() {
        emptySea();
        user("a");
        openHome();

        click(R.id.throwBottleLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("远方的朋友你好");
        dialog.findViewById(R.id.okText).performClick();

        // A successful throw takes one from the throw quota, 10 to 9. A different user then picks
        // the bottle straight from the server, to check its content and that its type is 0.
        TestApp.waitFor(() -> SharedPreUtil.getInstance().getThrowBottleNum() == 9);
        assertFalse(dialog.isShowing());
        user("b");
        JsonObject picked = data(call(cb -> URLManager.getInstance().loadNetUpBottle(null, cb))).getAsJsonObject();
        assertEquals("远方的朋友你好", picked.get("content").getAsString());
        assertEquals(0, picked.get("type").getAsInt());
    }

    @Test
    public void anEmptyBottleIsRefusedAndNothingIsThrown() {
        user("a");
        openHome();

        click(R.id.throwBottleLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No text is entered, so the dialog stays open with the toast. The throw quota is still 10
        // afterwards.
        dialog.findViewById(R.id.okText).performClick();

        assertEquals("写点什么吧～", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        TestApp.waitFor(() -> true);
        assertEquals(10, SharedPreUtil.getInstance().getThrowBottleNum());
    }

    @Test
    public void aThrowTheServerRefusesBringsTheHomeScreenBackAsACancelDoes() {
        user("a");
        openHome();

        click(R.id.throwBottleLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("   ");
        dialog.findViewById(R.id.okText).performClick();

        TestApp.waitFor(() -> "写点什么吧～".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TestApp.waitFor(() -> main.findViewById(R.id.upBottleLinear).getAlpha() == 1f
                && main.findViewById(R.id.tabLinear).getAlpha() == 1f);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bgImage).getVisibility());
        assertEquals(10, SharedPreUtil.getInstance().getThrowBottleNum());
    }

    @Test
    public void aTreeHoleBottleIsThrownToThePlaceChosen() {
        emptySea();
        user("a");
        openHome();

        click(R.id.throwBottleHoleLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("说给树洞听");
        // The place is chosen before submitting. The server's tree-hole list must then hold just
        // this bottle.
        dialog.findViewById(R.id.localSandText).performClick();
        dialog.findViewById(R.id.okText).performClick();

        TestApp.waitFor(() -> SharedPreUtil.getInstance().getThrowBottleNum() == 9);
        JsonObject hole = only(data(call(cb -> URLManager.getInstance().loadNetGetBottleHoleList("{\"page\":1,\"size\":20}", cb))));
        assertEquals("说给树洞听", hole.get("content").getAsString());
        assertEquals(0, hole.get("openLocation").getAsInt()); // on the beach

        // so another user picks it up, as a tree-hole bottle: no name, no age
        user("b");
        Dialog picked = pickUp();
        assertEquals("说给树洞听", text(picked, R.id.contentText));
        assertEquals("匿名", text(picked, R.id.nameText));
        assertEquals("未知", text(picked, R.id.sexAndAgeText));
    }

    @Test
    public void aTimeBottleIsThrownWithItsTitleOpenTimeAndPublicity() {
        user("a");
        openHome();

        click(R.id.throwBottleTimeLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.titleEdit)).setText("给三年后的我");
        ((TextView) dialog.findViewById(R.id.replyEdit)).setText("还在写代码吗");
        dialog.findViewById(R.id.endTimeLinear).performClick();
        ViewGroup times = dialog.findViewById(R.id.selectTimeLinear);
        // The fourth option in the time list is chosen, which shows as 3年.
        times.getChildAt(3).performClick();
        assertEquals("3年", text(dialog, R.id.endTimeText));
        View open = dialog.findViewById(R.id.openSwitch);
        // Flipping the switch makes the bottle public, and that also shows the anonymous row. The
        // server records isOpen 1 and, untouched, isAnonymous 0.
        open.findViewById(com.zy.view.R.id.switchRel).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.anonymousLinear).getVisibility());
        dialog.findViewById(R.id.okText).performClick();

        TestApp.waitFor(() -> SharedPreUtil.getInstance().getThrowBottleNum() == 9);
        JsonObject time = only(data(call(cb -> URLManager.getInstance().loadNetGetBottleTimeList("{\"page\":1,\"size\":20}", cb))));
        assertEquals("给三年后的我", time.get("title").getAsString());
        assertEquals("还在写代码吗", time.get("content").getAsString());
        assertEquals(1, time.get("isOpen").getAsInt());
        assertEquals(0, time.get("isAnonymous").getAsInt());
        // time divided by one day in milliseconds gives whole days. Three years lands between 1095
        // and 1096 days depending on leap days, so the bounds 1094 to 1098 allow for truncation.
        long days = time.get("time").getAsLong() / 86_400_000L;
        assertTrue("opens in " + days + " days", days >= 3 * 365 - 1 && days <= 3 * 366);
    }

    @Test
    public void aSpentThrowQuotaRefusesWithoutAnOfferWhenVideosAreOff() {
        user("a");
        openHome();
        // Zero throws left, and the config kept from the server is not replaced. The expected
        // outcome is a refusal toast with no dialog at all.
        spendToday(10, 0);
        Dialog before = ShadowDialog.getLatestDialog();

        click(R.id.throwBottleLinear);

        assertEquals("已经超过今天扔瓶子最大数量啦", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog()); // neither the throw dialog nor an offer
    }

    @Test
    public void aSpentPickQuotaOffersAVideoWhoseRewardAddsOnePick() {
        user("a");
        openHome();
        // isBottleAdVideo 2 is the setting under which the offer appears. With no picks left,
        // accepting the offer's reward sets the pick count to 1 and closes the offer.
        SharedPreUtil.getInstance().setConfigParam(config(10, 10, 2));
        spendToday(0, 10);

        click(R.id.upBottleLinear);

        assertEquals("已经超过今天捞瓶子最大数量啦", ShadowToast.getTextOfLatestToast());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("捞瓶子次数+1", text(offer, R.id.messageText));
        offer.findViewById(R.id.okText).performClick();
        TestApp.waitFor(() -> SharedPreUtil.getInstance().getUpBottleNum() == 1);
        assertEquals("捞瓶子次数+1", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isShowing());
    }

    @Test
    public void aNewDayRefillsTheSpentQuotas() {
        user("a");
        openHome();
        // Both quotas are spent, then the stored date is moved back one day (86,400,000 ms) in
        // yyyy-MM-dd form. The next tap refills both counts to 10 and the throw dialog opens.
        spendToday(0, 0);
        SharedPreUtil.getInstance().setThrowUpBottleTime(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 86_400_000L)));

        click(R.id.throwBottleLinear);

        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the throw dialog, not a refusal
        assertEquals(10, SharedPreUtil.getInstance().getThrowBottleNum());
        assertEquals(10, SharedPreUtil.getInstance().getUpBottleNum());
    }

    @Test
    public void theLimitsComeFromTheConfigAndNoneOrLessMeansTen() {
        user("a");
        openHome();
        // A pick limit of 3 is kept as 3, while a throw limit of 0 becomes 10. The counts are only
        // read after a tap has applied the config.
        SharedPreUtil.getInstance().setConfigParam(config(3, 0, 0));

        click(R.id.throwBottleLinear);

        assertEquals(3, SharedPreUtil.getInstance().getUpBottleNum());
        assertEquals(10, SharedPreUtil.getInstance().getThrowBottleNum());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity, which opens on its home tab, once the config from the server is kept. */
    private void openHome() {
        // The activity opens on the home tab. The wait ends once a non-empty config from the
        // server is stored, and the quota tests depend on that config.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> !SharedPreUtil.getInstance().getConfigParam().isEmpty());
    }

    private void click(int id) {
        HomeFrag home = null;
        // Searches the activity's fragments for HomeFrag, taking the last one found, and clicks
        // the view by id inside its layout.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) home = (HomeFrag) f;
        }
        home.getView().findViewById(id).performClick();
    }

    /** Taps 捞一个 and returns the dialog of the picked bottle. */
    private Dialog pickUp() {
        click(R.id.upBottleLinear);
        // A pick answers asynchronously, so this waits until the newest dialog is the
        // picked-bottle dialog before returning it.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpBottleChatDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Today's quotas as if partly spent: the limits of the config kept, the picks and throws left. */
    private static void spendToday(int picksLeft, int throwsLeft) {
        // Sets all three limits to 10, then stamps the quotas with the current time in StringUtils
        // form 3. The counts written after that count as today's, not as a new day to refill.
        SharedPreUtil.getInstance().setMaxBottleUp(10);
        SharedPreUtil.getInstance().setMaxBottleThrow(10);
        SharedPreUtil.getInstance().setMaxTopic(10);
        SharedPreUtil.getInstance().setThrowUpBottleTime(StringUtils.getCurrentTimeType(3));
        SharedPreUtil.getInstance().setUpBottleNum(picksLeft);
        SharedPreUtil.getInstance().setThrowBottleNum(throwsLeft);
    }

    private static String config(int maxUp, int maxThrow, int bottleAdVideo) {
        // Builds the config JSON that the quota code reads. maxTopic is fixed at 10 so that only
        // the bottle limits and the video setting vary.
        return "{\"isBottleAdVideo\":" + bottleAdVideo + ",\"maxBottleUp\":" + maxUp
                + ",\"maxBottleThrow\":" + maxThrow + ",\"maxTopic\":10}";
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A fresh user, signed in; returns {userId, token}. */
    private static String[] user(String who) {
        // The token is read after signIn, so it belongs to the user just signed in.
        String id = TestApp.signIn(who + System.nanoTime() + "@qq.com");
        return new String[]{id, AppContext.TOKEN};
    }

    /** Back to a user signed in before. */
    private static void as(String[] user) {
        // Restores the token both in AppContext and in SharedPreUtil, along with the user id, so
        // requests that follow run as this user.
        AppContext.TOKEN = user[1];
        SharedPreUtil.getInstance().setToken(user[1]);
        SharedPreUtil.getInstance().setAccountUserId(user[0]);
    }

    /** A user of its own picks up every bottle afloat, so the sea holds only what a test throws next. */
    private static void emptySea() {
        // The sweeper account picks bottles until a reply's code is no longer 1. It stays signed
        // in, so each test signs in its own user afterwards.
        user("sweeper");
        while (JsonParser.parseString(call(cb -> URLManager.getInstance().loadNetUpBottle(null, cb)))
                .getAsJsonObject().get("code").getAsInt() == 1) {
            // picked one
        }
    }

    private static String call(java.util.function.Consumer<com.pribelix.driftingbottle.model.ModelBackInter> request) {
        return TestApp.call(request);
    }

    private static JsonElement data(String reply) {
        JsonObject envelope = JsonParser.parseString(reply).getAsJsonObject();
        // The raw reply is the assertion message, so a failed request shows what the server sent.
        assertEquals(reply, 1, envelope.get("code").getAsInt());
        return envelope.get("data");
    }

    private static JsonObject only(JsonElement list) {
        // Asserts the array has exactly one item and returns it as an object, printing the list on
        // failure.
        assertEquals(list.toString(), 1, list.getAsJsonArray().size());
        return list.getAsJsonArray().get(0).getAsJsonObject();
    }
}
