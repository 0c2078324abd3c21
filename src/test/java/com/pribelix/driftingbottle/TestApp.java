package com.pribelix.driftingbottle;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.login.OtherLoginCallback.LoginMain;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import driftserver.DriftServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the replacement server on loopback, the app pointed
 * at it, waiting for replies that arrive on other threads, and signing a user in through the
 * app's own URLManager calls.
 */
public final class TestApp {
    private static DriftServer server;

    public static synchronized DriftServer server() {
        if (server == null) {
            try {
                server = DriftServer.start(0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * The app as it is after Robolectric made its AppContext: singletons of an earlier test's
     * application dropped, preferences pointed at the server.
     */
    public static AppContext app() {
        for (String[] f : new String[][]{
                {"com.pribelix.driftingbottle.app.URLManager", "urlManager"},
                {"com.pribelix.driftingbottle.net.NetUtils", "netUtils"},
                {"com.pribelix.driftingbottle.db.DbUtil", "dbUtil"},
                {"com.zy.dialog.HintUtil", "hintUtil"},
                {"com.pribelix.driftingbottle.common.PopUtil", "popUtil"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            try {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        AppContext.TOKEN = "";
        // A device has an ANDROID_ID (the app's MID); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        SharedPreUtil.getInstance().setDomainUrl(server().domainUrl());
        SharedPreUtil.getInstance().setWebSocketUrl(server().socketUrl());
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /**
     * A later launch: the consent was given before, so the base services start as on every
     * launch after the first.
     */
    public static AppContext launchedBefore() {
        AppContext app = app();
        SharedPreUtil.getInstance().setFirstOpenApp("1");
        app.initBaseService();
        return app;
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds;
     * fails once ten seconds have passed on both clocks (a loaded machine runs fewer steps).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        for (int step = 1; ; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end && step >= 500) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One URLManager call, waited for; returns its reply. */
    public static String call(java.util.function.Consumer<ModelBackInter> request) {
        AtomicReference<String> reply = new AtomicReference<>();
        request.accept(new ModelBackInter() {
            @Override
            public void success(String s) {
                reply.set(s);
            }

            @Override
            public void error(String msg) {
                reply.set("error: " + msg);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * Registers the address by mail code and keeps the account as LoginActivity does on success.
     * Returns the user id.
     */
    public static String signIn(String email) {
        URLManager urls = URLManager.getInstance();
        call(cb -> urls.loadNetPullRegisterCode(email, cb));
        String json = call(cb -> urls.loadNetRegisterEmail(email, server().lastMailCode(email), "secret1", cb));
        LoginMain login = (LoginMain) ((AppContext) RuntimeEnvironment.getApplication()).fromJson(json, LoginMain.class);
        AppContext.TOKEN = login.getData().getToken();
        SharedPreUtil.getInstance().setToken(login.getData().getToken());
        SharedPreUtil.getInstance().setAccountEmail(email);
        SharedPreUtil.getInstance().setAccountUserId(login.getData().getUserId());
        return login.getData().getUserId();
    }

    /** The texts a user sees on a view tree, one per line. */
    public static String visibleTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the main screen's tab at the index (0 home ... 4 me), as the user does. */
    public static void clickTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabLinear)).getChildAt(index).performClick();
    }

    /**
     * Ends each test only once the app's requests in flight have answered and their replies have
     * run, so that no late reply reaches a view while the next test's application is being made.
     */
    public static TestRule settled() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    settle();
                }
            }
        };
    }

    /** Waits until the app's requests in flight have answered and their replies have run. */
    public static void settle() {
        NetUtils net = NetUtils.getInstance();
        if (net == null) {
            return;
        }
        try {
            Field field = NetUtils.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) field.get(net)).dispatcher();
            // the chat socket's call runs as long as the socket is open; a reply is posted to the
            // main looper before its call ends
            waitFor(() -> calls.queuedCallsCount() == 0 && calls.runningCalls().stream()
                    .allMatch(call -> "websocket".equals(call.request().header("Upgrade")))
                    && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the steps while the server answers nothing, as over a slow network: the requests they
     * make are answered after them.
     */
    public static void slowNetwork(Runnable steps) {
        try {
            Field field = DriftServer.class.getDeclaredField("backend");
            field.setAccessible(true);
            synchronized (field.get(server())) {    // the server answers each request under this lock
                steps.run();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pulls the list down as a finger does; a pull while the layout still settles from the last
     * one is ignored by it, so the pull is made again until the layout takes it.
     */
    public static void pullToRefresh(SmartRefreshLayout layout) {
        waitFor(layout::autoRefresh);
    }
}
