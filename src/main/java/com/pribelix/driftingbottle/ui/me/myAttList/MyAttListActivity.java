/*
 * Shows the user's follow list in a RecyclerView and pages through it from the server.
 * netAttentionList fetches one page: a refresh (flag 0) resets to page 1 and the adapter replaces
 * the rows, while a load-more (any other flag) bumps curPage and appends. Load-more is started
 * from the adapter's bind callback as rows near the end are bound, and loadingMore limits it to
 * one request at a time. tempList is the same list object the adapter holds, so the activity reads
 * the adapter's current rows through it. Every reply or error ends in closeRefresh, which stops
 * the pull indicator and the spinning icon.
 */
package com.pribelix.driftingbottle.ui.me.myAttList;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.me.DataMyAtt;
import com.pribelix.driftingbottle.been.me.MyAtt;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MsgAttNewListActivityBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyAttListActivity extends BaseActivity {
    private MsgAttNewListActivityBinding binding;
    private MyAttListRecycleAdapter adapter;
    /**
     * Handed to the adapter, which clears and fills it in place; this activity never replaces it.
     */
    private final ArrayList<DataMyAtt> tempList = new ArrayList<>();
    /**
     * Page most recently requested; moved back by one when a load-more fails or comes back empty.
     */
    private int curPage = 1;
    /**
     * True from the start of a load-more request until its reply or error arrives, so bind
     * callbacks in between start no second request.
     */
    private boolean loadingMore = false;

    /**
     * Built on the first pull-to-refresh and reused after that.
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

    /**
     * 初始化数据
     */
    public void initData() {
        binding.barTitle.setText("我的关注");
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setPadding(0, JUtils.dip2px(10), 0, 0);

        adapter = new MyAttListRecycleAdapter(this, appContext, tempList, adapterInter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        //进来的时候，主动刷新一次网络
        netAttentionList(0);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        binding.barBack.setOnClickListener(view -> {
            finish();
        });
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshImageAnim(1);
                netAttentionList(0);
            }
        });
    }

    /**
     * 列表动态的监听
     */
    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            //滑动到底部的时候的处理
            if (position > 2 && position == tempList.size() - 2 && !loadingMore) {      //更早执行
                netAttentionList(1);
            }
        }
    };


    /**
     * 获取网络关注列表
     *
     * @param flag 0刷新，其他加载更多
     */
    public void netAttentionList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
            loadingMore = true;
        }
        // Captured so a late reply moves curPage back only if nothing has changed it since.
        // Example: page 3 is requested, then a refresh sets curPage to 1; when page 3 then fails,
        // curPage is 1 rather than 3, so it stays 1.
        final int page = curPage;
        URLManager.getInstance().loadNetAttentionList(curPage, new ModelBackInter() {
            public void success(String serverBack) {
                Log.i("234234", "loadNetAttentionList = " + serverBack);
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                MyAtt myAtt = appContext.fromJson(serverBack, MyAtt.class);

                // A null parse or an empty load-more page leaves the list as it is.
                if (myAtt != null && (flag == 0 || !myAtt.getData().isEmpty())) {
                    // A refresh whose reply parses replaces the rows even when the page is empty,
                    // which leaves the list empty.
                    adapter.reloadListView(flag, myAtt.getData());
                } else if (flag != 0 && curPage == page) {
                    curPage = page - 1;
                }
            }

            public void error(String failBack) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                    if (curPage == page) {
                        curPage = page - 1;
                    }
                }
            }
        });
    }

    /**
     * 关闭刷新的进度条
     */
    public void closeRefresh() {
        refreshImageAnim(0);
        binding.smartRefreshLayout.finishRefresh(true);//刷新成功（可以传入  true 或者 false）
        binding.smartRefreshLayout.finishLoadMore(true);//加载更多成功（可以传入  true 或者 false）
    }

    /**
     * 刷新图标的旋转动画
     *
     * @param type 0取消，1刷新
     */
    public void refreshImageAnim(int type) {
        // Type 1 swaps the arrow for the spinning icon; any other type schedules the swap back.
        if (type == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            if (rotate == null) {
                rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                rotate.setDuration(1000);//设置动画持续周期
                // A repeat count of -1 repeats without end, so the icon keeps turning, one turn
                // per second, until the other branch clears the animation.
                rotate.setRepeatCount(-1);//设置重复次数
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // The swap back happens 300 ms after the call, so after a fast reply the spinner still
            // shows for that long.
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
