/*
 * Shows a paged list of topic messages with pull-to-refresh and automatic loading of the next
 * page. initData builds the adapter over tempList, which the adapter keeps and changes in place,
 * and then fetches page 1. netTopicMsg fetches a page through URLManager and hands the result to
 * the adapter's reloadListView. The next page is requested from the adapter's binding callback
 * when a row near the end is bound. A pull-to-refresh clears the unread count and reloads page 1,
 * and closeRefresh stops the refresh-layout states and the spinning icon after each response.
 */
package com.pribelix.driftingbottle.ui.message.topicMsg;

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
import com.pribelix.driftingbottle.been.message.DataTopicNewList;
import com.pribelix.driftingbottle.been.message.TopicNewList;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MsgTopicMsgListActivityBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 帖子消息
 */
public class TopicMsgActivity extends BaseActivity {

    private MsgTopicMsgListActivityBinding binding;

    /**
     * The same list object the adapter holds and fills, so its size here matches the adapter's
     * item count.
     */
    private final ArrayList<DataTopicNewList> tempList = new ArrayList<>();
    /**
     * The last page loaded successfully. It changes only on success, so a failed next-page request
     * retries the same page number.
     */
    private int curPage = 1;
    /**
     * Stops next-page requests from overlapping. It is set before the request and cleared in both
     * success and error.
     */
    private boolean loadingMore;
    private TopicMsgRecycleAdapter adapter;
    private RotateAnimation rotate;
    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Fires when the second-to-last row is bound, for example at position 18 with 20 rows.
            // The position > 2 test means a list of four rows or fewer never asks for more; a list
            // of five first triggers at position 3.
            if (position > 2 && position == tempList.size() - 2) {
                netTopicMsg(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MsgTopicMsgListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        // The extra carries the unread count as text. An empty or missing value leaves it at 0,
        // and a non-numeric one makes parseInt throw NumberFormatException.
        String msg = getIntent().getStringExtra("key0");
        int dCount = 0;
        if (!StringUtils.isEmpty(msg)) {
            dCount = Integer.parseInt(msg);
        }

        binding.barTitle.setText("全部消息");

        // Top padding with clipping turned off leaves a 10dp gap above the first row, and the gap
        // scrolls away with the content.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setPadding(0, JUtils.dip2px(10f), 0, 0);
        adapter = new TopicMsgRecycleAdapter(this, appContext, tempList, dCount, adapterInter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        netTopicMsg(0);
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(v -> finish());

        //下拉刷新
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The unread markers are cleared before the reload so the first rows of the fresh
                // list are not flagged.
                refreshImageAnim(1);
                adapter.setUnReadCount(0);
                netTopicMsg(0);
            }
        });
    }

    //帖子消息
    public void netTopicMsg(int flag) {
        // Flag 0 reloads page 1 and is not guarded, so a refresh can run while a next-page load is
        // still in flight. Any other flag loads curPage + 1, one request at a time.
        if (flag != 0) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
        }
        // The page is captured as final so the callback stores the exact page it asked for. For
        // example, curPage 3 with flag 1 requests page 4 and then stores 4.
        final int page = flag == 0 ? 1 : curPage + 1;
        URLManager.getInstance().loadNetTopicMsg(page, new ModelBackInter() {
            @Override
            public void success(String result) {

                Log.i("234234", "帖子 消息= " + result);

                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                // If the parse returns null or has no data, the list and curPage stay unchanged.
                TopicNewList topicNewList = appContext.fromJson(result, TopicNewList.class);
                if (topicNewList != null && topicNewList.getData() != null) {
                    curPage = page;
                    adapter.reloadListView(flag, topicNewList.getData());
                    if (flag == 0) {
                        // Event code 110 is posted only after a successful page-1 reload.
                        EventBus.getDefault().post(new MessageEvent<>(110));
                    }
                }
            }

            @Override
            public void error(String error) {
                // Both outcomes must stop the refresh indicators and release the guard; otherwise
                // later scrolling would never load again.
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
            }
        });
    }

    //关闭刷新
    public void closeRefresh() {
        refreshImageAnim(0);
        //结束下拉刷新
        binding.smartRefreshLayout.finishRefresh(true);
        //结束加载更多
        binding.smartRefreshLayout.finishLoadMore(true);
    }

    //刷新动画
    public void refreshImageAnim(int flag) {
        if (flag == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            if (rotate == null) {
                // Built once and reused. It turns once about its center every 1000 ms and repeats
                // until cleared.
                rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
            }
            // 添加一个动画
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // The 300 ms delay keeps the spinner visible briefly, even when the response returns
            // at once, before it swaps back to the arrow.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.refreshImage.clearAnimation();
                    binding.refreshImage.setVisibility(View.GONE);
                    binding.refreshArrowImage.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }
}
