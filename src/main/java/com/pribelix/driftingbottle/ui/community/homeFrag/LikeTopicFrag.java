/*
 * Shows the followed-topics list, loaded through loadNetTopicAttention, with pull-to-refresh and
 * paged loading. initData builds the adapter over tempList, wires the refresh listener and
 * requests page 1. The adapter reports bound positions through adapterInter, which asks for the
 * next page near the end of the list. loadNetTopicHot moves curPage before sending and steps it
 * back when a load-more brings nothing, and isLoadingMore keeps a second load-more from starting.
 * Type 14 EventBus events pass one row to reloadUpdateItem; the fragment is registered from
 * onCreateView until onDestroy.
 */
package com.pribelix.driftingbottle.ui.community.homeFrag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.been.topic.list.TopicListMain;
import com.pribelix.driftingbottle.databinding.TopicLikeBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeTopicFrag extends Fragment {
    private TopicLikeBinding binding;
    protected Activity mActivity;
    private AppContext appContext;
    private TopicComRecycleListAdapter adapter;

    /**
     * The list given to the adapter; adapterInter reads its size to decide when to page.
     */
    private final ArrayList<TopicListData> tempList = new ArrayList<>();
    private RotateAnimation rotate;
    /**
     * Page last requested. It moves up before a load-more is sent and moves back when that load
     * fails or returns nothing.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight.
     */
    private boolean isLoadingMore = false;

    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            //滑到倒数第二项时加载下一页
            if (position > 2) {
                // The guard lives here, not in loadNetTopicHot, so a refresh always runs. Example:
                // with 20 rows, position 18 asks for the next page unless one is pending; lists of
                // 4 rows or fewer never page.
                if (position == (tempList.size() - 2) && !isLoadingMore) {
                    loadNetTopicHot(1);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) requireActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TopicLikeBinding.inflate(inflater, container, false);
        // The check stops a second register when the view is recreated; EventBus throws on a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();

        return binding.getRoot();
    }


    public void initData() {
        adapter = new TopicComRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "帖子关注");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // The refresh listener is wired here, which leaves initEvent empty.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner starts before the request; closeRefresh stops it in either callback.
                refreshImageAnim(1);
                loadNetTopicHot(0);
            }
        });
        // First load with flag 0, which requests page 1.
        loadNetTopicHot(0);
    }

    public void initEvent() {

    }

    public void refreshImageAnim(int flag) {
        // Flag 1 shows the rotating image and hides the arrow. Any other value restores them 300
        // ms later.
        if (flag == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            if (rotate == null) {
                // One full turn per second about the view's centre, repeating until
                // clearAnimation.
                rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // The delay keeps the spinner visible briefly after a fast reply.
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


    public void loadNetTopicHot(int page) {
        // Flag 0 resets to page 1. Any other flag moves to the next page before sending. Example:
        // with curPage 2, flag 1 sends page 3.
        if (page == 0) {
            curPage = 1;
        } else {
            curPage++;
            // Only a load-more sets the flag, and only a load-more's callbacks clear it.
            isLoadingMore = true;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", curPage);
        map.put("size", "20");
        URLManager.getInstance().loadNetTopicAttention(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                // Every reply closes the refresh UI, including replies that bring no rows.
                closeRefresh();
                if (page != 0) {
                    isLoadingMore = false;
                }
                TopicListMain main = appContext.fromJson(data, TopicListMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot == null");
                } else {
                    // The list only changes for code 1 with data. Other outcomes are just
                    // reported.
                    if (main.getCode() == 1) {
                        if (main.getData() != null && !main.getData().isEmpty()) {
                            adapter.reloadListView(page, main.getData());
                            // Returns so the step-back below is skipped once rows have arrived.
                            return;
                        } else {
                            appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot 的 data.getData() 无数据");
                        }
                    } else {
                        appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot 的code=" + main.getCode() + " mag=" + main.getMsg());
                    }
                }
                // A load-more that brings nothing steps curPage back.
                if (page != 0) {
                    // Example: an empty load-more for page 3 puts curPage back to 2, so the next
                    // load-more asks for 3 again. Math.max keeps it at least 1.
                    curPage = Math.max(1, curPage - 1);
                }
            }

            @Override
            public void error(String e) {
                closeRefresh();
                if (page != 0) {
                    isLoadingMore = false;
                    // Same step-back as an empty reply. A failed refresh leaves curPage at 1.
                    curPage = Math.max(1, curPage - 1);
                }
            }
        });
    }

    /**
     * Finishes both the refresh and the load-more states as successful and schedules the spinner
     * reset.
     */
    public void closeRefresh() {
        refreshImageAnim(0);
        binding.smartRefreshLayout.finishRefresh(true);
        binding.smartRefreshLayout.finishLoadMore(true);
    }

    //*******************************************自定义事件处理开始******************************************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only type 14 is handled; other types are ignored.
        switch (event.getType()) {
            //更新列表项
            case 14: {
                // getData must be non-null because toString is called on it. The parsed row goes
                // to reloadUpdateItem.
                String str = event.getData().toString();
                TopicListData data = appContext.fromJson(str, TopicListData.class);
                adapter.reloadUpdateItem(data);
                break;
            }
        }
    }

    //********************************************自定义事件处理结束*****************************************************************************************************************

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
