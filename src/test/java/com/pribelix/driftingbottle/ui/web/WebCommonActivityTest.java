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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebCommonActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenUrl() {
        TestApp.launchedBefore();
        TestApp.signIn("web" + System.nanoTime() + "@qq.com");
        SetActivity set = MeFragTest.openSettings();

        set.findViewById(R.id.privacyPolicyText).performClick();
        Intent next = shadowOf(set).getNextStartedActivity();
        WebCommonActivity web = Robolectric.buildActivity(WebCommonActivity.class, next).setup().get();

        assertEquals("用户隐私政策", ((TextView) web.findViewById(R.id.barTitle)).getText().toString());
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://www.driftbottle.example/user_privacy_policy.html", shadowOf(view).getLastLoadedUrl());
    }
}
