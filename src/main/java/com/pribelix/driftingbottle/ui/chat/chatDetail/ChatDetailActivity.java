/*
 * Shows one chat conversation. It reads the chat id and the other user from the launching intent
 * and fills a RecyclerView with pages of messages from DbUtil. Typed text is stored locally, sent
 * to the server and echoed into the list, and incoming messages arriving over EventBus are
 * appended. A global-layout listener works out whether the keyboard is open and animates the input
 * bar's bottom margin, with lockAnim keeping those animations and list scrolls from overlapping.
 * onResume and onDestroy record the open chat id and its visibility on appContext, and the
 * EventBus registration made in onCreate is released in onDestroy.
 */
package com.pribelix.driftingbottle.ui.chat.chatDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.ChatFromBottle;
import com.pribelix.driftingbottle.been.chatMessage.chatDetail.ChatDetailData;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.ChatData;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.ChatNewMain;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.Datum;
import com.pribelix.driftingbottle.been.chatMessage.send.ChatSend;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.ChatDetailBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.FileUtils;
import com.pribelix.driftingbottle.util.RomUtil;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//聊天详情
public class ChatDetailActivity extends BaseActivity {
    private ChatDetailBinding binding;

    /**
     * Built in initData around tempList, so showLocal, clearAllChatList and the adapter all work
     * on the same list object.
     */
    private ChatDetailRecycleAdapter adapter;
    /**
     * Raw list handed to the adapter; showLocal appends new messages here and then notifies the
     * adapter of the inserted positions.
     */
    private ArrayList tempList = new ArrayList();

    /**
     * One-based page index into the local message table; dbChatList resets it to 1 on first load
     * and increments it for each pull-to-refresh.
     */
    private int curPage = 1;
    private String chatType;
    private String chatId;
    private String otherUserId;
    private String otherUserNmae;
    private String otherUserImageUrl;

    private RotateAnimation rotate;

    /**
     * True while the layout listener believes the keyboard is open; it changes only on a
     * transition, so startEdit and closeEdit run once per open or close.
     */
    private boolean keyboardStatus;
    /**
     * While true, startEdit and closeEdit return at once; it is held during the margin animations
     * and for 50 ms after each list append.
     */
    private boolean lockAnim;
    /**
     * Captured the first time the keyboard is detected and never updated afterwards, so every
     * later margin animation uses that first height.
     */
    private int keyboardHeight;
    /**
     * Nothing in this class assigns it, so submitChat stores messages with content type 0.
     */
    private int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appContext.setStatusBarColor(this, Color.WHITE, true);//状态栏内容变成黑色
        // Lets the layout draw under the status bar; initView then sizes statusSpace to the
        // status-bar height so the content starts below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // initData must run before initChatBgImage, because the background directory is derived
        // from chatId.
        initView();
        initData();
        initEvent();
        initChatBgImage();
    }

    public void initView() {
        // Pads the top by the status-bar height to offset the fullscreen layout flag set in
        // onCreate.
        binding.statusSpace.getLayoutParams().height = JUtils.getStatusBarHeight();
        checkSofaStatus();
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // With no key0 extra, the named extras are read only on EMUI, and on any other ROM the
        // fields stay null. The empty-chatId check below then closes the activity.
        if (StringUtils.isEmpty(getIntent().getStringExtra("key0"))) {
            if (RomUtil.isEmui()) {
                chatType = intent.getStringExtra("chatType");
                chatId = intent.getStringExtra("chatId");
                otherUserId = intent.getStringExtra("userId");
                otherUserNmae = intent.getStringExtra("name");
                otherUserImageUrl = intent.getStringExtra("img");
            } else if (RomUtil.isMiui()) {

            }
        } else {
            // Both known sources pass the same five values in key1..key5 order. An unknown key0
            // leaves chatId null, so the activity finishes.
            switch (getIntent().getStringExtra("key0")) {
                case "pushTC":
                    chatType = getIntent().getStringExtra("key1");
                    chatId = getIntent().getStringExtra("key2");
                    otherUserId = getIntent().getStringExtra("key3");
                    otherUserNmae = getIntent().getStringExtra("key4");
                    otherUserImageUrl = getIntent().getStringExtra("key5");

                    break;
                case "sessionList":
                    chatType = getIntent().getStringExtra("key1");
                    chatId = getIntent().getStringExtra("key2");
                    otherUserId = getIntent().getStringExtra("key3");
                    otherUserNmae = getIntent().getStringExtra("key4");
                    otherUserImageUrl = getIntent().getStringExtra("key5");
                    break;
            }
        }
        // Without a chat id there is no chat to show.
        if (StringUtils.isEmpty(chatId)) {
            finish();
            return;
        }

        // A missing or empty otherUserId falls back to the default name.
        if ("10".equals(otherUserId)) {
            // The id "10" replaces whatever name the intent carried with the customer-service
            // label.
            otherUserNmae = "客服";
        } else if (StringUtils.isEmpty(otherUserId)) {
            otherUserNmae = "树洞瓶";
        }
        // The title shows the name only after these overrides, so the adapter receives the same
        // name.
        binding.barTitle.setText(otherUserNmae);

        adapter = new ChatDetailRecycleAdapter(this, appContext, tempList, otherUserImageUrl, otherUserNmae, otherUserId, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom. dbChatList swaps in a
        // plain manager when there are too few rows to fill the screen.
        linearLayoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // With no item animator, the notifyItem calls in showLocal redraw without the default fade
        // or move, which keeps the delayed scroll from competing with an animation.
        binding.recyclerView.setItemAnimator(null);

        binding.recyclerView.setAdapter(adapter);
        // Type 0 loads the first page; the refresh listener below loads later pages with type 1.
        dbChatList(0);
    }


    public void initEvent() {
        //smartRefreshLayout初始化
        binding.smartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                // refreshImageAnim has an empty body, so this call has no visible effect.
                refreshImageAnim(1);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull-to-refresh asks for the next older page of 30 rows.
                dbChatList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        // Load-more is enabled, but onLoadMore only calls the superclass, so the refresh header is
        // the only way to page.
        binding.smartRefreshLayout.setEnableLoadMore(true);

        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barRight.setOnClickListener(this::onViewClicked);
        binding.submitText.setOnClickListener(this::onViewClicked);
        binding.bottleDetailCloseImage.setOnClickListener(this::onViewClicked);


    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.barBack) {//返回
            finish();
        } else if (id == R.id.barRight) {//用户的资料
            // The detail-settings screen receives its values in this order: chatId, otherUserId,
            // image URL, name.
            appContext.startActivity(ChatDetailSetActivity.class, this, new String[]{chatId, otherUserId, otherUserImageUrl, otherUserNmae});
        } else if (id == R.id.submitText) {//发送
            submitChat();
        } else if (id == R.id.bottleDetailCloseImage) {
            binding.bottleDetailLinear.setVisibility(View.GONE);
        }
    }

    public void initChatBgImage() {
        // Only the first file in the chat's background directory is used, and any further files
        // are ignored.
        File[] files = FileUtils.checkFileDirList(this, appContext.getChatBgFileDir(chatId));
        if (files != null && files.length > 0) {
            String imageLocalPath = files[0].getAbsolutePath();
            // The same file goes into both image views: bgGsImage through GlideImageLoad's Gs
            // loader and bgImage directly. The delayed task then switches which one is shown.
            GlideImageLoad.loadImageGsToImage(imageLocalPath, binding.bgGsImage);
            binding.bgImage.setImageURI(Uri.fromFile(new File(imageLocalPath)));

            // After 500 ms bgGsImage is revealed, bgImage is hidden and a 700 ms fade from opaque
            // to transparent runs on bgImage.
            Handler timeHandler = new Handler();
            timeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.bgGsImage.setVisibility(View.VISIBLE);
                    binding.bgImage.setVisibility(View.GONE);
                    AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);//透明度动画
                    alphaAnimation1.setDuration(700);//设置动画持续时间
                    binding.bgImage.startAnimation(alphaAnimation1);
                }
            }, 500);
        } else {
            // With no saved background, only bgGsImage is loaded, using login_bg. The same 500 ms
            // switch then hides bgImage.
            GlideImageLoad.loadImageGsToImage(R.drawable.login_bg, binding.bgGsImage);
            Handler timeHandler = new Handler();
            timeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.bgGsImage.setVisibility(View.VISIBLE);
                    binding.bgImage.setVisibility(View.GONE);
                    AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);//透明度动画
                    alphaAnimation1.setDuration(700);//设置动画持续时间
                    binding.bgImage.startAnimation(alphaAnimation1);
                }
            }, 500);
        }
    }

    //加载本地聊天的列表
    //type==1 下拉加载
    private void dbChatList(int type) {
        // Type 0 restarts at page 1 and any other type moves to the next page. For example, two
        // refreshes after opening request page 3 with limit 30.
        if (type == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        int limit = 30;
        ArrayList<ChatDetailData> localList = DbUtil.getInstance().chatDetailSelect(chatId, curPage, limit);
        // The refresh header is closed before the result is checked, so it also stops when the
        // query returns nothing.
        closeRefresh();
        if (localList == null || localList.size() == 0) {
            // With no rows, the plain manager replaces the stack-from-end one, and nothing is
            // handed to the adapter.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            return;
        }
        // On the first load, fewer than 5 messages are laid out from the top instead of stacked at
        // the bottom. For example, 3 rows start under the title bar.
        if (type == 0 && localList.size() < 5) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        adapter.reloadListView(localList);

        //如果聊天记录不超过一条，查询聊天是否是大海瓶
        if (curPage == 1 && localList.size() <= 1) {
            netChatQueryBottle();
        }

    }

    //关闭刷新
    public void closeRefresh() {
        refreshImageAnim(0);
        // Both finish calls run because this method ends either kind of refresh gesture.
        binding.smartRefreshLayout.finishRefresh(true);
        binding.smartRefreshLayout.finishLoadMore(true);
    }


    //查询聊天是否是大海瓶
    public void netChatQueryBottle() {
        URLManager.getInstance().loadNetChatQueryBottle(chatId, new ModelBackInter() {
            @Override
            public void success(String json) {
                ChatFromBottle chatFromBottle = appContext.fromJson(json, ChatFromBottle.class);
                // The panel appears only when the response code is 1, data is present and chatFrom
                // is 0, and failures are ignored.
                if (chatFromBottle != null && chatFromBottle.getCode() == 1) {
                    if (chatFromBottle.getData() != null) {
                        if (chatFromBottle.getData().getChatFrom() == 0) {
                            binding.bottleDetailLinear.setVisibility(View.VISIBLE);
                            int chatType = chatFromBottle.getData().getChatType();
                            // The sender's real profile is shown for chatType 0, or for chatType 1
                            // when the logged-in account is the bottle's sender. For any other
                            // viewer of a type-1 chat, the anonymous placeholder is shown.
                            if (chatType == 0 || (chatFromBottle.getData().getChatType() == 1 && SharedPreUtil.getInstance().getAccountUserId().equals(chatFromBottle.getData().getSendBottleUserId()))) {
                                GlideImageLoad.loadImageCircle(chatFromBottle.getData().getSendBottleHeadUrl(), binding.headImage);
                                String sex = "未知";
                                // Sex code 1 maps to 男 and 2 to 女, and 0 or any other code keeps
                                // 未知, so the line reads, for example, "男 | 25".
                                switch (chatFromBottle.getData().getSex()) {
                                    case 0:
                                        break;
                                    case 1:
                                        sex = "男";
                                        break;
                                    case 2:
                                        sex = "女";
                                        break;
                                }
                                binding.nameText.setText(chatFromBottle.getData().getSendBottleName());
                                binding.sexAndAgeText.setText(sex + " | " + chatFromBottle.getData().getAge());
                            } else if (chatFromBottle.getData().getChatType() == 1) {
                                GlideImageLoad.loadImageCircle(ContextCompat.getDrawable(getApplicationContext(), R.drawable.topic_bottle_hole), binding.headImage);
                                binding.nameText.setText("匿名");
                                binding.sexAndAgeText.setText("未知");
                            }
                            if (chatFromBottle.getData().getContent() != null)
                                binding.contentText.setText(chatFromBottle.getData().getContent());

                        }
                    }
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /*
     *发送信息
     * */
    private void submitChat() {
        // A failed login check stops the send before anything is stored or shown.
        if (!appContext.loginCheck(this)) {
            return;
        }
        if (StringUtils.isEmpty((binding.edit.getText().toString()))) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // The message is written to the local table before the network call, so it stays in local
        // history whether or not the send succeeds.
        DbUtil.getInstance().chatDetailInsert(chatId, 0, nowTime, -1, 0, "0", 0, contentType, binding.edit.getText().toString());
        // The network send runs asynchronously. On error only a toast appears, and the local copy
        // and list row remain.
        loadNetChatSend(binding.edit.getText().toString());
        ChatDetailData newLocal = new ChatDetailData();
        newLocal.setChatId(StringUtils.getIntFromString(chatId));
        newLocal.setTime(nowTime);
        // Direction 0 marks the current user's own message, and Event sets 1 on incoming messages.
        newLocal.setDirection(0);
        newLocal.setUserid("0");
        newLocal.setContenttype(0);
        newLocal.setContent(binding.edit.getText().toString());
        showLocal(newLocal);

        // The input is cleared only after its text has been stored, sent and echoed, because each
        // step reads binding.edit again.
        binding.edit.setText("");
    }

    //自己发送一条信息
    public void showLocal(ChatDetailData data) {
        //防止出现动画闪动，移动动画执行完毕前，不能发生其他动画
        lockAnim = true;
        // Appending directly to tempList is what the adapter sees, because it holds this same
        // list.
        tempList.add(data);
        adapter.notifyItemInserted(tempList.size() - 1);
        // The extra change notice on the new last row forces it to rebind after the insert.
        adapter.notifyItemChanged(tempList.size() - 1);
        //防止数据重叠
        Handler timeHandler = new Handler();
        // The scroll waits 50 ms so the inserted row is laid out first. Meanwhile lockAnim blocks
        // keyboard animations that would move the list at the same time.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lockAnim = false;
                binding.recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);
    }

    public synchronized void showLocal(ArrayList<ChatDetailData> data) {
        // An empty batch returns before lockAnim is set or any notification is sent.
        if (data.isEmpty()) return;
        //防止出现动画闪动，移动动画执行完毕前，不能发生其他动画
        lockAnim = true;
        // The range starts at the old size. For example, 10 existing rows plus 3 new ones notify
        // positions 10–12, and the scroll then goes to 12.
        int start = tempList.size();
        tempList.addAll(data);
        adapter.notifyItemRangeInserted(start, data.size());
        adapter.notifyItemChanged(tempList.size() - 1);
        //防止数据重叠
        Handler timeHandler = new Handler();
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lockAnim = false;
                binding.recyclerView.smoothScrollToPosition(tempList.size() - 1);
            }
        }, 50);
    }


    public void clearAllChatList() {
        tempList.clear();
        adapter.notifyDataSetChanged();
        // A fresh plain layout manager drops the stack-from-end setting, matching the empty-list
        // case in dbChatList.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /*
    给服务端发消息
    */
    public void loadNetChatSend(String content) {
        ChatSend bean = new ChatSend();
        bean.setChatId(chatId);
        // Only type 0 is sent here; the local copy in submitChat also uses content type 0.
        bean.setType(0);
        bean.setContent(content);
        URLManager.getInstance().loadNetChatSend(appContext.gson.toJson(bean), new ModelBackInter() {
            @Override
            public void success(String json) {
                Log.i("234234", " " + json);
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });

    }


    //键盘弹出
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard when it is closed, but it would close it if it were
        // already open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //键盘收起
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when no decor view exists yet, and then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }


    public void chatListGotoBottom() {
        // The target is the item count, one past the last index, unlike showLocal, which scrolls
        // to size minus one.
        binding.recyclerView.smoothScrollToPosition(tempList.size());
    }


    /**
     * MAIN delivery is required because the handler touches views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 30: {//新消息
                ChatNewMain chatNewMain = appContext.fromJson(event.getData().toString(), ChatNewMain.class);
                // A response with code 0 or no data is ignored as a whole.
                if (chatNewMain == null || chatNewMain.getCode() == 0
                        || chatNewMain.getData() == null) return;
                for (Datum mainData : chatNewMain.getData()) {
                    // Ids are compared as strings, so a numeric chat id 7 matches only the string
                    // "7" held here.
                    if (this.chatId.equals(mainData.getChatId() + "")) {
                        ArrayList<ChatDetailData> dataList = new ArrayList<>();
                        for (ChatData chatData : mainData.getChatData()) {
                            ChatDetailData chatLocalDetailOne = new ChatDetailData();
                            chatLocalDetailOne.setChatId(chatData.getChatId());
                            chatLocalDetailOne.setTime(chatData.getTimeSec());
                            // Direction 1 marks every pushed message as incoming, whatever userId
                            // it carries.
                            chatLocalDetailOne.setDirection(1);
                            chatLocalDetailOne.setUserid(chatData.getUserId());
                            chatLocalDetailOne.setChatType(chatData.getChatType());
                            chatLocalDetailOne.setContenttype(chatData.getType());
                            chatLocalDetailOne.setContent(chatData.getContent());
                            // Media fields are chosen by type: image holds thumbnail then original
                            // URL, video holds cover then video URL, and audio holds URL then
                            // duration as text. Text messages use content only.
                            switch (chatData.getType()) {
                                case 1://图片
                                    chatLocalDetailOne.setMediaOne(chatData.getImage().getSmallUrl());
                                    chatLocalDetailOne.setMediaTwo(chatData.getImage().getOriginUrl());
                                    break;
                                case 2://视频
                                    chatLocalDetailOne.setMediaOne(chatData.getVideo().getImageUrl());
                                    chatLocalDetailOne.setMediaTwo(chatData.getVideo().getVideoUrl());
                                    break;
                                case 3://音频
                                    chatLocalDetailOne.setMediaOne(chatData.getAudio().getAudioUrl());
                                    chatLocalDetailOne.setMediaTwo(chatData.getAudio().getTime() + "");
                                    break;
                            }
                            dataList.add(chatLocalDetailOne);
                        }

                        // Each matching chat's batch is appended in one notification range.
                        showLocal(dataList);
                    }

                }
            }
            break;
            case 34: {//背景图片修改信息
                initChatBgImage();
            }
            break;
            case 35: {//清除全部聊天记录
                clearAllChatList();
            }
            break;
        }
    }

    public void checkSofaStatus() {
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                binding.rootView.getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window可见区域高度差大于整个屏幕高度的1/3，则表示键盘弹出
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - (r.bottom - r.top) - JUtils.getStatusBarHeight();
                if (heightDiff > JUtils.getScreenHeight() / 3) {
                    if (!keyboardStatus) {
                        keyboardStatus = true;
                        // Only the first measured height is kept, so a keyboard that later changes
                        // size still animates to the first value.
                        if (keyboardHeight == 0) {
                            keyboardHeight = heightDiff;
                        }
                        startEdit();
                    }

                } else {
                    if (keyboardStatus) {
                        keyboardStatus = false;
                        // The close animation is skipped when the recorded height is under 50 px.
                        if (keyboardHeight >= 50) { // 防止刚打开软件，触发onLayoutChange方法
                            closeEdit();
                        }

                    }
                }

            }
        };

        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);

    }

    /*
     * 聊天输入框聚焦
     * */
    private void startEdit() {
        // A blocked call is not retried, because keyboardStatus has already flipped to true.
        if (lockAnim) return;
        lockAnim = true;
        ValueAnimator va = new ValueAnimator();
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator(2f));
        // The input bar's bottom margin animates from 0 up to keyboardHeight over 300 ms, slowing
        // toward the end.
        va.setValues(PropertyValuesHolder.ofInt("marginBottomHolder", 0, keyboardHeight));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler spaceHandler = new Handler();//设置定时转发
                spaceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockAnim = false;
                        // If the keyboard closed during the open animation, that closeEdit was
                        // rejected by the lock, so it is run here once the lock is released.
                        if (!keyboardStatus) closeEdit();
                    }
                }, 50);
            }
        });
        va.start();
        // The list is told to scroll right away, so it moves while the input bar rises.
        chatListGotoBottom();

    }

    /*
     * 聊天输入框失焦
     * */
    private void closeEdit() {
        if (lockAnim) return;
        lockAnim = true;
        ValueAnimator va = new ValueAnimator();
        va.setDuration(350);
        va.setInterpolator(new DecelerateInterpolator(2f));
        // This reverses startEdit's margin change over 350 ms, down to 0.
        va.setValues(PropertyValuesHolder.ofInt("marginBottomHolder", keyboardHeight, 0));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler spaceHandler = new Handler();//设置定时转发
                spaceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockAnim = false;
                    }
                }, 50);
            }
        });
        va.start();
    }

    public void viewTran(ValueAnimator animation) {
        // The holder name must match the one used in startEdit and closeEdit, or the animated
        // value lookup fails.
        int curMarginBottom = (int) animation.getAnimatedValue("marginBottomHolder");
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) binding.editLinear.getLayoutParams();
        layoutParams.bottomMargin = curMarginBottom;
        binding.editLinear.setLayoutParams(layoutParams);

    }

    public void refreshImageAnim(final int type) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishing the open chat id together with the visibility flag lets code elsewhere tell
        // which conversation is on screen.
        appContext.chatId = StringUtils.getIntFromString(chatId);
        appContext.chatDetailVisible = true;
        // Each time the screen comes forward, the chat's stored messages are marked read and its
        // local notifications are cleared.
        DbUtil.getInstance().chatDetailUpdateReadEd(chatId);
        appContext.localPushClear(StringUtils.getIntFromString(chatId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInput();
        // Moving focus to the root view takes it off the input field as the keyboard is hidden.
        binding.rootView.requestFocus();
        appContext.chatDetailVisible = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // The chat id is reset to 0 on destroy, but not in onPause, where only the visibility flag
        // is cleared.
        appContext.chatId = 0;
        appContext.chatDetailVisible = false;
    }

}
