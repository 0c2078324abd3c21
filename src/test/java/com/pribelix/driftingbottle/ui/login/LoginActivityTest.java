/*
 * Drives the login screen end to end under Robolectric against the server that TestApp.server()
 * reaches: each test starts MainActivity logged out, taps the home pick button to get the
 * LoginActivity intent, and fills the account popup field by field. Success is judged by the login
 * activity finishing, AppContext.TOKEN matching the stored token, the stored user id matching what
 * the server reports for that token, and the pick button no longer leading to login. The session
 * token and push token are shared static and stored state, so tests blank them by hand to act out
 * a logout or a failed push-token upload.
 */
package com.pribelix.driftingbottle.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen: email registration and login, the WeChat sign-in, and the push-token upload
 * that login waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit applies this rule around every test method; what it settles is defined in TestApp.
     */
    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void registerThenLogInByEmail() {
        MainActivity main = startLoggedOut();
        LoginActivity login = openLogin(main);
        // System.nanoTime() gives each run its own address, so registration does not meet an
        // account left by another test.
        String email = "reg" + System.nanoTime() + "@qq.com";
        View pop = openPopup(login);
        tap(pop, R.id.registerSubmitText);   // brings the register panel forward
        type(pop, R.id.accountRegisterEdit, email);
        // Asking for the code is answered asynchronously, which is why the next line polls the
        // server until a code is recorded for the address.
        tap(pop, R.id.pullCodeRegisterText);
        TestApp.waitFor(() -> TestApp.server().lastMailCode(email) != null);
        // The code typed is the one the server recorded for this address.
        type(pop, R.id.codeRegisterEdit, TestApp.server().lastMailCode(email));
        type(pop, R.id.passwordRegisterEdit, "secret12");
        // The same registerSubmitText that first brought the panel forward now submits the filled
        // form.
        tap(pop, R.id.registerSubmitText);

        // The login activity finishing marks the end of registration; the token and user id checks
        // after it rely on that order.
        TestApp.waitFor(login::isFinishing);
        String registered = SharedPreUtil.getInstance().getToken();
        assertEquals(registered, AppContext.TOKEN);
        assertEquals(SharedPreUtil.getInstance().getAccountUserId(), serverUserId());
        assertLoggedInOnHome(main);

        // Logged out again (as a logout leaves it), the same account logs in by its password.
        SharedPreUtil.getInstance().setToken("");
        // Both copies are cleared because the stored token and the AppContext static are checked
        // separately below.
        AppContext.TOKEN = "";
        login = openLogin(main);
        pop = openPopup(login);
        // The popup comes up with the registered address already in the account field, so only the
        // password is typed.
        assertEquals(email, ((EditText) pop.findViewById(R.id.accountEdit)).getText().toString());
        type(pop, R.id.passwordEdit, "secret12");
        tap(pop, R.id.loginSubmitText);

        TestApp.waitFor(login::isFinishing);
        assertFalse(AppContext.TOKEN.isEmpty());
        // A login issues a new token instead of reusing the one registration gave.
        assertNotEquals(registered, AppContext.TOKEN);
        assertEquals(AppContext.TOKEN, SharedPreUtil.getInstance().getToken());
        assertEquals(SharedPreUtil.getInstance().getAccountUserId(), serverUserId());
        assertLoggedInOnHome(main);
    }

    @Test
    public void wrongPasswordOrMalformedAddressIsRefused() {
        MainActivity main = startLoggedOut();
        String email = "pw" + System.nanoTime() + "@163.com";
        // signIn makes and logs in the account; its password is secret1, as the push-token test
        // shows by logging in with it, so wrong12 is a real mismatch.
        TestApp.signIn(email);
        SharedPreUtil.getInstance().setToken("");
        AppContext.TOKEN = "";
        LoginActivity login = openLogin(main);
        View pop = openPopup(login);   // the account field holds the saved address

        type(pop, R.id.passwordEdit, "wrong12");
        tap(pop, R.id.loginSubmitText);
        // The wrong-credentials toast comes only after a server round trip, hence the wait instead
        // of a direct assert.
        TestApp.waitFor(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // An address ending in @163 has no dot after the domain; this one is typed over the saved
        // address.
        type(pop, R.id.accountEdit, "pw" + System.nanoTime() + "@163");
        type(pop, R.id.passwordEdit, "secret1");
        tap(pop, R.id.loginSubmitText);
        // Asserted right after the tap with no wait, so the format check runs before any request
        // is sent.
        assertEquals("请正确填写邮箱", ShadowToast.getTextOfLatestToast());

        // Neither refusal closes the screen or leaves a token in either place.
        assertFalse(login.isFinishing());
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getToken());
    }

    @Test
    public void registerCodeOnlyForQqAnd163Addresses() {
        LoginActivity login = openLogin(startLoggedOut());
        View pop = openPopup(login);
        // This first tap only switches to the register panel.
        tap(pop, R.id.registerSubmitText);
        String email = "reg" + System.nanoTime() + "@gmail.com";
        type(pop, R.id.accountRegisterEdit, email);
        tap(pop, R.id.pullCodeRegisterText);

        // The refusal is immediate: the progress bar stays hidden and the button keeps its
        // original label, so no countdown has started.
        assertEquals("抱歉，目前仅支持163和qq邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pop.findViewById(R.id.codeProgressBar).getVisibility());
        assertEquals("获取验证码", ((TextView) pop.findViewById(R.id.pullCodeRegisterText)).getText().toString());
        // Passes once through TestApp.waitFor before asking the server whether a code was recorded
        // for the address.
        TestApp.waitFor(() -> true);
        assertNull(TestApp.server().lastMailCode(email));
    }

    @Test
    public void huaweiSignInShownOnEmuiOnly() {
        MainActivity main = startLoggedOut();
        // With the default manufacturer the extra sign-in row is hidden.
        assertEquals(View.GONE, openLogin(main).findViewById(R.id.huaweiLoginRel).getVisibility());

        // ShadowBuild changes the reported manufacturer for the rest of the test, so a second
        // login screen is opened to be built under the new value.
        ShadowBuild.setManufacturer("HUAWEI");
        LoginActivity login = openLogin(main);
        View huawei = login.findViewById(R.id.huaweiLoginRel);
        assertEquals(View.VISIBLE, huawei.getVisibility());
        huawei.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The click starts an activity for a result with request code 8888; the result fed back
        // below goes to that same request.
        assertEquals(8888, signIn.requestCode);
        // No Huawei account here: the sign-in comes back failed and the user stays logged out.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // Passes once through TestApp.waitFor before checking that no token was set.
        TestApp.waitFor(() -> true);
        assertEquals("", AppContext.TOKEN);
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWaitsForThePushTokenUpload() {
        MainActivity main = startLoggedOut();
        String email = "pt" + System.nanoTime() + "@qq.com";
        TestApp.signIn(email);
        SharedPreUtil.getInstance().setToken("");
        AppContext.TOKEN = "";
        SharedPreUtil.getInstance().setPushToken("");   // the upload at start had not gone through
        LoginActivity login = openLogin(main);
        View pop = openPopup(login);
        type(pop, R.id.passwordEdit, "secret1");

        // While the push token is empty the first tap is refused with a network-error toast; the
        // wait then sees the push token stored again, and only after that does a second tap log
        // in.
        tap(pop, R.id.loginSubmitText);
        assertEquals("网络异常请重试", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> !SharedPreUtil.getInstance().getPushToken().isEmpty());
        // The refused tap set no session token.
        assertEquals("", AppContext.TOKEN);

        tap(pop, R.id.loginSubmitText);
        TestApp.waitFor(login::isFinishing);
        assertEquals(SharedPreUtil.getInstance().getAccountUserId(), serverUserId());
    }

    @Test
    public void weChatResponseLogsIn() {
        MainActivity main = startLoggedOut();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.wxLoginRel).performClick();   // the SDK request; WeChat is not installed here

        // The response carries the success code, a unique auth code and the state "login".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx" + System.nanoTime();
        resp.state = "login";
        // The entry activity is built from the intent the SDK channel produced, so it receives the
        // response as it would from WeChat.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(resp)).setup().get();

        // The entry activity finishes itself once it has handled the response.
        assertTrue(entry.isFinishing());
        // The login screen closing shows the response was carried through to a login.
        TestApp.waitFor(login::isFinishing);
        assertFalse(AppContext.TOKEN.isEmpty());
        assertEquals(AppContext.TOKEN, SharedPreUtil.getInstance().getToken());
        assertEquals(SharedPreUtil.getInstance().getAccountUserId(), serverUserId());
        assertLoggedInOnHome(main);
    }

    /** A later launch, logged out, on the main screen once the push token is uploaded. */
    private static MainActivity startLoggedOut() {
        // TestApp.launchedBefore() is called before MainActivity is built.
        TestApp.launchedBefore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test starts only after the push token is stored, which is what the push-token test
        // later clears.
        TestApp.waitFor(() -> !SharedPreUtil.getInstance().getPushToken().isEmpty());
        return main;
    }

    /** A logged-out tap on the home screen's pick button opens the login screen. */
    private static LoginActivity openLogin(MainActivity main) {
        // Logged out, this click starts LoginActivity; the recorded intent is used to build it so
        // any extras it holds reach the screen.
        main.findViewById(R.id.upBottleLinear).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void assertLoggedInOnHome(MainActivity main) {
        // Earlier start requests are cleared so the read below sees only what this tap started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.upBottleLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null is accepted, since a logged-in tap may start nothing at all.
        assertTrue(next == null || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    private static View openPopup(LoginActivity login) {
        login.findViewById(R.id.accountLoginText).performClick();
        // The popup is not in the activity's view tree, so it is taken from the application's
        // latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** A user's tap: only on an enabled view. */
    private static void tap(View pop, int id) {
        View view = pop.findViewById(id);
        // performClick calls the listener even on a disabled view, so this check keeps taps to
        // what a user could press.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** A user's typing: only into an enabled field. */
    private static void type(View pop, int id, String text) {
        EditText edit = pop.findViewById(id);
        assertTrue(edit.isEnabled());
        // setText also works on a disabled field, hence the check above it.
        edit.setText(text);
    }

    /** The user id the server gives for the app's current token. */
    private static String serverUserId() {
        // TestApp.call runs the request with the current token and returns the raw response body.
        String json = TestApp.call(cb -> URLManager.getInstance().loadNetMyUserDetail(cb));
        // Expects the body's data object to hold userId; a missing field makes Gson throw and
        // fails the test.
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject()
                .getAsJsonObject("data").get("userId").getAsString();
    }

    /** The intent WeChat sends back through the SDK's own channel after the user agreed. */
    private static Intent weChatAnswers(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // The response fields are written into the bundle in the SDK's own format.
        resp.toBundle(bundle);
        // The token key and value mark the bundle as a message sent through the SDK channel.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // send asks for an activity in the app's own package; Robolectric records the start
        // instead of running it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The recorded intent is returned to build WXEntryActivity from.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
