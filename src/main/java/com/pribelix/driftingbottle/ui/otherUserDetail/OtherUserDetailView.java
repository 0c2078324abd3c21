/*
 * Shows another user's profile as a view: a header with avatar, nickname, a follow toggle and a
 * private-message button, above a paged list of that user's topics. setParam drives everything. It
 * inflates the layout, initView finds the widgets, initData builds the adapter and header binding
 * and fires the profile, first-page topic and follow-status requests, and initEvent wires
 * listeners that need both. Follow changes are applied to the label and broadcast on EventBus
 * before the server answers, and restoreFollowState reverses them if the call fails. Topic paging
 * is driven by the adapter's position callback and guarded by curPage and isLoadingMore.
 */
package com.pribelix.driftingbottle.ui.otherUserDetail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.send.ChatSend;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.status.StatusMain2;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.been.topic.list.TopicListMain;
import com.pribelix.driftingbottle.been.userInfo.MyUserInfoMain;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.OtherUserDetailHeadViewBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the constructor taking a user id builds the content. With any other constructor, setParam
 * must be called before the view shows anything or handles clicks.
 */
public class OtherUserDetailView extends LinearLayout {

    /**
     * Kept from every constructor because setParam, inflation and the dialogs all use it. initData
     * casts it to Activity, so the view must be created with an Activity context.
     */
    private Context context;
    private  AppContext appContext;
    private String userId;
    private OtherUserDetailHeadViewBinding binding;

    public OtherUserDetailView(Context context) {
        super(context);
        this.context = context;
    }

    public OtherUserDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OtherUserDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public OtherUserDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public OtherUserDetailView(Context context, String userId) {
        super(context);
        this.context = context;
        setParam(userId);
    }

    /**
     * Order matters: initView must find the widgets before initData attaches the adapter and
     * inflates the header binding, and initEvent reads both the binding and smartRefreshLayout.
     * The application context is cast to AppContext here, and every later network callback relies
     * on it.
     */
    public void setParam(String userId) {
        appContext = (AppContext) context.getApplicationContext();

        this.userId = userId;

        // Inflated with no parent and added with MATCH_PARENT in both directions, so the content
        // fills this LinearLayout.
        addView(View.inflate(context, R.layout.other_user_detail_view, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initView();
        initData();
        initEvent();
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TopicOtherUserRecycleListAdapter adapter;
    private ImageView bgImage;
    private ImageView refreshImage;
    private ImageView refreshArrowImage;

    public void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        bgImage = findViewById(R.id.bgImage);
        refreshImage = findViewById(R.id.refreshImage);
        refreshArrowImage = findViewById(R.id.refreshArrowImage);
    }

    /**
     * Handed to the adapter at construction. The paging check in adapterInter measures its size to
     * decide when to load the next page.
     */
    private ArrayList<TopicListData> tempList = new ArrayList<>();

    public void initData() {
        adapter = new TopicOtherUserRecycleListAdapter(context, appContext, tempList, adapterInter, "他人详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);

        // The header is inflated through the Activity's layout inflater, so a non-Activity context
        // throws ClassCastException here. Every header widget used later is reached through this
        // binding.
        binding = OtherUserDetailHeadViewBinding.inflate(((Activity) context).getLayoutInflater());
        adapter.setHeaderView(binding.getRoot());

        // The three requests run independently and may return in any order; each callback writes
        // to different widgets.
        loadNetOtherUserDetail();
        loadNetOtherUserDetailTopicList(0);
        netFollowOtherQuery();
    }

    private int bgImageCurScrollY;
    private int bgImageWidth;
    private int bgImageHeight;

    public void initEvent() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Flag 0 reloads page 1. The spinner started here stops through closeRefresh when
                // the response or the error arrives.
                refreshImageAnim(1);
                loadNetOtherUserDetailTopicList(0);
            }
        });
//加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request is made here: the footer just closes after 2000 ms, and further pages
                // are fetched by adapterInter as the list scrolls.
                refreshLayout.finishLoadMore(2000);
            }
        });

        binding.attentionText.setOnClickListener(this::onViewClicked);
        binding.sxText.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        //登录拦截
        if (!appContext.isLogin()) {
            JUtils.Toast("请登录");
            return;
        }
        if (id == R.id.attentionText) {
            // The current label, not a stored flag, decides the direction: exactly "+关注" means not
            // yet followed, and any other text means followed.
            if ("+关注".contentEquals(binding.attentionText.getText())) {
                // The label and the event update before the request, and a failed request
                // rolls both back.
                topicAttentionStatusChange("1");
                netFollowOther();
                // Event code 13 carries the new follow flag as the string "1" or "0", the same
                // values restoreFollowState posts on rollback.
                MessageEvent<String> messageEvent = new MessageEvent<>(13);
                messageEvent.setFlag("1");
                EventBus.getDefault().post(messageEvent);
            } else {
                topicAttentionStatusChange("0");
                netFollowOtherCancel();
                MessageEvent<String> messageEvent = new MessageEvent<>(13);
                messageEvent.setFlag("0");
                EventBus.getDefault().post(messageEvent);
            }
        } else if (id == R.id.sxText) {
            popSxDialog();
        }
    }

    public void popSxDialog() {
        final DialogUtil dialogUtil = new DialogUtil(context, R.layout.dialog_throw_sx, 1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) return;
        EditText replyEdit = view.findViewById(R.id.replyEdit);
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = replyEdit.getText().toString();
                // Empty input is rejected first, then anything under five characters: "abcd" (4)
                // is refused and "abcde" (5) passes.
                if (StringUtils.isEmpty(string)) {
                    JUtils.Toast("请输入您要发送给对方的话～");
                    return;
                }
                if (!StringUtils.isEmpty(string) && string.length() < 5) {
                    JUtils.Toast("请输入超过5个字");
                    return;
                }
                // The dialog closes once the request chain has started, not when it finishes, so
                // results are reported only by toasts.
                buildChat(replyEdit.getText().toString());
                dialogUtil.dismiss();
            }
        });
    }

    /**
     * Sending takes two calls in order: loadNetTopicSession yields a chat id for this user, then
     * netChatSend posts the message to it. Nothing happens without a user id or a message.
     */
    public void buildChat(String message) {
        if (userId == null || message == null) {
            return;
        }
        URLManager.getInstance().loadNetTopicSession(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "loadNetTopicSession=" + data);
                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 1) {
                    // With code 1, a data value of -1 means the server message is shown and
                    // nothing is sent. Any other value, for example 42, is passed on as the chatId
                    // string "42".
                    if (statusMain.getData() == -1) {
                        JUtils.Toast(statusMain.getMsg());
                    } else {
                        netChatSend(message, statusMain.getData() + "");
                    }
                } else {
                    JUtils.Toast(statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    public void netChatSend(String message, String chatId) {
        ChatSend chatSend = new ChatSend();
        chatSend.setChatId(chatId);
        // The request body is the Gson JSON of chatId, type 0 and the content. The success
        // callback toasts without parsing the response.
        chatSend.setType(0);
        chatSend.setContent(message);

        URLManager.getInstance().loadNetChatSend(appContext.gson.toJson(chatSend), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "loadNetChatSend " + data);
                JUtils.Toast("消息已发送");
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    private RotateAnimation rotate;

    /**
     * State 1 shows the spinning image in place of the arrow. Any other value swaps back after 300
     * ms, so even a very short refresh shows the spinner briefly.
     */
    public void refreshImageAnim(int state) {
        if (state == 1) {
            refreshImage.setVisibility(View.VISIBLE);
            refreshArrowImage.setVisibility(View.GONE);
            // The animation is built once and reused: one full 360° turn about the image centre
            // every 1000 ms, linear and repeating until clearAnimation.
            if (rotate == null) {
                rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f
                        , Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator interpolator = new LinearInterpolator();  //设置插补器
                rotate.setInterpolator(interpolator);
                rotate.setDuration(1000);   //动画时间
                rotate.setRepeatCount(Animation.INFINITE);  //无限循环
            }
            // setAnimation only attaches the animation; the requestLayout call prompts a new pass
            // so it begins running.
            refreshImage.setAnimation(rotate);
            refreshImage.requestLayout();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshImage.clearAnimation();
                    refreshImage.setVisibility(View.GONE);
                    refreshArrowImage.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    /**
     * Called from both the success and error paths of the topic-list request, so the refresh
     * header, the load-more footer and the spinner stop whatever the outcome.
     */
    public void closeRefresh() {
        refreshImageAnim(0);
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadMore(true);
    }

    //关注状态
    public void topicAttentionStatusChange(String attentionStatus) {
        if ("1".equals(attentionStatus)) {
            binding.attentionText.setText("已关注");
            binding.attentionText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_5_black_3b3b3b));
            binding.space.setVisibility(VISIBLE);
            binding.sxText.setVisibility(VISIBLE);
        } else {
            binding.attentionText.setText("+关注");
            binding.attentionText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_5_red_ff2e56));
            binding.space.setVisibility(GONE);
            binding.sxText.setVisibility(GONE);
        }
    }

    /**
     * 查询是否关注对方
     */
    public void netFollowOtherQuery() {
        // Sets the initial button from the server's data. On an error, an unparsable reply or a
        // non-1 code, the layout's default look stays.
        URLManager.getInstance().loadNetFollowOtherQuery(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netFollowOtherQuery=" + data);
                StatusMain2 statusMain2 = appContext.fromJson(data, StatusMain2.class);
                if (statusMain2 == null) return;
                if (statusMain2.getCode() == 1) {
                    topicAttentionStatusChange(statusMain2.getData());
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * 关注对方
     */
    public void netFollowOther() {
        URLManager.getInstance().loadNetFollowOther(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netFollowOther=" + data);
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                // A parsed reply with a code other than 1, or a transport error, rolls back to
                // unfollowed. A reply that does not parse leaves the optimistic state in place.
                if (status != null && status.getCode() != 1) restoreFollowState("0", status.getMsg());
            }

            @Override
            public void error(String msg) {
                restoreFollowState("0", msg);
            }
        });
    }

    /**
     * 取消关注对方
     */
    public void netFollowOtherCancel() {
        URLManager.getInstance().loadNetFollowOtherCancel(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netFollowOtherCancel=" + data);
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                // Mirror of netFollowOther: a failure restores the followed state "1".
                if (status != null && status.getCode() != 1) restoreFollowState("1", status.getMsg());
            }

            @Override
            public void error(String msg) {
                restoreFollowState("1", msg);
            }
        });
    }

    /**
     * Undoes the optimistic change made in onViewClicked. It resets the label and posts a second
     * event 13 with the old flag, so listeners that got the first event are corrected, then shows
     * the reason.
     */
    private void restoreFollowState(String state, String msg) {
        topicAttentionStatusChange(state);
        MessageEvent<String> messageEvent = new MessageEvent<>(13);
        messageEvent.setFlag(state);
        EventBus.getDefault().post(messageEvent);
        JUtils.Toast(msg);
    }

    public void loadNetOtherUserDetail() {
        URLManager.getInstance().getOtherUserDetail(userId, new ModelBackInter() {
            @Override
            public void success(String data) {
                MyUserInfoMain main = appContext.fromJson(data, MyUserInfoMain.class);
                if (main == null) {
                    // Parse failures and non-1 codes are reported through exceptionUpload rather
                    // than shown, and the header keeps its layout defaults.
                    appContext.exceptionUpload(getClass().getName(), "loadNetOtherUserDetail == null");
                    return;
                }
                if (main.getCode() != 1) {
                    appContext.exceptionUpload(getClass().getName(), "loadNetOtherUserDetail 的code=" + main.getCode() + " mag=" + main.getMsg());
                    return;
                }
                // The head image value is URL-decoded before Glide loads it with a circular crop.
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(main.getData().getHeadImage()), binding.headImage);
                binding.nameText.setText(main.getData().getNickName());
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Starts at 1. Flag 0 asks for page 1 and any other flag asks for the next page; the counter
     * moves only once that page has loaded. After a refresh, two more loads ask for pages 2 and 3.
     */
    private int curPage = 1;
    private boolean isLoadingMore;
    public void loadNetOtherUserDetailTopicList(int flag) {
        // Only next-page loads are de-duplicated. A refresh (flag 0) always proceeds, even while a
        // next-page load is pending. For example, curPage 3 with flag 1 requests page 4.
        if (flag != 0 && isLoadingMore) return;
        final int page = flag == 0 ? 1 : curPage + 1;
        if (flag != 0) isLoadingMore = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("startUid", userId);
        params.put("page", page);
        // page goes as a number and size as the string "20"; the Gson JSON of this map is the
        // request body.
        params.put("size", "20");

        URLManager.getInstance().loadNetOtherUserDetailTopicList(appContext.gson.toJson(params), new ModelBackInter() {
            @Override
            public void success(String data) {
                closeRefresh();
                // The busy flag is cleared before parsing, so an unparsable reply or code 0 still
                // lets the next scroll retry the same page.
                if (flag != 0) isLoadingMore = false;
                TopicListMain topicListMain = appContext.fromJson(data, TopicListMain.class);
                if (topicListMain == null) return;
                if (topicListMain.getCode() == 0) return;
                // The flag goes to the adapter unchanged along with the new items. curPage
                // advances to the page just loaded only after that, so a code-0 reply keeps the
                // old page.
                adapter.reloadListView(flag, topicListMain.getData());
                curPage = page;
            }
            @Override
            public void error(String msg) {
                closeRefresh();
                if (flag != 0) isLoadingMore = false;
            }
        });
    }


    /**
     * Called by the adapter with a position. When that position reaches the second-to-last index
     * of tempList, the next page is requested. With 20 items, position 18 triggers it; positions 0
     * to 2 never do, so a list of four or fewer items does not page this way.
     */
    private final AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if(position > 2 && position == tempList.size() -2){
                loadNetOtherUserDetailTopicList(1);
            }
        }
    };
}
