package com.pribelix.driftingbottle.ui.chat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.chat.chatDetail.ChatDetailActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tests' users: each signs in through the app's URLManager; a chat between two of them
 * starts as the app starts one (the first throws a bottle, the second picks it up and replies).
 * The phone belongs to one user at a time; another user's calls go out with that user's token.
 */
public final class ChatUsers {
    public final String id, token, email;
    /** The name others see. */
    public final String nickName;

    private ChatUsers(String id, String token, String email, String nickName) {
        this.id = id;
        this.token = token;
        this.email = email;
        this.nickName = nickName;
    }

    /** A fresh user, signed in on the phone. */
    public static ChatUsers signIn(String name) {
        String email = name + System.nanoTime() + "@qq.com";
        String id = TestApp.signIn(email);
        String info = TestApp.call(cb -> URLManager.getInstance().loadNetMyUserDetail(cb));
        String nickName = JsonParser.parseString(info).getAsJsonObject().getAsJsonObject("data").get("nickName").getAsString();
        return new ChatUsers(id, AppContext.TOKEN, email, nickName);
    }

    /**
     * Waits until the phone of this user is online as MainActivity leaves it: the chat socket open
     * and the first fetch of new messages done (ChatFrag's start makes the app ready for them).
     */
    public void waitOnline() {
        TestApp.waitFor(() -> TestApp.server().socketOpen(id) && ShadowLog.getLogsForTag("234234").stream()
                .anyMatch(l -> l.msg.startsWith("loadNetChatUpdate=")));
    }

    /** Makes this user the phone's logged-in account again. */
    public void usePhone() {
        AppContext.TOKEN = token;
        SharedPreUtil.getInstance().setToken(token);
        SharedPreUtil.getInstance().setAccountEmail(email);
        SharedPreUtil.getInstance().setAccountUserId(id);
    }

    /**
     * One URLManager call made by this user from another phone: the request goes out with this
     * user's token, and the phone's own requests keep theirs.
     */
    public String call(Consumer<ModelBackInter> request) {
        return TestApp.call(cb -> {
            String phoneToken = AppContext.TOKEN;
            AppContext.TOKEN = token;
            try {
                request.accept(cb);
            } finally {
                AppContext.TOKEN = phoneToken;
            }
        });
    }

    public int throwBottle(String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("content", content);
        return status(call(cb -> URLManager.getInstance().loadNetThrowBottle(gson(body), cb))).getCode();
    }

    public int throwTreeHoleBottle(String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("content", content);
        body.put("openLocation", 0);
        return status(call(cb -> URLManager.getInstance().loadNetThrowBottleHole(gson(body), cb))).getCode();
    }

    /** Fishes until the bottle with this content comes up (other tests' bottles may float too). */
    public UpBottleMain pickUp(String content) {
        for (int i = 0; i < 200; i++) {
            String json = call(cb -> URLManager.getInstance().loadNetUpBottle(null, cb));
            UpBottleMain bottle = (UpBottleMain) app().fromJson(json, UpBottleMain.class);
            if (bottle == null || bottle.getCode() != 1) {
                break;
            }
            if (content.equals(bottle.getData().getContent())) {
                return bottle;
            }
        }
        throw new AssertionError("bottle not found: " + content);
    }

    /** Replies to a picked-up bottle as UpBottleChatDialog does; returns the new chat's id. */
    public int reply(UpBottleMain bottle, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("firstUserId", bottle.getData().getUserId());
        params.put("firstContent", bottle.getData().getContent());
        params.put("secondContent", text);
        params.put("bottleId", bottle.getData().getBoId());
        StatusMain status = status(call(cb -> URLManager.getInstance().loadNetBuildChat(gson(params), cb)));
        assertEquals(1, status.getCode());
        return status.getData();
    }

    /** Sends a text in the chat as ChatDetailActivity does; returns the reply's code. */
    public int send(int chatId, String text) {
        Map<String, Object> body = new HashMap<>();
        body.put("chatId", chatId + "");
        body.put("type", 0);
        body.put("content", text);
        return status(call(cb -> URLManager.getInstance().loadNetChatSend(gson(body), cb))).getCode();
    }

    public static StatusMain status(String json) {
        return (StatusMain) app().fromJson(json, StatusMain.class);
    }

    private static String gson(Object o) {
        return app().gson.toJson(o);
    }

    private static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper on for a while (popups block a second one for 100 ms). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The text of a view in a list row as the user sees it, "" when the row has none showing. */
    public static String rowText(RecyclerView list, int position, int viewId) {
        idle(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            idle(20);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        TextView text = holder.itemView.findViewById(viewId);
        return text == null || text.getVisibility() != View.VISIBLE ? "" : text.getText().toString();
    }

    /** The chat tab's session list. */
    public static RecyclerView chatList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFrag) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no chat tab");
    }

    /** Opens the chat of a session row as a tap does. */
    public static ActivityController<ChatDetailActivity> openChat(MainActivity main, int position) {
        rowText(chatList(main), position, R.id.nameText);
        chatList(main).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ChatDetailActivity.class, open).setup();
    }

    /** Whether a chat row shows on the right (the right-hand row layout holds the `linear` view). */
    public static boolean onRight(RecyclerView list, int position) {
        rowText(list, position, R.id.contentText);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear) != null;
    }
}
