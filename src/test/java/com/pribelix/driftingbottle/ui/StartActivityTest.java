/*
 * Robolectric tests of StartActivity, the screen the launcher opens. On a fresh install it shows
 * StartActivityDialog: cancelling finishes the activity without starting anything and leaves the
 * first-open flag empty, so the next launch asks again. Accepting stores "1" and starts
 * MainActivity. After TestApp.launchedBefore() no dialog appears; the saved token is copied back
 * into AppContext.TOKEN, and the config together with the device maker decides whether
 * MainActivity follows a splash ad or a short delay.
 */
package com.pribelix.driftingbottle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.ui.dialog.StartActivityDialog;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen: consent on a fresh install, then the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Each test runs inside the rule that TestApp.settled() returns.
     */
    @Rule
    public final TestRule settled = TestApp.settled();

    /**
     * Launches StartActivity as the home launcher would, with a MAIN action and LAUNCHER category,
     * and runs it through create, start and resume before returning it.
     */
    private static StartActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    /**
     * Fails unless the newest dialog is a StartActivityDialog that is still showing, then returns
     * it so the caller can press its buttons.
     */
    private static Dialog consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartActivityDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void freshInstallAsksConsentAndRefusingClosesTheApp() {
        TestApp.app();
        StartActivity start = launch();
        consent().findViewById(R.id.cancelText).performClick();

        // Refusing finishes the screen, starts no activity and leaves the first-open flag as "".
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("", SharedPreUtil.getInstance().getFirstOpenApp());

        // The next launch asks again.
        ShadowDialog.reset();
        launch();
        consent();
    }

    @Test
    public void acceptingSavesTheFlagAndReachesMain() {
        TestApp.app();
        StartActivity start = launch();
        consent().findViewById(R.id.userPowerPolicySubmit).performClick();
        assertEquals("1", SharedPreUtil.getInstance().getFirstOpenApp());
        // MainActivity is started asynchronously, so peek (which leaves the intent queued) is
        // polled first and get then takes it.
        TestApp.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Main runs on the base services the consent started: it downloads the config.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        // The config appears in preferences only once MainActivity's download has finished.
        TestApp.waitFor(() -> !SharedPreUtil.getInstance().getConfigParam().isEmpty());
        // StartActivity may finish after MainActivity has started, so this is polled rather than
        // asserted.
        TestApp.waitFor(start::isFinishing);
    }

    @Test
    public void laterLaunchRestoresTheSavedTokenWithoutAsking() {
        TestApp.launchedBefore();
        TestApp.signIn("start" + System.nanoTime() + "@qq.com");
        String token = SharedPreUtil.getInstance().getToken();
        // Only the token stored in preferences can bring AppContext.TOKEN back from "".
        AppContext.TOKEN = "";   // a new process

        StartActivity start = launch();
        assertNull(ShadowDialog.getLatestDialog());
        TestApp.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The launch copied the saved token back into memory.
        assertEquals(token, AppContext.TOKEN);
    }

    @Test
    public void splashAdFollowsTheRomFlag() {
        TestApp.launchedBefore();
        // Sets only isHw and isKaipingAd to 1, so the splash ad applies to just one maker.
        SharedPreUtil.getInstance().setConfigParam("{\"isHw\":1,\"isXiaomi\":0,\"isOppo\":0,\"isVivo\":0,"
                + "\"isRongyao\":0,\"isOther\":0,\"isKaipingAd\":1,\"isKaipingAdMode\":0,\"isBottleAdVideo\":0,"
                + "\"isBottleAdVideoMode\":0,\"isAppUpdate\":0,\"maxBottleUp\":10,\"maxBottleThrow\":10,\"maxTopic\":10}");

        // Another maker: no ad, MainActivity after the short wait.
        StartActivity other = launch();
        // idle() runs only tasks already due without moving the clock, so nothing has started yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).peekNextStartedActivity());
        // Moving the clock 500 ms forward releases the delayed start, so the wait is at most 500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(shadowOf(other).getNextStartedActivity());

        // A Huawei phone: the splash ad runs and, once dismissed, leads on to MainActivity.
        ShadowBuild.setManufacturer("HUAWEI");
        StartActivity huawei = launch();
        // Unlike the other maker, no clock advance is needed before MainActivity is started here.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(huawei).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
