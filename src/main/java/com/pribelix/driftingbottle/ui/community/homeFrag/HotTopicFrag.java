/*
 * Shows the hot topic list in a RecyclerView with pull-to-refresh and paged loading. initData
 * builds the adapter over tempList and requests page 1. Pull-to-refresh starts the spinner and
 * asks for page 1 again, while the adapter reports bound positions through adapterInter, which
 * asks for the next page near the end of the list. loadNetTopicHot posts a JSON body through
 * URLManager and, on a usable reply, gives the flag and the new rows to the adapter; the loading
 * flag and curPage tie these paths together. EventBus events of type 12 call netTopicListZan and
 * type 14 pass one row to reloadUpdateItem.
 */
package com.pribelix.driftingbottle.ui.community.homeFrag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.pribelix.driftingbottle.databinding.TopicHotBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotTopicFrag extends Fragment {
    private TopicHotBinding binding;

    protected Activity mActivity;
    private AppContext appContext;
    private TopicComRecycleListAdapter adapter;

    /**
     * The list given to the adapter. adapterInter reads its size to decide when to page, so it is
     * final and never reassigned.
     */
    private final ArrayList<TopicListData> tempList = new ArrayList<>();
    /**
     * Created on the first spinner start and reused by later refreshes.
     */
    private RotateAnimation rotate;
    /**
     * Last page number loaded, starting at 1.
     */
    private int curPage = 1;
    /**
     * Set for every request and cleared in both callbacks. It only blocks load-more calls, so a
     * refresh can start while another request is in flight.
     */
    private boolean loading = false;

    /**
     * Callback the adapter uses to report each bound position.
     */
    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            //滑到倒数第二项时加载下一页
            if (position > 2) {
                // Fires only at the second-to-last row. Example: with 20 rows, binding position 18
                // asks for the next page. Positions up to 2 never do, so a list of 4 or fewer rows
                // never pages.
                if (position == (tempList.size() - 2)) {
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
        binding = TopicHotBinding.inflate(inflater, container, false);
        // The check stops a second register when the view is recreated on the same instance;
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
        return binding.getRoot();
    }

    public void initData() {
        adapter = new TopicComRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "帖子热门");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // Initial load with flag 0, which requests page 1.
        loadNetTopicHot(0);
    }

    public void initEvent() {
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts the spinner before the request; closeRefresh stops it when either
                // callback runs.
                refreshImageAnim(1);
                loadNetTopicHot(0);
            }
        });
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
            // setAnimation does not start the animation by itself. It begins when the view is next
            // drawn, which this layout request brings about.
            binding.refreshImage.requestLayout();
        } else {
            // The delay keeps the spinner visible briefly after a fast reply. Handler() binds to
            // the calling thread's Looper.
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

    /**
     * Flag 0 requests page 1, and any other value requests the page after curPage. The adapter
     * receives this flag, not the page number.
     */
    public void loadNetTopicHot(int page) {
        // A load-more is dropped while any request is pending. Flag 0 always passes and sets
        // loading again.
        if (page != 0 && loading) {
            return;
        }
        loading = true;
        // Example: with curPage 3, flag 1 requests page 4. Flag 0 requests page 1 whatever curPage
        // holds.
        final int reqPage = page == 0 ? 1 : curPage + 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", reqPage);
        // Page goes in as an integer and size as the string "20"; gson turns both into the request
        // JSON.
        map.put("size", "20");
        URLManager.getInstance().loadNetTopicHot(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                // The flag is cleared and the refresh UI closed before parsing, so every reply
                // ends the spinner even when it carries no rows.
                loading = false;
                closeRefresh();
                TopicListMain main = appContext.fromJson(data, TopicListMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot == null");
                } else {
                    // Only code 1 with a non-empty list changes the adapter. A null body, another
                    // code or an empty page is reported through exceptionUpload and leaves the
                    // list and curPage as they are.
                    if (main.getCode() == 1) {
                        if (main.getData() != null && !main.getData().isEmpty()) {
                            // curPage advances only here, after a page has arrived. Example: with
                            // curPage 2, a request for 3 that fails or comes back empty leaves
                            // curPage at 2, so the next load-more asks for 3 again.
                            curPage = reqPage;
                            adapter.reloadListView(page, main.getData());
                        } else {
                            appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot 的 data.getData() 无数据");
                        }
                    } else {
                        appContext.exceptionUpload(getClass().getName(), "loadNetTopicHot 的code=" + main.getCode() + " mag=" + main.getMsg());
                    }
                }
            }

            @Override
            public void error(String e) {
                // On failure only the flag and the refresh UI are reset; the list and curPage stay
                // as they were.
                loading = false;
                closeRefresh();
            }
        });
    }

    /**
     * Sends topicId and flag through loadNetTopicZan. The reply is only logged, and errors are
     * ignored.
     */
    public void netTopicListZan(String topicId, int flag) {
        URLManager.getInstance().loadNetTopicZan(topicId, flag, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netTopicListZan " + data);
            }

            @Override
            public void error(String e) {

            }
        });
    }

    /**
     * Finishes both the refresh and the load-more states of smartRefreshLayout as successful and
     * schedules the spinner reset.
     */
    public void closeRefresh() {
        refreshImageAnim(0);
        binding.smartRefreshLayout.finishRefresh(true);
        binding.smartRefreshLayout.finishLoadMore(true);
    }

    //*******************************************自定义事件处理开始******************************************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // EventBus delivers this on the main thread. Types other than 12 and 14 are ignored.
        switch (event.getType()) {
            //点赞
            case 12:
                String topicId = event.getFlag();
                String type = event.getFlag1();
                // getFlag1 must hold a decimal integer, or parseInt throws NumberFormatException.
                netTopicListZan(topicId, Integer.parseInt(type));
                break;
            //更新列表项
            case 14: {
                // getData must be non-null because toString is called on it. The string is parsed
                // as JSON into one row for reloadUpdateItem.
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
