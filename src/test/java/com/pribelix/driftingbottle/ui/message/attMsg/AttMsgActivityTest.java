package com.pribelix.driftingbottle.ui.message.attMsg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFrag;
import com.pribelix.driftingbottle.ui.message.MessageFrag;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttMsgActivityTest {

    @Test
    public void aNewFanIsListedAndCanBeFollowedBack() {
        TestApp.launchedBefore();
        String fanId = TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        String fanToken = AppContext.TOKEN;
        String myId = TestApp.signIn("me" + System.nanoTime() + "@qq.com");
        String myToken = AppContext.TOKEN;
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(myId, cb));
        AppContext.TOKEN = myToken;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View frag = messageFrag(main).getView();
        TextView fansCount = frag.findViewById(R.id.attentionUnReadCountText);
        TestApp.waitFor(() -> fansCount.getVisibility() == View.VISIBLE);
        assertEquals("1", fansCount.getText().toString());

        frag.findViewById(R.id.attentionMsgLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AttMsgActivity fans = Robolectric.buildActivity(AttMsgActivity.class, next).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        TextView button = rows.getChildAt(0).findViewById(R.id.btnText);
        assertEquals("互关", button.getText().toString());
        rows.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent profile = shadowOf(fans).getNextStartedActivity();
        assertEquals(OtherUserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(fanId, profile.getStringExtra("key0"));

        button.performClick();
        TestApp.waitFor(() -> "已互关".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.btnText)).getText()));
        assertTrue(TestApp.call(cb -> URLManager.getInstance().loadNetFollowOtherQuery(fanId, cb)).contains("\"data\":\"1\""));
    }

    @Test
    public void aFanWhoLeftIsGoneAfterARefresh() {
        TestApp.launchedBefore();
        TestApp.signIn("fan" + System.nanoTime() + "@qq.com");
        String fanToken = AppContext.TOKEN;
        String myId = TestApp.signIn("me" + System.nanoTime() + "@qq.com");
        String myToken = AppContext.TOKEN;
        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOther(myId, cb));
        AppContext.TOKEN = myToken;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        meFrag(main).getView().findViewById(R.id.myFansLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("粉丝", next.getStringExtra("key0"));
        AttMsgActivity fans = Robolectric.buildActivity(AttMsgActivity.class, next).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        TestApp.waitFor(() -> rows.getChildCount() == 1);

        AppContext.TOKEN = fanToken;
        TestApp.call(cb -> URLManager.getInstance().loadNetFollowOtherCancel(myId, cb));
        AppContext.TOKEN = myToken;
        ((SmartRefreshLayout) fans.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    static MeFrag meFrag(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFrag) {
                return (MeFrag) f;
            }
        }
        throw new AssertionError("no MeFrag in MainActivity");
    }

    static MessageFrag messageFrag(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFrag) {
                return (MessageFrag) f;
            }
        }
        throw new AssertionError("no MessageFrag in MainActivity");
    }
}
