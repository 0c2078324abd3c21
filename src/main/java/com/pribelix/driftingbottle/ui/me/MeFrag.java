/*
 * Shows the user's own profile page: name and avatar, statistics counts, and tree-hole and time
 * bottle counts. Each of these comes from its own network call, made when the view is built or
 * when an EventBus message arrives. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroyView, where it also drops the view binding, so each network callback
 * that updates views first checks that the binding is still set. Clicks on the profile rows go
 * through one login-gated handler that opens the matching screen. The customer-service row opens a
 * dialog whose text is sent in two steps: fetch a chat id, then store the message locally and post
 * it to that chat.
 */
package com.pribelix.driftingbottle.ui.me;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.send.ChatSend;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.me.Kefu;
import com.pribelix.driftingbottle.been.me.TTopic;
import com.pribelix.driftingbottle.been.me.TTreeAndTimeBottle;
import com.pribelix.driftingbottle.been.userInfo.MyUserInfoMain;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.MainMeFragBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.me.bottleHoleTime.HoleTimeBottleActivity;
import com.pribelix.driftingbottle.ui.me.infoModify.MeInfoModifyActivity;
import com.pribelix.driftingbottle.ui.me.myAttList.FkListActivity;
import com.pribelix.driftingbottle.ui.me.myAttList.MutualFollowingListActivity;
import com.pribelix.driftingbottle.ui.me.myAttList.MyAttListActivity;
import com.pribelix.driftingbottle.ui.me.set.SetActivity;
import com.pribelix.driftingbottle.ui.message.attMsg.AttMsgActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主页我的
 */
public class MeFrag extends Fragment {

    /**
     * Set in onAttach and used as the host for launched screens and the feedback dialog.
     */
    protected Activity mActivity;
    /**
     * Set in onCreate, which runs before onCreateView, so it is ready when initData calls
     * refreshMsg.
     */
    private AppContext appContext;
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that arrive outside that
     * window must test it before touching views.
     */
    private MainMeFragBinding mainMeFragBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be AppContext; any other application class
        // fails here at creation.
        appContext = (AppContext) requireActivity().getApplication();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        mainMeFragBinding = MainMeFragBinding.inflate(inflater, container, false);
        //绑定EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the check keeps a
            // recreated view from registering again.
            EventBus.getDefault().register(this);
        }
        // initData starts the network loads before the listeners are set; the replies arrive later
        // on callbacks, so this order does not lose any result.
        initData();
        initEvent();
        return mainMeFragBinding.getRoot();
    }

    /**
     * description: 初始化数据
     **/
    public void initData() {
        //防止页面顶部被状态条覆盖
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainMeFragBinding.setBtnText
                .getLayoutParams();
        // The cast requires the settings button's parent to be a RelativeLayout; its top margin
        // becomes the status bar height, pushing the header below the bar.
        layoutParams.topMargin = JUtils.getStatusBarHeight();
        refreshMsg();
    }

    /**
     * description: 初始化事件
     **/
    public void initEvent() {
        // Pull-to-refresh and load-more only close their indicators after 100 ms; the page's data
        // is reloaded through refreshMsg, not through these gestures.
        mainMeFragBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(100);
            }
        });

        mainMeFragBinding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(100);
            }
        });

        // Every row uses the same handler, which picks an action by comparing view ids.
        mainMeFragBinding.headLinear
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.bottleHoleRel
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.bottleTimeRel
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.setBtnText
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.myZanLinear
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.mutualFollowLinear
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.myAttLinear
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.myFansLinear
                .setOnClickListener(this::onViewClicked);
        mainMeFragBinding.myFkLinear
                .setOnClickListener(this::onViewClicked);

        mainMeFragBinding.kefuRel
                .setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        // When loginCheck returns false, no branch runs and nothing opens.
        if (appContext.loginCheck(mActivity)) {
            if (view.getId() == R.id.headLinear) {
                appContext.startActivity(MeInfoModifyActivity.class, mActivity);
            } else if (view.getId() == R.id.bottleHoleRel) {
                // One activity serves both bottle rows; only the string extra differs, "0" here
                // and "1" for the time bottle row.
                appContext.startActivity(HoleTimeBottleActivity.class, mActivity, new String[]{
                        "0"});
            } else if (view.getId() == R.id.bottleTimeRel) {
                appContext.startActivity(HoleTimeBottleActivity.class, mActivity, new String[]{
                        "1"});
            } else if (view.getId() == R.id.setBtnText) {
                appContext.startActivity(SetActivity.class, mActivity);
            } else if (view.getId() == R.id.kefuRel) {
                //扔瓶给客服
                throwBottleCom();
            } else if (view.getId() == R.id.myZanLinear) {
                //点赞
            } else if (view.getId() == R.id.mutualFollowLinear) {
                //互关
                appContext.startActivity(MutualFollowingListActivity.class, mActivity,
                        new String[]{"互关"});
            } else if (view.getId() == R.id.myAttLinear) {
                //关注
                appContext.startActivity(MyAttListActivity.class, mActivity, new String[]{"关注"});
            } else if (view.getId() == R.id.myFansLinear) {
                //粉丝
                appContext.startActivity(AttMsgActivity.class, mActivity, new String[]{"粉丝"});
            } else if (view.getId() == R.id.myFkLinear) {
                //访客
                appContext.startActivity(FkListActivity.class, mActivity, new String[]{"访客"});
            }
        }
    }

    /**
     * description: 扔瓶给客服
     **/
    public void throwBottleCom() {
        // The dialog is shown before its view is looked up. If getView returns null, the method
        // returns and the buttons never get listeners.
        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_throw_kefu,
                1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();

        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        EditText replyEdit = view.findViewById(R.id.replyEdit);
        TextView noTextView = view.findViewById(R.id.noText);
        TextView okTextView = view.findViewById(R.id.okText);
        // Cancelling just closes the dialog; the typed text is discarded.
        noTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text gets the first toast, and text shorter than five characters gets the
                // second. For example, "abcd" (4) is rejected and "abcde" (5) passes. On rejection
                // the dialog stays open so the text can be edited.
                String s = replyEdit.getText().toString();
                if (StringUtils.isEmpty(s)) {
                    JUtils.Toast("您需要反馈点什么呢～");
                    return;
                }
                if (StringUtils.isEmpty(s) || s.length() < 5) {
                    JUtils.Toast("请输入超过5个字");
                    return;
                }
                // The dialog closes as soon as the request starts; the result is reported later by
                // toast from the network callbacks.
                netKefuService(replyEdit.getText().toString());
                dialogUtil.dismiss();
            }
        });
    }

    /**
     * description: 网络获取客服聊天ID
     **/
    public void netKefuService(String str) {
        // First call of the two-step send: it fetches the chat id, and only on success does the
        // message get stored and posted.
        URLManager.getInstance().loadNetService(new ModelBackInter() {
            @Override
            public void success(String ret) {
                Kefu kefu = appContext.fromJson(ret, Kefu.class);
                // Only code 1 continues. A parsed reply with any other code ends silently, and
                // only a network error shows a toast.
                if (kefu != null && kefu.getCode() == 1) {
                    // Concatenation with an empty string turns the chat id into the String key
                    // used by both the database row and the send request.
                    String chatId = "" + kefu.getData().getChatId();
                    long time = System.currentTimeMillis();
                    //存入数据库
                    DbUtil.getInstance().chatDetailInsert(chatId, 0, time, -1, 0, "0",
                            0, 0, str);
                    //做联网发送消息
                    loadNetChatSend(str, chatId);
                }
            }

            @Override
            public void error(String str) {
                JUtils.Toast("反馈发送失败，请稍后重试");
            }
        });
    }

    /**
     * description: 网络发送客服聊天消息
     **/
    public void loadNetChatSend(String content, String chatId) {
        // The request carries the fetched chat id, type 0 and the dialog text, and is serialized
        // with the application's shared Gson instance.
        ChatSend sendMain = new ChatSend();
        sendMain.setChatId(chatId);
        sendMain.setType(0);
        sendMain.setContent(content);

        URLManager.getInstance().loadNetChatSend(appContext.gson.toJson(sendMain), new ModelBackInter() {
            @Override
            public void success(String ret) {
                // Any successful reply shows the sent toast; the reply body is not parsed.
                JUtils.Toast("消息已发送");
            }

            @Override
            public void error(String str) {
                JUtils.Toast("反馈发送失败，请稍后重试");
            }
        });
    }

    /**
     * description: 数据刷新
     **/
    public void refreshMsg() {
        // When logged in, this starts three independent requests whose replies may come back in
        // any order; each reply updates only its own views. When logged out, only the name and
        // avatar are reset, and the counts keep whatever they showed before.
        if (appContext.isLogin()) {
            loadNetMyUserDetail();
            //个人统计
            netNetTopicStat();
            //漂流瓶数目
            netHoleAndTimeCount();
        } else {
            mainMeFragBinding.nameText.setText("登录");
            mainMeFragBinding.headImage.setImageResource(R.drawable.bg_place_radius_100_type_1);
        }
    }

    /**
     * description: 获取用户信息
     **/
    public void loadNetMyUserDetail() {
        URLManager.getInstance().loadNetMyUserDetail(new ModelBackInter() {
            @Override
            public void success(String ret) {
                MyUserInfoMain myUserInfoMain = appContext.fromJson(ret,
                        MyUserInfoMain.class);
                // A reply that lands after logout is dropped, so the logged-out name stays.
                if (myUserInfoMain != null && myUserInfoMain.getCode() == 1 && appContext.isLogin()
                        && mainMeFragBinding != null) {
                    // The name, avatar URL and user id are saved to shared preferences before the
                    // views update. The avatar URL is URL-decoded only for loading the image and
                    // is stored as received.
                    SharedPreUtil.getInstance().setAccountName(myUserInfoMain.getData().getNickName
                            ());
                    SharedPreUtil.getInstance().setAccountImageUrl(myUserInfoMain.getData()
                            .getHeadImage());
                    SharedPreUtil.getInstance().setAccountUserId(myUserInfoMain.getData().getUserId());
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(myUserInfoMain.getData().getHeadImage())
                            , mainMeFragBinding.headImage);
                    mainMeFragBinding.nameText.setText(myUserInfoMain.getData().getNickName());
                }
            }

            // Failures are ignored, so the name and avatar keep their earlier values.
            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * description: 获取个人统计信息
     **/
    public void netNetTopicStat() {
        URLManager.getInstance().loadNetUserStatistic(new ModelBackInter() {
            @Override
            public void success(String ret) {
                TTopic statisticalData = appContext.fromJson(ret, TTopic.class);
                // A null parse result, a missing data block, a code other than 1, or a destroyed
                // view all leave the counts unchanged.
                if (statisticalData != null && mainMeFragBinding != null) {
                    if (statisticalData.getData() != null && statisticalData.getCode() == 1) {
                        // Concatenation with an empty string turns each count into text before
                        // setText.
                        mainMeFragBinding.zanText.setText("" + statisticalData.getData().getZanCount());
                        mainMeFragBinding.mutualFollowText.setText("" + statisticalData.getData().getMutualFollow());
                        mainMeFragBinding.attText.setText("" + statisticalData.getData().getAttentionCount());
                        mainMeFragBinding.fansText.setText("" + statisticalData.getData().getFansCount());
                        mainMeFragBinding.seeMeText.setText("" + statisticalData.getData().getSeeMeCount());
                    }
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * description: 树洞和时光个数
     **/
    public void netHoleAndTimeCount() {
        URLManager.getInstance().loadNetHoleAndTimeCount(new ModelBackInter() {
            @Override
            public void success(String ret) {
                TTreeAndTimeBottle treeAndTimeBottle = appContext.fromJson(ret,
                        TTreeAndTimeBottle.class);
                if (treeAndTimeBottle != null && treeAndTimeBottle.getCode() == 1 && mainMeFragBinding != null) {
                    // Updated only for code 1 while the view exists; the counts are turned into
                    // text the same way as the statistics.
                    mainMeFragBinding.bottleHoleCountText.setText("" + treeAndTimeBottle.getData()
                            .getTreeHoleBottle());
                    mainMeFragBinding.bottleTimeCountText.setText("" + treeAndTimeBottle.getData()
                            .getTimeBottle());
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    //EventBus收到了消息,返回主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Subscribed on the main thread because every branch ends in view updates or requests
        // whose replies update views.
        switch (event.getType()) {
            // Type 50 clears the token both in memory and in shared preferences before refreshMsg
            // runs, so the refresh sees the cleared state.
            case 50:
                //退出登录
                AppContext.TOKEN = "";
                SharedPreUtil.getInstance().setToken("");
                refreshMsg();
                break;
            // Types 51 and 53 reload all three sections, while type 54 reloads only the statistics
            // counts.
            case 51:
                refreshMsg();
                break;
            case 53:
                refreshMsg();
                break;
            case 54:
                //刷新个人统计
                netNetTopicStat();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing extra is released here; EventBus and the binding are handled in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView, so a fragment whose view is
        // gone receives no events. Clearing the binding lets pending network callbacks see that
        // the view no longer exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mainMeFragBinding = null;
    }
}
