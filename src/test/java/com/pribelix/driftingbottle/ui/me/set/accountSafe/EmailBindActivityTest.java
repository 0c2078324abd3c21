/*
 * Robolectric tests of binding an email to an account that has none, reached from settings through
 * account safety. Each test signs in through a register-and-login call that needs no email, asks
 * for a code for a fresh address and reads the code the test server recorded. It submits that code
 * with a fixed password. Success is proven by an email login with that password; a wrong code must
 * leave the screen open with an error toast. One test checks that a screen reopened after a code
 * was requested keeps the address and still binds.
 */
package com.pribelix.driftingbottle.ui.me.set.accountSafe;

import android.content.Intent;
import android.widget.EditText;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.login.OtherLoginCallback.LoginMain;
import com.pribelix.driftingbottle.ui.me.MeFragTest;
import com.pribelix.driftingbottle.ui.me.set.SetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailBindActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** A WeChat sign-in, kept as LoginActivity keeps an account: a user with no email yet. */
    private static void signInWithoutEmail(AppContext app) {
        // A nanoTime suffix gives each test its own account id.
        String json = TestApp.call(cb -> URLManager.getInstance().loadNetWxRegisterAndLogin("wx" + System.nanoTime(), cb));
        // The token is parsed from the login reply with the app's fromJson and made current.
        AppContext.TOKEN = ((LoginMain) app.fromJson(json, LoginMain.class)).getData().getToken();
    }

    /** Settings, account safety, then the email row, as the user goes. */
    private static EmailBindActivity openBind() {
        SetActivity set = MeFragTest.openSettings();
        set.findViewById(R.id.accountSafeText).performClick();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        safe.findViewById(R.id.emailText).performClick();
        // Unlike the settings and account safety rows, this click is not followed at once by a
        // queued intent, so the test waits until one appears; peek leaves it in place for the get
        // below.
        TestApp.waitFor(() -> shadowOf(safe).peekNextStartedActivity() != null);
        Intent next = shadowOf(safe).getNextStartedActivity();
        return Robolectric.buildActivity(EmailBindActivity.class, next).setup().get();
    }

    private static void requestCode(EmailBindActivity bind, String email) {
        ((EditText) bind.findViewById(R.id.emailEdit)).setText(email);
        bind.findViewById(R.id.pullCodeText).performClick();
        // Waits until the test server has recorded a code mailed to this address, so the caller
        // can read it.
        TestApp.waitFor(() -> TestApp.server().lastMailCode(email) != null);
    }

    private static void submit(EmailBindActivity bind, String code) {
        ((EditText) bind.findViewById(R.id.codeRegisterEdit)).setText(code);
        ((EditText) bind.findViewById(R.id.passwordEdit)).setText("newpass1");
        bind.findViewById(R.id.bindSubmitText).performClick();
    }

    private static void assertCanLogIn(String email) {
        String login = TestApp.call(cb -> URLManager.getInstance().loadNetLoginEmail(email, "newpass1", cb));
        // The reply is the failure message, so a failed login shows what the server said.
        assertTrue(login, login.contains("\"code\":1"));
    }

    @Test
    public void bindsEmailWithTheMailedCode() {
        AppContext app = TestApp.launchedBefore();
        signInWithoutEmail(app);
        String email = "bind" + System.nanoTime() + "@qq.com";
        EmailBindActivity bind = openBind();

        requestCode(bind, email);
        submit(bind, TestApp.server().lastMailCode(email));

        TestApp.waitFor(bind::isFinishing);
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        assertCanLogIn(email);
    }

    @Test
    public void reopenedDuringTheCountdownStillBinds() {
        AppContext app = TestApp.launchedBefore();
        signInWithoutEmail(app);
        String email = "again" + System.nanoTime() + "@qq.com";
        EmailBindActivity first = openBind();
        requestCode(first, email);
        // The first screen is closed mid-countdown; the second must still know the address and
        // take the same code.
        first.finish();

        EmailBindActivity bind = openBind();
        // The reopened screen is expected to fill in the address typed before.
        assertEquals(email, ((EditText) bind.findViewById(R.id.emailEdit)).getText().toString());
        submit(bind, TestApp.server().lastMailCode(email));

        TestApp.waitFor(bind::isFinishing);
        assertCanLogIn(email);
    }

    @Test
    public void wrongCodeIsToldToTheUser() {
        AppContext app = TestApp.launchedBefore();
        signInWithoutEmail(app);
        String email = "wrong" + System.nanoTime() + "@qq.com";
        EmailBindActivity bind = openBind();
        requestCode(bind, email);

        // Picks a code that surely differs from the mailed one: 111111 if the mailed code is
        // 000000, otherwise 000000.
        submit(bind, "000000".equals(TestApp.server().lastMailCode(email)) ? "111111" : "000000");

        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen must stay open after the error.
        assertTrue(!bind.isFinishing());
    }
}
