/*
 * Checks the list of the signed-in user's time bottles. Bottles are thrown straight through
 * URLManager, then the list is opened from the me tab once that tab counts one bottle. Helpers
 * find views inside TimeListFrag, turn a countdown's text back into seconds, and compare rows with
 * what the server returns, including after a pull-to-refresh and after closing the screen as soon
 * as it has loaded.
 */
package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.bottleThrowTime.BottleThrowTime;
import com.pribelix.driftingbottle.been.me.bottleTimeList.TimeListMain;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFragTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoleTimeBottleActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** Throws a time bottle the way the home tab sends it; time is the option (years, -1 forever). */
    private static void throwTimeBottle(AppContext app, String title, String content, int time) {
        BottleThrowTime bottle = new BottleThrowTime();
        bottle.setTitle(title);
        bottle.setContent(content);
        bottle.setTime(time);
        bottle.setIsOpen(1);
        // The bottle is serialised with the app's own Gson so the body matches what the app sends.
        String reply = TestApp.call(cb -> URLManager.getInstance().loadNetThrowBottleTime(app.gson.toJson(bottle), cb));
        // The reply must contain "code":1; on failure the reply itself is the assertion message.
        assertTrue(reply, reply.contains("\"code\":1"));
    }

    /** Opens my time bottles from the me tab (holding one) and waits for the first row. */
    private static View firstTimeRow() {
        // Row 0 is the only row, since openTimeList waits for exactly one.
        return timeList(openTimeList()).getChildAt(0);
    }

    private static ActivityController<HoleTimeBottleActivity> openTimeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MeFragTest.meTab(main);
        TextView count = tab.findViewById(R.id.bottleTimeCountText);
        // Waiting for the count of 1 ensures the server holds the bottle before the list is
        // opened.
        TestApp.waitFor(() -> count.getText().toString().equals("1"));
        tab.findViewById(R.id.bottleTimeRel).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<HoleTimeBottleActivity> screen = Robolectric.buildActivity(HoleTimeBottleActivity.class, next).setup();
        ViewPager pager = screen.get().findViewById(R.id.viewPager);
        // The screen opens on page index 1 of its pager.
        assertEquals(1, pager.getCurrentItem());
        // Rows arrive asynchronously; the list is returned only once it holds one child.
        TestApp.waitFor(() -> timeList(screen).getChildCount() == 1);
        return screen;
    }

    private static RecyclerView timeList(ActivityController<HoleTimeBottleActivity> screen) {
        return inTimeList(screen, R.id.recyclerView);
    }

    private static <T extends View> T inTimeList(ActivityController<HoleTimeBottleActivity> screen, int id) {
        // TimeListFrag is found by type; if none is attached the helper returns null and the
        // caller fails on it.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TimeListFrag) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** A countdown's text ([d天 ]HH:mm:ss) in seconds. */
    private static long seconds(TextView countdown) {
        // For "365天 02:03:04" the text becomes 365:02:03:04, four parts, so 365*86400 + 2*3600 +
        // 3*60 + 4 = 31543384; "02:03:04" alone gives three parts and 7384.
        String[] parts = countdown.getText().toString().replace("天 ", ":").split(":");
        long[] unit = parts.length == 4 ? new long[]{86400, 3600, 60, 1} : new long[]{3600, 60, 1};
        long s = 0;
        for (int i = 0; i < parts.length; i++) {
            s += unit[i] * Long.parseLong(parts[i]);
        }
        return s;
    }

    @Test
    public void thrownTimeBottleShowsWithItsCountdown() {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("time" + System.nanoTime() + "@qq.com");
        // A time of 1 is one year.
        throwTimeBottle(app, "给一年后的自己", "愿你还在海边", 1);

        View row = firstTimeRow();

        assertEquals("给一年后的自己", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        TextView countdown = row.findViewById(R.id.countdownTimeText);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // For one year the countdown may read 364 to 366 days followed by HH:mm:ss.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("36[456]天 \\d\\d:\\d\\d:\\d\\d"));
        // Tapping a bottle whose time has not come shows a dialog instead of opening it.
        row.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("时间还没到呢，不用这么着急啊，去捞捞瓶子吧!",
                ((TextView) hint.findViewById(R.id.contentText)).getText().toString());
    }

    @Test
    public void permanentBottleNeverOpens() {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("ever" + System.nanoTime() + "@qq.com");
        // A time of -1 is forever.
        throwTimeBottle(app, "永远的秘密", "不打开也没关系", -1);

        View row = firstTimeRow();

        // A permanent bottle shows no countdown, and its end text reads as permanent.
        assertEquals(View.GONE, row.findViewById(R.id.countdownTimeText).getVisibility());
        assertEquals("永久", ((TextView) row.findViewById(R.id.timeEndText)).getText().toString());
        row.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("过去的事就让它过去吧！前方还有更好的人和事在等着你,加油哦!",
                ((TextView) hint.findViewById(R.id.contentText)).getText().toString());
    }

    @Test
    public void aPullLaterShowsANewBottleWithItsOwnPreviewAndItsWholeTimeLeft() throws Exception {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("later" + System.nanoTime() + "@qq.com");
        throwTimeBottle(app, "第一封", "先写下的话", 1);
        ActivityController<HoleTimeBottleActivity> screen = openTimeList();
        RecyclerView list = timeList(screen);
        ImageView preview = list.getChildAt(0).findViewById(R.id.contentImage);
        // The preview image loads asynchronously, so it is waited for before its bitmap is kept.
        TestApp.waitFor(() -> preview.getDrawable() != null);
        Bitmap first = ((BitmapDrawable) preview.getDrawable()).getBitmap();

        // Four seconds apart, the two bottles' time left differs by more than the 2-second
        // tolerance, so a row still showing the first bottle's countdown would fail.
        Thread.sleep(4000);
        throwTimeBottle(app, "第二封", "过了一会儿写的话", 1);
        TestApp.pullToRefresh(inTimeList(screen, R.id.smartRefreshLayout));
        TestApp.waitFor(() -> list.getChildCount() == 2);
        // The server's first page is read to get the time left of its first item, which row 0
        // should show.
        String reply = TestApp.call(cb -> URLManager.getInstance().loadNetGetBottleTimeList("{\"page\":1,\"size\":\"20\"}", cb));
        // getTime() is in milliseconds, so dividing by 1000 matches the seconds parsed from the
        // countdown.
        long left = app.gson.fromJson(reply, TimeListMain.class).getData().get(0).getTime() / 1000;

        View row = list.getChildAt(0);
        assertEquals("第二封", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        long shown = seconds(row.findViewById(R.id.countdownTimeText));
        assertTrue(shown + " of " + left, Math.abs(left - shown) <= 2);
        ImageView newPreview = row.findViewById(R.id.contentImage);
        // The new row's bitmap must be a different object from the first one, so a reused row
        // still holding the first bottle's image fails.
        TestApp.waitFor(() -> newPreview.getDrawable() != null && ((BitmapDrawable) newPreview.getDrawable()).getBitmap() != first);
    }

    @Test
    public void closingTheListAsItsRowsArriveLeavesTheAppRunning() {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("quick" + System.nanoTime() + "@qq.com");
        throwTimeBottle(app, "一闪而过", "刚打开就关上", 1);

        // The screen is destroyed right after its first row arrives.
        openTimeList().pause().stop().destroy();
        // settle lets the remaining work finish; the test passes if nothing throws.
        TestApp.settle();
    }
}
