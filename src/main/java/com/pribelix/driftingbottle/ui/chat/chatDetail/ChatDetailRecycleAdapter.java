/*
 * Binds the messages of one conversation into two row layouts, picked by each item's view type: 0
 * uses the right layout with the signed-in account's avatar, and 1 uses the left layout with the
 * other party's avatar and name given at construction. The list passed in is kept as a field and
 * also handed to the base adapter. reloadListView and removeListAd change that field and then send
 * the matching notify calls. Each bind reports the row's adapter position to the optional callback
 * before any view is filled.
 */
package com.pribelix.driftingbottle.ui.chat.chatDetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.chatMessage.chatDetail.ChatDetailData;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;

import java.util.ArrayList;

public class ChatDetailRecycleAdapter extends BaseMultiItemQuickAdapter<ChatDetailData, BaseViewHolder> {
    // 0 我自己 对应 R.layout.chat_detail_list_item_right
    private AppContext appContext;
    /**
     * Same reference that is passed to super. Changes made here must be followed by a notify call,
     * or the RecyclerView and the data go out of step.
     */
    private ArrayList<ChatDetailData> list;
    private Context context;
    private String headImageUrl;
    private String name;
    /**
     * Picks the left-side header: "10" gives the head_kf drawable and the name 客服. An empty value
     * on a chat type 1 message gives the topic_bottle_hole drawable.
     */
    private String otherUserId;
    /**
     * May be null. When set, it gets the position of every row as that row is bound, including
     * rows rebound while scrolling.
     */
    private AdapterInter callBack;

    public ChatDetailRecycleAdapter(Context context, AppContext appContext, ArrayList<ChatDetailData> list, String headImageUrl, String name, String otherUserId, AdapterInter callBack) {
        super(list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.headImageUrl = headImageUrl;
        this.name = name;
        this.otherUserId = otherUserId;
        // Maps view type 0 to the right layout and 1 to the left layout. convert switches on the
        // same two values.
        addItemType(0, R.layout.chat_detail_list_item_right);
        addItemType(1, R.layout.chat_detail_list_item_left);
    }

    @Override
    public void convert(BaseViewHolder holder, ChatDetailData bean) {
        if (callBack != null) {
            callBack.setPosition(holder.getAdapterPosition());
        }
        switch (holder.getItemViewType()) {
            case 0:
                ImageView rHeadImage = holder.getView(R.id.headImage);
                // Right rows never use headImageUrl. The avatar comes from the stored account URL,
                // is URL-decoded, and is drawn with corner radius 10.
                GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getAccountImageUrl()), rHeadImage, 10);
                holder.setText(R.id.timeText, StringUtils.getFriendTime(bean.getTime()));
                // Content type 0 is shown as text and types 1 to 3 get a fixed upgrade notice. Any
                // other value gets the same notice.
                switch (bean.getContenttype()) {
                    case 0:
                        holder.setText(R.id.contentText, bean.getContent());
                        break;
                    default:
                    case 1:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                    case 2:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                    case 3:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                }
                break;

            case 1:
                ImageView lHeadImage = holder.getView(R.id.headImage);
                // The "10" check runs before the chat type check, so it wins even on chat type 1
                // messages.
                if ("10".equals(otherUserId)) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.head_kf);
                    GlideImageLoad.loadImageRadius(drawable, lHeadImage, 10);
                    holder.setText(R.id.nameText, "客服");
                } else {
                    if (bean.getChatType() == 1) {
                        // A missing or empty id on a chat type 1 message shows the
                        // topic_bottle_hole image and the name 树洞瓶.
                        if (StringUtils.isEmpty(otherUserId)) {
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.topic_bottle_hole);
                            GlideImageLoad.loadImageRadius(drawable, lHeadImage, 10);
                            holder.setText(R.id.nameText, "树洞瓶");
                        } else {
                            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(headImageUrl), lHeadImage, 10);
                            holder.setText(R.id.nameText, name);
                        }
                    } else {
                        GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(headImageUrl), lHeadImage, 10);
                        holder.setText(R.id.nameText, name);

                    }
                }
                holder.setText(R.id.timeText, StringUtils.getFriendTime(bean.getTime()));
                // Same content mapping as the right layout, so both sides show identical text for
                // identical content types.
                switch (bean.getContenttype()) {
                    case 0:
                        holder.setText(R.id.contentText, bean.getContent());
                        break;
                    default:
                    case 1:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                    case 2:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                    case 3:
                        holder.setText(R.id.contentText, "不支持的类型，请升级app");
                        break;
                }

                break;
        }
    }

    /**
     * Inserts the new items at the front. Example: with 5 rows and 3 new items, the new ones take
     * positions 0–2 and the old rows move to 3–7, which is the range notifyItemRangeInserted(0, 3)
     * announces.
     */
    public void reloadListView(ArrayList<ChatDetailData> listNew) {
        list.addAll(0, listNew);
        notifyItemRangeInserted(0, listNew.size());
    }

    /**
     * notifyItemRemoved does not rebind the rows after the removed one, so their bound state
     * (including the position given to the callback) is stale. The full refresh 800 ms later
     * rebinds every row. Throws if position is outside the list.
     */
    public void removeListAd(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }
}
