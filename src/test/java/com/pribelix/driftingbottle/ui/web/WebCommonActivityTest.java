/*
 * Robolectric tests for the web page screen, reached the way a user reaches it, through the
 * privacy policy entry in the settings. open() takes the intent SetActivity starts and builds
 * WebCommonActivity from it, so the title and URL under test are the ones the settings screen
 * passes along.
 */
package com.pribelix.driftingbottle.ui.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.ui.me.MeFragTest;
import com.pribelix.driftingbottle.ui.me.set.SetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebCommonActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** The privacy policy, opened from the settings. */
    private static WebCommonActivity open() {
        TestApp.launchedBefore();
        TestApp.signIn("web" + System.nanoTime() + "@qq.com");
        SetActivity set = MeFragTest.openSettings();
        set.findViewById(R.id.privacyPolicyText).performClick();
        // The intent is captured and launched by hand, because Robolectric only records started
        // activities and does not launch them.
        Intent next = shadowOf(set).getNextStartedActivity();
        return Robolectric.buildActivity(WebCommonActivity.class, next).setup().get();
    }

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenUrl() {
        WebCommonActivity web = open();

        assertEquals("用户隐私政策", ((TextView) web.findViewById(R.id.barTitle)).getText().toString());
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://www.driftbottle.example/user_privacy_policy.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backStepsBackThroughThePagesAndClosesOnTheFirst() {
        WebCommonActivity web = open();
        WebView view = web.findViewById(R.id.webview);
        // the page loaded, then a link in it followed
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory("https://www.driftbottle.example/user_agreement.html");

        // The first back goes back inside the WebView and leaves the screen open; the second finds
        // no page behind and finishes the activity.
        web.findViewById(R.id.barBack).performClick();
        assertFalse(web.isFinishing());
        assertFalse(view.canGoBack());
        web.findViewById(R.id.barBack).performClick();
        assertTrue(web.isFinishing());
    }
}
