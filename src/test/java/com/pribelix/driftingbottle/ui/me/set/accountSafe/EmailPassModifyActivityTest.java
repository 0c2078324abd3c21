/*
 * Robolectric tests of changing the password with a mailed code, opened from settings through
 * account safety for a user signed in by email. The helper opens the screen and waits for the
 * bound address to fill in. It asks for a new code and waits until the server's latest code for
 * the address differs from the one recorded before the request. The right code must close the
 * screen with a toast and let the new password log in; a wrong code must show an error and keep
 * the screen open.
 */
package com.pribelix.driftingbottle.ui.me.set.accountSafe;

import android.widget.EditText;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailPassModifyActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** Settings, account safety, then the password row; the bound address fills in and a code is asked for. */
    private static EmailPassModifyActivity openAndRequestCode(String email) {
        SetActivity set = MeFragTest.openSettings();
        set.findViewById(R.id.accountSafeText).performClick();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        safe.findViewById(R.id.modifyText).performClick();
        EmailPassModifyActivity modify = Robolectric.buildActivity(EmailPassModifyActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        EditText emailEdit = modify.findViewById(R.id.emailEdit);
        // The address comes from the signed-in account, so the test waits for it rather than
        // typing it.
        TestApp.waitFor(() -> emailEdit.getText().toString().equals(email));
        // The code recorded before the request is kept, so the wait below can tell when a new one
        // arrives.
        String registerCode = TestApp.server().lastMailCode(email);
        modify.findViewById(R.id.pullCodeText).performClick();
        // Waits until the latest recorded code changes, which shows the request reached the
        // server.
        TestApp.waitFor(() -> !registerCode.equals(TestApp.server().lastMailCode(email)));
        return modify;
    }

    private static void submit(EmailPassModifyActivity modify, String code) {
        ((EditText) modify.findViewById(R.id.codeEdit)).setText(code);
        ((EditText) modify.findViewById(R.id.passwordEdit)).setText("changed2");
        ((EditText) modify.findViewById(R.id.passwordRepeatEdit)).setText("changed2");
        modify.findViewById(R.id.submitText).performClick();
    }

    @Test
    public void changesThePasswordWithTheMailedCode() {
        TestApp.launchedBefore();
        String email = "pw" + System.nanoTime() + "@qq.com";
        TestApp.signIn(email);
        EmailPassModifyActivity modify = openAndRequestCode(email);

        submit(modify, TestApp.server().lastMailCode(email));

        TestApp.waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password proves the change reached the server.
        String login = TestApp.call(cb -> URLManager.getInstance().loadNetLoginEmail(email, "changed2", cb));
        assertTrue(login, login.contains("\"code\":1"));
    }

    @Test
    public void wrongCodeIsToldToTheUser() {
        TestApp.launchedBefore();
        String email = "pwx" + System.nanoTime() + "@qq.com";
        TestApp.signIn(email);
        EmailPassModifyActivity modify = openAndRequestCode(email);

        // Chooses a code unequal to the mailed one: 111111 if that is 000000, and 000000
        // otherwise.
        submit(modify, "000000".equals(TestApp.server().lastMailCode(email)) ? "111111" : "000000");

        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the error.
        assertFalse(modify.isFinishing());
    }
}
