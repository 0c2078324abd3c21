package com.pribelix.driftingbottle.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.session.ChatData;
import com.pribelix.driftingbottle.been.chatMessage.session.Data2;
import com.pribelix.driftingbottle.been.chatMessage.session.DbSessionShow;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionHis;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionInsert;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.PopUtil;
import com.pribelix.driftingbottle.databinding.MainChatFragBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFrag extends Fragment {
    protected Activity mActivity;
    private MainChatFragBinding binding;
    private boolean isCurPageVisible;
    private AppContext appContext;
    /**
     * This is the same list instance the adapter displays. reloadListView and removeItem change it
     * in place, so it always matches the rows on screen.
     */
    private final ArrayList<DbSessionShow> tempList = new ArrayList<>();    //数据池
    private ChatSessionRecycleAdapter adapter;
    private boolean isHisLoading;   //历史会话获取中，不再重复获取

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) requireActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainChatFragBinding.inflate(inflater, container, false);

        // The check is needed because onCreateView can run again for the same fragment, and
        // EventBus throws on a second register. Unregistering waits until onDestroy, so events
        // keep arriving while the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);                   //注册EventBus
        }

        initData();
        return binding.getRoot();
    }

    public void initData() {
        binding.statusText.getLayoutParams().height = JUtils.getStatusBarHeight();

        adapter = new ChatSessionRecycleAdapter(mActivity, appContext, tempList, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);


        // Both gestures only end the spinner after 100 ms. Neither reloads any data.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(100);
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(100);
            }
        });

        refreshLocalChatData();
    }

    /**
     * Pinned sessions come first, then the rest. When the local database holds none, the server
     * list is fetched instead, and that fetch calls back into this method once it has stored the
     * sessions.
     */
    public void refreshLocalChatData() {

        ArrayList<DbSessionShow> tempDataList = new ArrayList<>();
        ArrayList<DbSessionShow> tempListTop = DbUtil.getInstance().sessionTopSelect();
        ArrayList<DbSessionShow> tempList1 = DbUtil.getInstance().sessionSelect();

        if (tempListTop != null && !tempListTop.isEmpty()) {
            tempDataList.addAll(tempListTop);
        }
        if (tempList1 != null && !tempList1.isEmpty()) {
            tempDataList.addAll(tempList1);
        }

        if (tempDataList.isEmpty()) {
            netChatHisInit();
            return;
        }

        // Unread counts are keyed by chatId, and a session with no entry keeps the count it was
        // loaded with. For example, counts {12: 3, 15: 2} set those two sessions and post a total
        // of 5.
        HashMap<Integer, Integer> cursor = DbUtil.getInstance().chatDetailSelectUnreadCount(tempDataList);

        int unreadCont = 0;
        for (DbSessionShow dbSessionShow : tempDataList) {
            if (cursor.containsKey(dbSessionShow.getChatId())) {
                int temp = cursor.get(dbSessionShow.getChatId());
                dbSessionShow.setUnreadCont(temp);
                unreadCont += temp;
            }
        }

        // Passing 0 replaces the whole list rather than appending to it.
        adapter.reloadListView(0, tempDataList);

        appContext.sessionInit();

        EventBus.getDefault().post(new MessageEvent<Integer>(32, unreadCont));
    }



    /**
     * Only a response with code 1 is stored. Other codes, an unparsable body and network errors
     * are ignored.
     */
    public void netChatHisInit() {
        if (isHisLoading) return;
        isHisLoading = true;
        URLManager.getInstance().loadNetChatListAll(new ModelBackInter() {
            @Override
            public void success(String result) {
                isHisLoading = false;
                Log.i("234234", "  获取全部历史会话列表 " + result);

                SessionHis sessionHis = appContext.fromJson(result, SessionHis.class);

                if (sessionHis != null) {
                    if (sessionHis.getCode() == 1) {

                        ArrayList<SessionInsert> dbSessionTable = new ArrayList<>();
                        ArrayList<Data2> list = sessionHis.getData();

                        if (list.isEmpty()) {                      //数据为空 重置历史会话数据
                            appContext.sessionInit();
                            return;
                        }

                        for (int a = 0; a < list.size(); a++) {
                            Data2 data2 = list.get(a);

                            SessionInsert dbSessionTable1 = new SessionInsert();
                            dbSessionTable1.setChatId(data2.getChatId());
                            dbSessionTable1.setChatType(data2.getChatType());

                            // For chat type 1 the other party's details are kept only when the
                            // current user sent the bottle. Otherwise they are stored empty, which
                            // the adapter shows as an anonymous bottle row.
                            if (data2.getChatType() == 1) {
                                if (data2.getBottleSendUserId().equals(SharedPreUtil.getInstance().getAccountUserId())) {
                                    dbSessionTable1.setUserId(data2.getOtherUserId());
                                    dbSessionTable1.setName(data2.getOtherName());
                                    dbSessionTable1.setHeadUrl(data2.getOtherHeadUrl());
                                } else {
                                    dbSessionTable1.setUserId("");
                                    dbSessionTable1.setName("");
                                    dbSessionTable1.setHeadUrl("");
                                }

                            } else {
                                dbSessionTable1.setUserId(data2.getOtherUserId());
                                dbSessionTable1.setName(data2.getOtherName());
                                dbSessionTable1.setHeadUrl(data2.getOtherHeadUrl());
                            }

                            dbSessionTable.add(dbSessionTable1);

                            // Only the first message of each chat gets a direction: 0 for the
                            // current user's own message, 1 for the other side's. It is set before
                            // chatDetailInsertAllData2 so the stored rows carry it.
                            if (!data2.getChatData().isEmpty()) {
                                ChatData chatData = (ChatData) data2.getChatData().get(0);
                                if (SharedPreUtil.getInstance().getAccountUserId().equals(chatData.getUserId())) {
                                    chatData.setDirection(0);
                                } else {
                                    chatData.setDirection(1);
                                }
                            }
                        }

                        DbUtil.getInstance().sessionInsertAllData(dbSessionTable);
                        DbUtil.getInstance().chatDetailInsertAllData2(list);

                        refreshLocalChatData();
                    }
                }
            }

            @Override
            public void error(String msg) {
                isHisLoading = false;
            }
        });
    }

    public void netChatDelete(String chatId) {
        URLManager.getInstance().loadNetChatDelete(chatId, new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234", "netChatDelete=" + result);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        int code = messageEvent.getType();

        // Type 33 comes from the adapter's long click and carries the row view, the raw touch
        // point and the session.
        switch (code) {
            case 31:
                refreshLocalChatData();
                break;
            case 53:
                refreshLocalChatData();
                break;
            case 50://退出登录：本地会话随后清空，列表和红点先清掉
                adapter.reloadListView(0, new ArrayList<>());
                EventBus.getDefault().post(new MessageEvent<Integer>(32, 0));
                break;
            case 33:                  //长按popWindow
                popLongPressFunction((View) messageEvent.getData(), messageEvent.getX(), messageEvent.getY(), (DbSessionShow) messageEvent.getData2());
                break;
        }
    }

    public void popLongPressFunction(View targetView, int x, int y, DbSessionShow dbSessionShow) {
        View customView = PopUtil.getInstance().getTargetView(mActivity, R.layout.pop_chat_session, targetView, x, y);
        if (customView == null) {
            return;
        }

        TextView topText = customView.findViewById(R.id.topText);
        TextView deleteText = customView.findViewById(R.id.deleteText);

        // Pinning stores the current time with the session; unpinning clears it by chatId. Either
        // way the list is reloaded from the database afterwards.
        if (dbSessionShow.getSort() == 1) {                 //当前非置顶状态
            topText.setText(getResources().getString(R.string.chat_session_set_top_hint));
        } else {
            topText.setText(getResources().getString(R.string.chat_session_set_top_cancel_hint));
        }

        topText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopUtil.getInstance().closePop();

                if (dbSessionShow.getSort() == 1) {                 //当前非置顶状态
                    DbUtil.getInstance().sessionSetTopUpdate(dbSessionShow.getChatId() + "", System.currentTimeMillis());
                } else {
                    DbUtil.getInstance().sessionSetTopCancelUpdate(dbSessionShow.getChatId() + "");
                }

                refreshLocalChatData();
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopUtil.getInstance().closePop();
                dialogDeleteHint(dbSessionShow.getChatId() + "");
            }
        });
    }

    public void dialogDeleteHint(String chatId) {
        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_chat_session_delete_hint);
        // Touching outside does not close the dialog, so the user must choose one of the two
        // buttons.
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }

        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);

        noText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogUtil.dismiss();
                deleteSession(chatId);
            }
        });
    }

    /**
     * The row is removed from the adapter first. Because tempList is the adapter's list, the
     * recount below no longer includes the deleted session.
     */
    private void deleteSession(String chatId) {
        adapter.removeItem(chatId);

        DbUtil.getInstance().sessionDelete(chatId);                     //删除会话
        DbUtil.getInstance().chatDetailDelete(chatId);                  //删除会话详情
        appContext.sessionCacheFilterRemove(StringUtils.getIntFromString(chatId));

        // When the deleted session was the last one, the count posted is 0.
        if (!tempList.isEmpty()) {              //消去对应红点数字
            HashMap<Integer, Integer> cursor = DbUtil.getInstance().chatDetailSelectUnreadCount(tempList);
            int unreadCont = 0;
            for (DbSessionShow dbSessionShow : tempList) {
                if (cursor.containsKey(dbSessionShow.getChatId())) {
                    int temp = cursor.get(dbSessionShow.getChatId());
                    dbSessionShow.setUnreadCont(temp);
                    unreadCont += temp;
                }
            }

            EventBus.getDefault().post(new MessageEvent<Integer>(32, unreadCont));
        } else {
            EventBus.getDefault().post(new MessageEvent<Integer>(32, 0));
        }

        // The server delete runs last and its result is only logged. The local removal stands
        // whatever the server answers.
        netChatDelete(chatId);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
