package com.pribelix.driftingbottle.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.chatMessage.session.DbSessionShow;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.chat.chatDetail.ChatDetailActivity;
import com.pribelix.driftingbottle.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one chat session per row. Taps open the chat detail, and long presses are posted to
 * ChatFrag as type 33 events.
 */
public class ChatSessionRecycleAdapter extends BaseQuickAdapter<DbSessionShow, BaseViewHolder> {
    private Context context;
    private AppContext appContext;
    private ArrayList<DbSessionShow> list;
    private AdapterInter callBack;

    public ChatSessionRecycleAdapter(Context context, AppContext appContext, ArrayList<DbSessionShow> list, AdapterInter callBack) {
        super(R.layout.chat_session_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder holder, DbSessionShow dbSessionShow) {
        if (callBack != null) {
            callBack.setPosition(holder.getAdapterPosition());
        }

        RelativeLayout rootView = holder.getView(R.id.rootView);
        ImageView headImage = holder.getView(R.id.headImage);
        TextView countText = holder.getView(R.id.countText);

        // A sort value of 1 marks an unpinned session and 0 a pinned one. Each gets its own row
        // background.
        if (dbSessionShow.getSort() == 1) {
            rootView.setBackgroundResource(R.drawable.selector_view_bg);
        } else if (dbSessionShow.getSort() == 0) {
            rootView.setBackgroundResource(R.drawable.selector_view_bg_chat_session_top);
        }

        // A userId of "10" always gets the local avatar and fixed name, whatever the chat type.
        if ("10".equals(dbSessionShow.getUserId())) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.head_kf);
            GlideImageLoad.loadImageRadius(drawable, headImage, 10);
            holder.setText(R.id.nameText, "客服");
            holder.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.app_theme_color));
        } else {
            if (dbSessionShow.getChatType() == 1) {
                // An empty userId on chat type 1 is what ChatFrag stores when the current user did
                // not send the bottle.
                if (dbSessionShow.getUserId().isEmpty()) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.topic_bottle_hole);
                    GlideImageLoad.loadImageRadius(drawable, headImage, 10);
                    holder.setText(R.id.nameText, "树洞瓶");
                    holder.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.blue));
                } else {
                    GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(dbSessionShow.getHeadUrl()), headImage, 10);
                    holder.setText(R.id.nameText, dbSessionShow.getName() + "(树洞瓶)(我的)");
                    holder.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.blue));
                }
            } else {
                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(dbSessionShow.getHeadUrl()), headImage, 10);
                holder.setText(R.id.nameText, dbSessionShow.getName());
                holder.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.white));
            }
        }

        holder.setText(R.id.msgText, dbSessionShow.getContent());
        holder.setText(R.id.timeText, StringUtils.getFriendTime(dbSessionShow.getTime()));

        if (dbSessionShow.getUnreadCont() > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(dbSessionShow.getUnreadCont() + "");
        } else {
            countText.setVisibility(View.GONE);
        }

        // The click listener reads the tag at tap time, so a recycled row opens the session it is
        // currently bound to.
        rootView.setTag(dbSessionShow);
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DbSessionShow dbSessionShow = (DbSessionShow) view.getTag();

                appContext.startActivity(ChatDetailActivity.class, context, new String[]{"sessionList", dbSessionShow.getChatType() + "", dbSessionShow.getChatId() + "", dbSessionShow.getUserId(), dbSessionShow.getName(), dbSessionShow.getHeadUrl()});
            }
        });

        // Every touch records the raw screen position and returns false, so click and long click
        // still fire. The long click then uses the last recorded point.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                return false;
            }
        });

        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                MessageEvent messageEvent = new MessageEvent(33);
                messageEvent.setData(v);
                messageEvent.setX(downX);
                messageEvent.setY(downY);
                messageEvent.setData2(dbSessionShow);
                EventBus.getDefault().post(messageEvent);
                return true;
            }
        });
    }

    /**
     * These fields are shared by all rows and hold the most recent touch on any row.
     */
    private int downX;
    private int downY;

    /**
     * An isDown of 0 clears the list and redraws everything. Any other value appends at the end.
     * The insert position counts header views: with 5 rows and 1 header it is 6.
     */
    public void reloadListView(int isDown, ArrayList<DbSessionShow> msgList) {
        int lastSize;
        if (isDown == 0) {
            list.clear();
            lastSize = 0;
        } else {
            lastSize = list.size() + getHeaderLayoutCount();
        }
        list.addAll(msgList);

        if (isDown == 0) {                                      //刷新加载
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(lastSize, msgList.size());
        }
    }

    /**
     * Session ids are compared as strings. A null or empty id, an empty list or an id with no
     * match all return without change.
     */
    public void removeItem(String chatId) {
        if (list == null || list.size() == 0 || StringUtils.isEmpty(chatId)) {
            return;
        }
        int a;
        int index = -1;
        for (a = 0; a < list.size(); a++) {
            String tempChatId = list.get(a).getChatId() + "";
            if (chatId.equals(tempChatId)) {
                index = a;
                break;
            }
        }

        if (index == -1) {
            return;
        }

        list.remove(index);
        notifyItemRemoved(index);                                   //刷新被删除数据，以及其后面的数据
        notifyItemChanged(0, list.size());
    }
}
