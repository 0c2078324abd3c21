/*
 * Drives a full app start as a single Robolectric test. It points the app at the local server and
 * finds the launcher activity through the package manager instead of naming it. It then builds
 * that activity and prints its visible texts and the consent dialog's texts. After tapping the
 * dialog's submit button, it builds MainActivity from the intent that was started and prints the
 * main screen once the config parameters have arrived. The settled rule keeps the test from ending
 * while requests are still in flight.
 */
package com.pribelix.driftingbottle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pribelix.driftingbottle.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement server, launches the app from its launcher
 * intent under Robolectric, accepts the consent dialog, and prints each screen it reaches.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void start() throws Exception {
        // Must run first: it clears the singletons and points the stored domain and socket URLs at
        // the server before anything reads them.
        TestApp.app();
        System.out.println("server: " + TestApp.server().domainUrl() + " , socket " + TestApp.server().socketUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers the launcher intent. An empty result throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup runs create, start and resume and makes the window visible, so its text views can
        // be read.
        Activity start = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        print(start);
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("-- dialog --\n" + TestApp.visibleTexts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.userPowerPolicySubmit).performClick();
        // The next activity may start only after queued main-looper work, so the looper is stepped
        // until a start is recorded. peek leaves that start for getNextStartedActivity.
        TestApp.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An empty config string means the config reply has not been stored yet. Printing before
        // that would show the main screen without the server's data.
        TestApp.waitFor(() -> !com.pribelix.driftingbottle.util.SharedPreUtil.getInstance().getConfigParam().isEmpty());
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " ==\n"
                + TestApp.visibleTexts(activity.getWindow().getDecorView()));
    }
}
