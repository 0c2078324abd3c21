/*
 * Lists mutual follows, with pull-to-refresh and paging driven by scrolling. Page 1 is fetched on
 * open and on every pull. The adapter callback asks for the next page once the row two places from
 * the end is bound. curPage and loadingMore are read and written by the request method, its two
 * callbacks and that trigger: only one load-more runs at a time, and an empty or failed one rolls
 * the page number back.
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

public class MutualFollowingListActivity extends BaseActivity {

    private MsgAttNewListActivityBinding binding;//页面绑定，跟xml中的id对应
    /**
     * Shared with the adapter; the scroll trigger compares the bound position with this list's
     * size.
     */
    private final ArrayList<DataMyAtt> tempList = new ArrayList<>();
    private MyAttListRecycleAdapter adapter;

    private int curPage = 1;
    /**
     * Set when a load-more request is sent and cleared when its reply or error comes back, so the
     * trigger cannot fire a duplicate request.
     */
    private boolean loadingMore = false;

    private RotateAnimation rotate;//刷新动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MsgAttNewListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("互关");

        binding.recyclerView.setClipToPadding(false);//允许内容绘制到内边距区域
        binding.recyclerView.setPadding(0, JUtils.dip2px(10f), 0, 0);
        adapter = new MyAttListRecycleAdapter(this, appContext, tempList, adapterInter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        netMutualFollowList(0);


    }

    public void initEvent() {
        binding.barBack.setOnClickListener(view -> finish());
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshImageAnim(1);
                netMutualFollowList(0);
            }
        });
    }

    public void netMutualFollowList(int flag) {// flag 0 刷新    1 上拉加载更多
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
            loadingMore = true;
        }

        // Kept so the callbacks can detect a refresh that reset curPage to 1 while this request
        // was pending; the rollback is skipped then.
        final int requestedPage = curPage;
        URLManager.getInstance().loadNetFansFollowList(curPage, new ModelBackInter() {
            @Override
            public void success(String str) {
                Log.i("234234", "互关 list=" + str);
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                MyAtt myAtt = appContext.fromJson(str, MyAtt.class);
                if (myAtt == null) {
                    return;
                }
                // A load-more page with no entries leaves the shown list untouched.
                if (myAtt.getData().isEmpty() && flag != 0) {
                    // Example: page 4 is requested and comes back empty, so curPage drops to 3,
                    // and the next trigger retries page 4.
                    if (curPage == requestedPage) {
                        curPage--;
                    }
                    return;
                }
                adapter.reloadListView(flag, myAtt.getData());
            }

            @Override
            public void error(String error) {
                // Only a load-more error frees the trigger and returns its page number; a failed
                // refresh keeps curPage at 1.
                if (flag == 1) {
                    loadingMore = false;
                    if (curPage == requestedPage) {
                        curPage--;
                    }
                }
                closeRefresh();
            }
        });
    }

    public void closeRefresh() {
        // Called from both callbacks, so refresh and load-more are ended together, whichever one
        // was running.
        refreshImageAnim(0);//自定义刷新头动画
        binding.smartRefreshLayout.finishRefresh(true);//传入false表示刷新失败
        binding.smartRefreshLayout.finishLoadMore(true);//传入false表示加载失败
    }

    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Ignores the first three rows and fires exactly at size minus 2: with 15 rows,
            // binding position 13 loads the next page.
            if (position > 2) {
                if (position == (tempList.size() - 2) && !loadingMore) {
                    netMutualFollowList(1);
                }
            }
        }
    };


    // type：0停止   1加载
    public void refreshImageAnim(int type) {
        if (type == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            if (rotate == null) {
                // Created on first use and reused afterwards: a full turn about the view's centre
                // every 1000 ms, linear, repeating forever (-1).
                rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1000);
                rotate.setRepeatCount(-1);
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // Restoring the arrow waits 300 ms, so even a quick reply keeps the spinner on screen
            // for that long.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    binding.refreshImage.clearAnimation();
                    binding.refreshImage.setVisibility(View.GONE);
                    binding.refreshArrowImage.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }


}
