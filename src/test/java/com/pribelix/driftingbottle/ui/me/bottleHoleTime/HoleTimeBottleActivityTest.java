package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.bottleThrowTime.BottleThrowTime;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFragTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        String reply = TestApp.call(cb -> URLManager.getInstance().loadNetThrowBottleTime(app.gson.toJson(bottle), cb));
        assertTrue(reply, reply.contains("\"code\":1"));
    }

    /** Opens my time bottles from the me tab and waits for the first row. */
    private static View firstTimeRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MeFragTest.meTab(main);
        TextView count = tab.findViewById(R.id.bottleTimeCountText);
        TestApp.waitFor(() -> count.getText().toString().equals("1"));
        tab.findViewById(R.id.bottleTimeRel).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        HoleTimeBottleActivity screen = Robolectric.buildActivity(HoleTimeBottleActivity.class, next).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView list = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimeListFrag) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView timeList = list;
        TestApp.waitFor(() -> timeList.getChildCount() == 1);
        return timeList.getChildAt(0);
    }

    @Test
    public void thrownTimeBottleShowsWithItsCountdown() {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("time" + System.nanoTime() + "@qq.com");
        throwTimeBottle(app, "给一年后的自己", "愿你还在海边", 1);

        View row = firstTimeRow();

        assertEquals("给一年后的自己", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
        TextView countdown = row.findViewById(R.id.countdownTimeText);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("36[456]天 \\d\\d:\\d\\d:\\d\\d"));
        row.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("时间还没到呢，不用这么着急啊，去捞捞瓶子吧!",
                ((TextView) hint.findViewById(R.id.contentText)).getText().toString());
    }

    @Test
    public void permanentBottleNeverOpens() {
        AppContext app = TestApp.launchedBefore();
        TestApp.signIn("ever" + System.nanoTime() + "@qq.com");
        throwTimeBottle(app, "永远的秘密", "不打开也没关系", -1);

        View row = firstTimeRow();

        assertEquals(View.GONE, row.findViewById(R.id.countdownTimeText).getVisibility());
        assertEquals("永久", ((TextView) row.findViewById(R.id.timeEndText)).getText().toString());
        row.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("过去的事就让它过去吧！前方还有更好的人和事在等着你,加油哦!",
                ((TextView) hint.findViewById(R.id.contentText)).getText().toString());
    }
}
