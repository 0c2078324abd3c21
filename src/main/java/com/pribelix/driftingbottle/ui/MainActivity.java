package com.pribelix.driftingbottle.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.config.ConfigData;
import com.pribelix.driftingbottle.been.config.ConfigHead;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.push.PushTcChatData;
import com.pribelix.driftingbottle.been.push.PushTcMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.StartActivityMainBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.net.WebSocketCallBack;
import com.pribelix.driftingbottle.service.audioPlayService.MusicService;
import com.pribelix.driftingbottle.ui.chat.ChatFrag;
import com.pribelix.driftingbottle.ui.community.CommunityFrag;
import com.pribelix.driftingbottle.ui.home.HomeFrag;
import com.pribelix.driftingbottle.ui.me.MeFrag;
import com.pribelix.driftingbottle.ui.message.MessageFrag;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private StartActivityMainBinding binding;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<ViewGroup> tabViewList = new ArrayList<>();

    private HomeFrag homeFrag;
    private ChatFrag chatFrag;
    private CommunityFrag circleFrag;
    private MessageFrag messageFrag;
    private MeFrag meFrag;
    private int tabPosition = -1;

    private WebSocket webSocket;
    private OkHttpClient client;
    private int webSocketFlag = 0;

    //新会话获取
    private boolean isMainForeground;
    private boolean isHasNewMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), true);
        if (savedInstanceState != null) {
            appContext.startActivity(StartActivity.class, this);
            finish();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
        initWebSocket();

        initConfig();

        //验证华为推送token是否上传成功
        appContext.loadUploadPushToken();
    }

    public void initData() {
        homeFrag = new HomeFrag();
        chatFrag = new ChatFrag();
        circleFrag = new CommunityFrag();
        messageFrag = new MessageFrag();
        meFrag = new MeFrag();

        addFragment(homeFrag);
        addFragment(chatFrag);
        addFragment(circleFrag);
        addFragment(messageFrag);
        addFragment(meFrag);

        for (int i = 0; i < binding.tabLinear.getChildCount(); i++) {
            ViewGroup vGroup = (ViewGroup) binding.tabLinear.getChildAt(i);
            tabViewList.add(vGroup);
            vGroup.setTag(i);
            vGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabChange(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }

        tabChange(0);

    }

    public void initEvent() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //这里不用finish 以免直接销毁
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        });
    }

    public void initWebSocket() {
        if (!appContext.isLogin()) {
            return;
        }
        URLManager.getInstance().webSocket(new WebSocketCallBack() {
            @Override
            public void onOpen(String response) {
                Log.i("webSocket", "webSocket 连接成功");
            }

            @Override
            public void onMessage(String text) {
                Log.i("webSocket", "webSocket 收到消息=" + text);
                if (text == null) {
                    Log.e("webSocket", "webSocket message is null!");
                    return;
                }
                if ("pong".equals(text)) {
                    Log.i("webSocket", "service pong");
                    appContext.webSocketPingRecord = 0;
                    return;
                }
                //socket发下来的消息
                MessageEvent event = new MessageEvent(91);
                event.setData(text);
                EventBus.getDefault().post(event);

            }

            @Override
            public void onFailure(String text) {
                Log.i("webSocket", "webSocket 连接失败 异常信息= " + text);

                if (webSocketFlag == 1) {
                    Log.i("webSocket", "重连 重复");
                    return;
                }
                webSocketFlag = 1;

                Log.i("webSocket", " 等待10s");
                try {
                    Thread.sleep(10 * 1000);
                } catch (Exception e) {
                }
                Log.i("webSocket", " 等待10s 结束");
                webSocketFlag = 0;
                EventBus.getDefault().post(new MessageEvent(90));
            }
        });
    }

    private MusicService musicService;
    private MusicService.AudioPlaybackCallback audioPlaybackCallback = new MusicService.AudioPlaybackCallback() {
        @Override
        public void onPlaybackStart() {
            Log.i("234234", "onPlaybackStart");
        }

        @Override
        public void onPlaybackPause() {
            Log.i("234234", "onPlaybackPause");
        }

        @Override
        public void onPlaybackComplete() {
            Log.i("234234", "onPlaybackComplete");
        }

        @Override
        public void onPlaybackError(String message) {
            Log.i("234234", "onPlaybackError" + message);
        }

        @Override
        public void onDurationChanged(int duration) {
            Log.i("234234", "onDurationChanged" + duration);
        }

        @Override
        public void onPositionChanged(int position) {
            Log.i("234234", "onPositionChanged" + position);
        }
    };


    private boolean isBound = false;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder musicBinder = (MusicService.MusicBinder) service;
            musicService = musicBinder.getService();
            musicService.setCallback(audioPlaybackCallback);
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
        }
    };

    public void initAudioService() {
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 3000);
    }

    public void initConfig() {
        URLManager.getInstance().loadNetConfig(new ModelBackInter() {
            @Override
            public void success(String data) {
                ConfigHead configHead = appContext.fromJson(data, ConfigHead.class);
                if (configHead != null && configHead.getCode() == 1) {
                    String configHeadData = configHead.getData();
                    if (configHeadData != null && configHeadData.length() > 0) {
                        ConfigData configData = appContext.fromJson(configHeadData, ConfigData.class);
                        if (configData != null) {
                            SharedPreUtil.getInstance().setConfigParam(configHeadData);
                        }
                    }
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /*****************************************************界面变化************************************************************/

    /**
     * 添加碎片
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentLayout, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * 隐藏其他Fragment，显示指定Fragment
     *
     * @param fragment
     * @param index
     */
    private void showFragment(Fragment fragment, int index) {
        for (Fragment temp : fragmentList) {
            if (temp != fragment && !temp.isHidden()) {
                if (index > tabPosition) {
                    getSupportFragmentManager().beginTransaction().hide(temp).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(temp).commit();
                }
            }
        }
        if (index > tabPosition) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.frag_right_in, R.anim.frag_left_out, R.anim.frag_left_in, R.anim.frag_right_out)
                    .show(fragment)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_right_in, R.anim.frag_right_out)
                    .show(fragment)
                    .commit();
        }
    }

    /**
     * 首页底部点切换
     *
     * @param position
     */
    public void tabChange(int position) {
        if (position != tabPosition) {

            //记录菜单点击位置
            appContext.mainActivityPosition = position;

            //选中文本页面
            switch (position) {
                case 0:
                    showFragment(homeFrag, position);
                    binding.tabLinear.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_white_tran_rate_90));
                    break;
                case 1:
                    showFragment(chatFrag, position);
                    binding.tabLinear.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_white_tran_rate_90));
                    break;
                case 2:
                    showFragment(circleFrag, position);
                    binding.tabLinear.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_white_tran_rate_90));
                    break;
                case 3:
                    showFragment(messageFrag, position);
                    binding.tabLinear.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_white_tran_rate_90));
                    break;
                case 4:
                    showFragment(meFrag, position);
                    binding.tabLinear.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_white_tran_rate_90));
                    break;
            }

            tabPosition = position;
            //设置底部按钮样式
            for (int i = 0; i < tabViewList.size(); i++) {
                ViewGroup vGroup = tabViewList.get(i);
                ImageView imageView = (ImageView) vGroup.getChildAt(0);
                TextView textView = (TextView) vGroup.getChildAt(1);
                if (i == position) {
                    imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.app_theme_color)));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));

                } else {
                    if (position == 0) {
                        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
                        textView.setTextColor(ContextCompat.getColor(this, R.color.white));

                    } else {
                        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.grey_CCCCCC)));
                        textView.setTextColor(ContextCompat.getColor(this, R.color.grey_CCCCCC));
                    }

                }

            }

            //进入会话页时刷新会话
            if (position == 1) {
                checkIsRefreshSession();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Activity", "20250709BOTTLE");
    }

    /****************************************************消息通知************************************************************/
    private void getHuaweiPushToken() {
        //防止阻塞主线程
        new Thread() {
            @Override
            public void run() {
                try {
                    //采用AppGallery Connect默认配置参数，获取值前请确保开发者网站上该参数已经设置正确
                    String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                    String pushToken = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(pushToken)) {
                        Log.i("234234", "华为推送 token:" + pushToken);
                    }
                } catch (ApiException e) {
                    Log.e("234234", "get token failed, " + e);
                }
            }
        }.start();
    }

/******************************************************新会话提醒**********************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 30://更新会话资料
                checkIsRefreshSession();
                break;
            //未读消息数量
            case 111://消息tab右上角未读数量

                int count = StringUtils.getIntFromString(event.getData().toString());
                if (count == 0) {
                    binding.tabMsgNureadText.setVisibility(View.GONE);
                } else if (count <= 99) {
                    binding.tabMsgNureadText.setText(count + "");
                    binding.tabMsgNureadText.setVisibility(View.VISIBLE);
                } else {
                    binding.tabMsgNureadText.setText("99+");
                    binding.tabMsgNureadText.setVisibility(View.VISIBLE);
                }
                break;
            case 32://会话tab右上角未读数量

                int chatCount = StringUtils.getIntFromString(event.getData().toString());
                if (chatCount == 0) {
                    binding.tabChatNureadText.setVisibility(View.GONE);
                } else if (chatCount <= 99) {
                    binding.tabChatNureadText.setText(chatCount + "");
                    binding.tabChatNureadText.setVisibility(View.VISIBLE);
                } else {
                    binding.tabChatNureadText.setText("99+");
                    binding.tabChatNureadText.setVisibility(View.VISIBLE);
                }
                break;
            case 40://底部菜单透明度动画
                if ("1".equals(event.getData().toString())) {
                    changeTabStatusAnim(1);
                } else {
                    changeTabStatusAnim(0);
                }
                break;
            case 53://构建websocket
                initWebSocket();
                break;
            case 90://定时重新初始化webSocket
                Log.i("webSocket", "webSocket 重连中===============");
                initWebSocket();
                break;
            case 91://socket发下来的消息
                if (StringUtils.isEmpty(event.getData().toString())) {
                    Log.i("234234", "webSocket 下发消息 为 空");
                    return;
                }
                PushTcMain pushTcMain = appContext.fromJson(event.getData().toString(), PushTcMain.class);

                if (pushTcMain == null) {
                    Log.i("234234", "pushTcMain == null " + event.getData().toString());
                    return;
                }
                if (pushTcMain.getMainSort() == 0) {
                    PushTcChatData pushTcChatData = pushTcMain.getChat();
                    pushTcChatMsg(pushTcChatData);
                }


                break;
        }
    }

    //收到下发消息
    public void pushTcChatMsg(PushTcChatData pushTcChatData) {
        if (appContext.isLogin()) {
            appContext.loadNetChatUpdate();
            if (appContext.chatId == pushTcChatData.getChatId()) {
                if (appContext.chatId == pushTcChatData.getChatId()) {
                    boolean chatDetailVisible = appContext.chatDetailVisible;
                }
            }
        }
    }

    public void changeTabStatusAnim(int showOrHide) {

        ValueAnimator textAnimator = new ValueAnimator();
        textAnimator.setDuration(500);
        textAnimator.setInterpolator(new LinearInterpolator());
        //透明度
        float fromValue = showOrHide == 1 ? 1 : 0;
        float toValue = showOrHide == 1 ? 0 : 1;
        textAnimator.setValues(
                PropertyValuesHolder.ofFloat("alpha", fromValue, toValue));
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                binding.tabLinear.setAlpha(alpha);
            }
        });
        textAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        textAnimator.start();
    }

    public void checkIsRefreshTabRightCount() {
        int count = DbUtil.getInstance().chatDetailSelectUnreadCountTotal();
        EventBus.getDefault().post(new MessageEvent<>(32, count));
    }

    public void checkIsRefreshSession() {
        if (!appContext.isLogin()) return;

        //如果在会话界面，刷新sessionfrag
        if (tabPosition == 1 && isMainForeground) {
            isHasNewMsg = false;
            EventBus.getDefault().post(new MessageEvent<>(31));
        } else {
            isHasNewMsg = true;
            checkIsRefreshTabRightCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isBound) {
            unbindService(connection);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //app进前台刷新会话数据
        isMainForeground = true;
        checkIsRefreshSession();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新会话列表数据
                appContext.loadNetChatUpdate();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isMainForeground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isMainForeground = false;
    }
}
