/*
 * Shows the community screen: a ViewPager with three topic-list pages under a header of three tab
 * labels and a create-topic button. onCreateView inflates the binding, then runs initData to build
 * the pages and select page 1, then initEvent to wire the header clicks. Tab clicks and swipes
 * both end in the pager: clicks call setCurrentItem, and the page-change listener calls selectTab
 * to move the underline. The create button needs a passing loginCheck and a positive
 * remaining-topic counter in SharedPreUtil before it opens TopicCreateActivity.
 */
package com.pribelix.driftingbottle.ui.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.databinding.MainCommunityFragBinding;
import com.pribelix.driftingbottle.ui.adapter.ViewpageAdapter;
import com.pribelix.driftingbottle.ui.community.homeFrag.HotTopicFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.LikeTopicFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.NewTopicFrag;
import com.pribelix.driftingbottle.ui.community.topicCreate.TopicCreateActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class CommunityFrag extends Fragment {
    private MainCommunityFragBinding binding;
    /**
     * Set in onAttach from the attaching context; onViewClicked passes it to loginCheck and
     * startActivity.
     */
    protected Activity mActivity;
    private AppContext appContext;
    /**
     * Pages by pager position. Positions 0, 1 and 2 match attText, tjText and newText in
     * onViewClicked and selectTab.
     */
    private ArrayList<Fragment> fragList = new ArrayList<>();
    /**
     * Filled in initData with one label per page, in the same order as fragList.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppContext, or this cast throws.
        appContext = (AppContext) requireActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = MainCommunityFragBinding.inflate(inflater, container, false);
        initData();
        initEvent();
        return binding.getRoot();
    }

    public void initData() {
        // Sizes the statusText view to the status-bar height reported by JUtils.
        binding.statusText.getLayoutParams().height = JUtils.getStatusBarHeight();

        // Cleared because onCreateView can run again on the same fragment when its view is
        // recreated, and a second pass would otherwise append three more pages.
        fragList.clear();
        fragList.add(new LikeTopicFrag());
        fragList.add(new HotTopicFrag());
        fragList.add(new NewTopicFrag());
        // The cast requires the host to be an AppCompatActivity. BEHAVIOR_SET_USER_VISIBLE_HINT
        // keeps the setUserVisibleHint callbacks on the pages.
        ViewpageAdapter adapter = new ViewpageAdapter(((AppCompatActivity) requireContext()).getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, fragList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(1);

        titleList.clear();
        titleList.add("关注");
        titleList.add("推荐");
        titleList.add("最新");
        // Registered before setCurrentItem(1). The pager starts at 0, so moving to 1 fires
        // onPageSelected and the middle underline shows from the start.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(1);
        // A limit of 2 keeps all three pages alive: from any position the other two are at most
        // two steps away.
        binding.viewPager.setOffscreenPageLimit(2);
    }

    public void initEvent() {
        binding.createTopicText.setOnClickListener(this::onViewClicked);
        binding.attText.setOnClickListener(this::onViewClicked);
        binding.tjText.setOnClickListener(this::onViewClicked);
        binding.newText.setOnClickListener(this::onViewClicked);
    }

    /**
     * One handler for the four header views, chosen by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.attText) {
            binding.viewPager.setCurrentItem(0);
        } else if (id == R.id.tjText) {
            binding.viewPager.setCurrentItem(1);
        } else if (id == R.id.newText) {
            binding.viewPager.setCurrentItem(2);
        } else if (id == R.id.createTopicText) {
            // When loginCheck returns false, nothing else in this branch runs.
            if (appContext.loginCheck(mActivity)) {
                appContext.initCount();
                int topicNum = SharedPreUtil.getInstance().getTopicNum();
                // Zero or less blocks creation with a toast. Example: a stored 1 passes and is
                // written back as 0, so the next tap stops here.
                if (topicNum <= 0) {
                    JUtils.Toast("已经超过今天发帖最大数量啦");
                    return;
                }
                // Decremented before the activity starts, so leaving TopicCreateActivity without
                // posting still uses up one.
                SharedPreUtil.getInstance().setTopicNum(topicNum - 1);
                appContext.startActivity(TopicCreateActivity.class, mActivity, 1, new String[0]);
            }
        }
    }

    /**
     * Shows exactly one underline for positions 0 to 2. Any other position leaves all three as
     * they were.
     */
    public void selectTab(int pos) {
        switch (pos) {
            case 0:
                binding.attTextLine.setVisibility(View.VISIBLE);
                binding.tjTextLine.setVisibility(View.INVISIBLE);
                binding.newTextLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                binding.attTextLine.setVisibility(View.INVISIBLE);
                binding.tjTextLine.setVisibility(View.VISIBLE);
                binding.newTextLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.attTextLine.setVisibility(View.INVISIBLE);
                binding.tjTextLine.setVisibility(View.INVISIBLE);
                binding.newTextLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}
