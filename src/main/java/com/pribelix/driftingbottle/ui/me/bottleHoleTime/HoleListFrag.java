/*
 * Fragment listing the user's tree-hole bottles page by page. onCreateView inflates the layout,
 * builds BottleHoleRecycleAdapter2 over tempList and requests page 1. Pull-to-refresh reloads page
 * 1 with a spinning image, and load-more fetches the next page. Each response goes to the
 * adapter's reloadListView, which edits tempList itself, so tempList mirrors what the list shows.
 * curPage tracks the last page asked for and is stepped back when a load-more fails.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.me.holeList.HoleData;
import com.pribelix.driftingbottle.been.me.holeList.HoleListMain;
import com.pribelix.driftingbottle.databinding.BottleHoleListBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HoleListFrag extends Fragment {

    private BottleHoleListBinding binding;
    private AppContext appContext;
    protected Activity mActivity;

    private BottleHoleRecycleAdapter2 adapter;
    private ArrayList<HoleData> tempList = new ArrayList<>();
    /**
     * 1-based number of the last page requested.
     */
    private int curPage = 1;
    private RotateAnimation rotate;

    // 滑到倒数第二条时加载下一页
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 2 && position == tempList.size() - 2) {
                loadNetGetBottleHoleList(1);
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity for building the adapter and the layout manager.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application is cast to AppContext for its Gson instance and JSON parsing.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = BottleHoleListBinding.inflate(inflater, container, false);

        // initData and initEvent run after the binding exists and before the root is returned,
        // because both reach views through it.
        initData();
        initEvent();

        return binding.getRoot();
    }

    public void initData() {
        // A 10 dp top padding with clipping off lets rows scroll through the padding area.
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.setPadding(0, JUtils.dip2px(10), 0, 0);

        adapter = new BottleHoleRecycleAdapter2(mActivity,tempList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);

        loadNetGetBottleHoleList(0);

    }

    public void initEvent() {
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshImageAnim(1);
                loadNetGetBottleHoleList(0);
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNetGetBottleHoleList(1);
            }
        });
    }

    public void refreshImageAnim(int start) {
        if (start == 1) {
            binding.refreshImage.setVisibility(View.VISIBLE);
            binding.refreshArrowImage.setVisibility(View.GONE);
            if (rotate == null) {
                // Built once and reused: one full turn about its centre every 1000 ms, at linear
                // speed, repeated endlessly.
                rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                rotate.setDuration(1000);//设置动画持续周期
                rotate.setRepeatCount(-1);//设置重复次数
            }
            binding.refreshImage.setAnimation(rotate);
            binding.refreshImage.requestLayout();

        } else {
            // Any other value stops the spinner after 300 ms and brings back the arrow image.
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

    // 加载树洞瓶列表
    public void loadNetGetBottleHoleList(int startId) {
        // startId 0 restarts from page 1; any other value asks for the page after curPage.
        if (startId == 0)
            curPage = 1;
        else curPage++;

        HashMap hashMap = new HashMap();
        hashMap.put("page", curPage);
        // The request body is JSON of page and size, with page as a number and size 20 as a
        // string.
        hashMap.put("size", "20");
        URLManager.getInstance().loadNetGetBottleHoleList(appContext.gson.toJson(hashMap), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "树洞瓶=" + data);
                // Both refresh indicators are closed before the reply is checked, so they stop
                // even when the reply is rejected.
                closeRefresh();
                HoleListMain main = appContext.fromJson(data, HoleListMain.class);
                if (main == null || main.getCode() != 1) {
                    // A missing reply or a code other than 1 undoes the page step of a load-more,
                    // so the next attempt asks for the same page again.
                    if (startId != 0) curPage--;
                    return;
                }

                adapter.reloadListView(startId, main.getData());
            }

            @Override
            public void error(String str) {
                if (startId != 0) curPage--;
                closeRefresh();
            }
        });
    }

    public void closeRefresh() {
        refreshImageAnim(0);
        if (binding.smartRefreshLayout != null) {
            // Both finishes are called because this path does not track which gesture started the
            // load.
            binding.smartRefreshLayout.finishRefresh(true);
            binding.smartRefreshLayout.finishLoadMore(true);
        }
    }

}
