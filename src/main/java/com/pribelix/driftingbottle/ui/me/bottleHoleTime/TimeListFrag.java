/*
 * Shows a paged list of time-bottle entries fetched from the server, with pull-to-refresh and
 * load-more. initData builds the adapter over the shared tempList and requests the first page. The
 * refresh listener, the load-more listener and the adapter's position callback all call
 * loadNetGetBottleTimeList, which tracks curPage. Every response, success or error, goes through
 * closeRefresh, which stops both refresh indicators and resets the header icon. Views come from
 * the binding created in onCreateView, and initData runs only after that binding exists.
 */
package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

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
import com.pribelix.driftingbottle.been.me.bottleTimeList.TimeData;
import com.pribelix.driftingbottle.been.me.bottleTimeList.TimeListMain;
import com.pribelix.driftingbottle.databinding.BottleHoleListBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class TimeListFrag extends Fragment {

    private AppContext appContext;
    private BottleHoleListBinding binding;
    private BottleTimeRecycleAdapter adapter;
    private RotateAnimation rotate;
    /**
     * List handed to the adapter; setPosition compares positions against its size to decide when
     * to fetch the next page early.
     */
    private ArrayList<TimeData> tempList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. It is reset to 1 on refresh, advanced
     * before each next-page request and stepped back when that request fails.
     */
    private int curPage=1;

    protected Activity mActivity;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept as the context for the adapter and the layout manager.
        mActivity=(Activity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to AppContext; its gson and fromJson encode requests and
        // decode responses.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottleHoleListBinding.inflate(inflater, container, false);
        initData();
        initEvent();
        return binding.getRoot();
    }

    public void initData() {
        // A 10dp top padding with clipping off lets the first row start below the gap but still
        // scroll up through it.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setPadding(0, JUtils.dip2px(10f), 0, 0);

        adapter = new BottleTimeRecycleAdapter(mActivity,appContext,tempList,adapterInter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // Flag 0 means a fresh first-page load.
        loadNetGetBottleTimeList(0);
    }

    public void initEvent() {
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts the spinning header icon; closeRefresh stops it when the request returns.
                refreshImageAnim(1);
                loadNetGetBottleTimeList(0);
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNetGetBottleTimeList(1);
            }
        });
    }

    /**
     * 列表刷新时头部图标的状态变化
     */
    public void refreshImageAnim(int index) {
        // An index of 1 starts the spinner; any other value restores the arrow after a 300 ms
        // delay.
        if (index == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            // Created once and reused: a full turn about the image centre every second, repeating
            // until it is cleared.
            if (rotate == null) {
                rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(1000);
                rotate.setRepeatCount(Animation.INFINITE);
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();
        } else {
            // The delay keeps the spinner on screen briefly even when the response comes back at
            // once.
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
     * 列表刷新回调
     */

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Fetches the next page when the second-to-last row is bound. For example, with 20
            // rows, position 18 triggers it. The position > 2 check keeps lists of four rows or
            // fewer from ever triggering it.
            if (position > 2 && position == tempList.size() - 2) {
                loadNetGetBottleTimeList(1);
            }
        }
    };
    /**
     * 获取时光瓶列表
     */
    public void loadNetGetBottleTimeList(int flag1) {
        // Flag 0 resets to page 1; any other flag requests the page after curPage.
        if (flag1==0){
            curPage=1;
        }else {
            curPage=curPage+1;
        }

        HashMap map = new HashMap();
        map.put("page", curPage);
        // The page is sent as a number but the size as the string "20".
        map.put("size", "20");
        // These copies are captured by the callback, because curPage may change before the
        // response arrives.
        final int flag=flag1;
        final int page=curPage;
        URLManager.getInstance().loadNetGetBottleTimeList(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "时光瓶=" + data);
                closeRefresh();
                TimeListMain main = appContext.fromJson(data, TimeListMain.class);
                // Only code 1 counts as success; any other response is handled like a network
                // error.
                if (main != null && main.getCode() == 1) {
                    adapter.reloadListView(flag, main.getData());
                } else if (flag != 0 && curPage == page) {
                    curPage = page - 1;
                }
            }

            @Override
            public void error(String data) {
                closeRefresh();
                if (flag != 0 && curPage == page) {
                    curPage = page - 1;
                }
            }
        });
    }

    public void closeRefresh() {
        // Both indicators are finished, whichever one started the request.
        refreshImageAnim(0);
        if (binding.smartRefreshLayout != null) {
            binding.smartRefreshLayout.finishRefresh(true);
            binding.smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter release its own resources when the fragment is destroyed.
        adapter.adapterDestroy();
    }

}
