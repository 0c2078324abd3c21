package com.pribelix.driftingbottle.ui.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.message.NewAttentionUnRead;
import com.pribelix.driftingbottle.been.message.NewTopicUnRead;
import com.pribelix.driftingbottle.databinding.MainMessageFragBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.message.attMsg.AttMsgActivity;
import com.pribelix.driftingbottle.ui.message.topicMsg.TopicMsgActivity;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 主页消息（赞和评论、新粉丝），未读总数给消息tab右上角
 */
public class MessageFrag extends Fragment {

    protected Activity mActivity;
    private AppContext appContext;
    private MainMessageFragBinding binding;
    private int topicUnReadCount;   //未读的赞与评论
    private int attUnReadCount;     //未读的粉丝

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) requireActivity().getApplication();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = MainMessageFragBinding.inflate(inflater, container, false);
        //绑定EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
        return binding.getRoot();
    }

    public void initData() {
        //防止页面顶部被状态条覆盖
        binding.statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        refreshMsg();
    }

    public void initEvent() {
        binding.topicMsgLinear.setOnClickListener(this::onViewClicked);
        binding.attentionMsgLinear.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (appContext.loginCheck(mActivity)) {
            if (view.getId() == R.id.topicMsgLinear) {
                //赞和评论，带上未读数量
                appContext.startActivity(TopicMsgActivity.class, mActivity,
                        new String[]{"" + topicUnReadCount});
            } else if (view.getId() == R.id.attentionMsgLinear) {
                //新粉丝
                appContext.startActivity(AttMsgActivity.class, mActivity, new String[]{"粉丝"});
            }
        }
    }

    public void refreshMsg() {
        if (appContext.isLogin()) {
            netTopicUnRead();
            netAttentionUnRead();
        }
    }

    /**
     * description: 最新的赞与评论和未读数
     **/
    public void netTopicUnRead() {
        URLManager.getInstance().loadNetTopicMsgUnreadCount(new ModelBackInter() {
            @Override
            public void success(String ret) {
                NewTopicUnRead unRead = appContext.fromJson(ret, NewTopicUnRead.class);
                if (unRead != null && unRead.getCode() == 1 && unRead.getData() != null && binding != null) {
                    binding.topicMsgText.setText(unRead.getData().getDesc());
                    // time 0 means no message yet
                    binding.topicMsgTimeText.setText(unRead.getData().getTime() > 0
                            ? StringUtils.getFriendTime(unRead.getData().getTime()) : "");
                    topicUnReadCount = unRead.getData().getNum();
                    showUnRead(binding.topicUnReadCountText, topicUnReadCount);
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * description: 最新的粉丝和未读数
     **/
    public void netAttentionUnRead() {
        URLManager.getInstance().loadNetFansMsgUnreadCount(new ModelBackInter() {
            @Override
            public void success(String ret) {
                NewAttentionUnRead unRead = appContext.fromJson(ret, NewAttentionUnRead.class);
                if (unRead != null && unRead.getCode() == 1 && unRead.getData() != null && binding != null) {
                    binding.attentionText.setText(unRead.getData().getDesc());
                    binding.attentionTimeText.setText(unRead.getData().getTime());
                    attUnReadCount = unRead.getData().getNum();
                    showUnRead(binding.attentionUnReadCountText, attUnReadCount);
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * 行上的未读数，并把总数交给消息tab（事件111）
     */
    private void showUnRead(TextView textView, int count) {
        textView.setText("" + count);
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new MessageEvent<Integer>(111, topicUnReadCount + attUnReadCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 53://登录成功
            case 110://消息已读
                refreshMsg();
                break;
            case 50://退出登录
                binding.topicMsgText.setText("");
                binding.topicMsgTimeText.setText("");
                binding.attentionText.setText("");
                binding.attentionTimeText.setText("");
                topicUnReadCount = attUnReadCount = 0;
                showUnRead(binding.topicUnReadCountText, 0);
                showUnRead(binding.attentionUnReadCountText, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding = null;
    }
}
