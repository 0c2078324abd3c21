/*
 * Shows the new-follower list with pull-to-refresh and automatic paging. onCreate builds the view,
 * then initData binds the adapter to tempList and loads page 1, and initEvent wires up the back
 * button and the refresh gesture. The adapter reports each bound position through adapterInter,
 * which requests the next page near the end of the list. netFansList moves curPage and
 * loadMoreSize and passes results to the adapter. closeRefresh stops the spinner and the refresh
 * layout after every reply or error.
 */
package com.pribelix.driftingbottle.ui.message.attMsg;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.message.AttNewList;
import com.pribelix.driftingbottle.been.message.DataAttNewList;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MsgAttNewListActivityBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的粉丝（新粉丝），下拉刷新，接近列表底部时加载下一页
 */
public class AttMsgActivity extends BaseActivity {
    private MsgAttNewListActivityBinding binding;
    private AttMsgRecycleAdapter adapter;
    /**
     * The adapter holds this same list, so tempList.size() is its row count.
     */
    private final ArrayList<DataAttNewList> tempList = new ArrayList<>();
    /**
     * Starts at 1 and is reset to 1 by each refresh. It is incremented before each next-page
     * request is sent.
     */
    private int curPage = 1;
    /**
     * Row count when the last next-page request was made, so one list size requests one page.
     */
    private int loadMoreSize = -1;

    /**
     * Built on the first refresh and reused by later ones.
     */
    private RotateAnimation rotate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MsgAttNewListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        //标题由打开的页面传入（key0）
        binding.barTitle.setText(getIntent().getStringExtra("key0"));
        // With clipToPadding off, the 10 dp top padding scrolls away with the rows instead of
        // leaving a fixed band.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setPadding(0, JUtils.dip2px(10f), 0, 0);

        adapter = new AttMsgRecycleAdapter(this, appContext, tempList, adapterInter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The first load takes the refresh path, so curPage starts at 1 and loadMoreSize is
        // cleared.
        netFansList(0);
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(view -> finish());
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts the custom spinner; netFansList's reply or error later stops it through
                // closeRefresh.
                refreshImageAnim(1);
                netFansList(0);
            }
        });
    }

    /**
     * The adapter calls this with each bound position; in this class it is the only place that
     * requests further pages.
     */
    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            //滑动到倒数第二条时加载下一页
            if (position > 2 && position == tempList.size() - 2 && tempList.size() != loadMoreSize) {
                // Example: with 20 rows, binding position 18 records 20 and asks for the next
                // page. Binding 18 again finds the size still at 20 and does nothing until the
                // list grows. position > 2 means lists of 4 rows or fewer never trigger paging.
                loadMoreSize = tempList.size();
                netFansList(1);
            }
        }
    };

    /**
     * 获取粉丝列表
     *
     * @param flag 0刷新，其他加载更多
     */
    public void netFansList(final int flag) {
        // Clearing loadMoreSize lets the next near-end bind request page 2 again, even at a list
        // size seen before.
        if (flag == 0) {
            curPage = 1;
            loadMoreSize = -1;
        } else {
            curPage++;
        }
        URLManager.getInstance().loadNetFansList(curPage, new ModelBackInter() {
            @Override
            public void success(String serverBack) {
                Log.i("234234", "粉丝 list=" + serverBack);
                // Both the spinner and the refresh layout stop before parsing, so they stop even
                // when the reply is unusable.
                closeRefresh();
                AttNewList attNewList = appContext.fromJson(serverBack, AttNewList.class);
                // A null parse leaves the list as it is; an empty first page empties it.
                if (attNewList != null && attNewList.getData() != null) {
                    // If a next-page reply adds no rows, the size still equals loadMoreSize, so no
                    // further page is requested until a refresh.
                    adapter.reloadListView(flag, attNewList.getData());
                }
                //粉丝已看过，消息页刷新未读数
                if (attNewList != null && flag == 0) {
                    // The event carries only the type and no payload; next pages and unparsed
                    // replies post nothing.
                    EventBus.getDefault().post(new MessageEvent<>(110));
                }
            }

            @Override
            public void error(String failBack) {
                // The list is left unchanged. Because loadMoreSize still equals the row count, the
                // page is not requested again until a refresh resets it.
                closeRefresh();
            }
        });
    }

    public void closeRefresh() {
        refreshImageAnim(0);
        // Both finish calls run after every request, whether it was a refresh or a next page.
        binding.smartRefreshLayout.finishRefresh(true);
        binding.smartRefreshLayout.finishLoadMore(true);
    }

    /**
     * 刷新图标的旋转动画
     *
     * @param type 0取消，1刷新
     */
    public void refreshImageAnim(int type) {
        // 1 swaps the arrow for the spinning image; any other value restores the arrow after a
        // delay.
        if (type == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            // One full turn per second at constant speed around the view's centre, repeating until
            // cleared.
            if (rotate == null) {
                rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // The spinner stays 300 ms after the request ends, so a fast reply still shows a spin.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing the animation before hiding the view stops the endless rotation
                    // rather than leaving it attached to a hidden view.
                    binding.refreshImage.clearAnimation();
                    binding.refreshImage.setVisibility(View.GONE);
                    binding.refreshArrowImage.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }
}
