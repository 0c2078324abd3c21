/*
 * Shows the fans list rows: each row binds one DataAttNewList to an avatar, a name, a time and a
 * follow button whose text and colour come from the pair (isFollow, isFollowMe). Tapping the row
 * opens that user's page. Tapping the button sends a follow or unfollow request. On success,
 * followChanged writes the new follow value into every row with that user id, redraws those rows
 * and posts event 54. The list object is shared with the caller and is changed in place by
 * followChanged and reloadListView.
 */
package com.pribelix.driftingbottle.ui.message.attMsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.message.DataAttNewList;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.MsgAttNewListItemBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.jude.utils.JUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝列表的行。The list is the one the activity owns, and this adapter changes it in place.
 */
public class AttMsgRecycleAdapter extends RecyclerView.Adapter<AttMsgRecycleAdapter.Holder> {
    /**
     * Used to load the button drawables and passed on to appContext.startActivity when a row is
     * tapped.
     */
    private Context context;
    /**
     * Never replaced after construction; reloadListView and followChanged edit its contents, so
     * getItemCount always reflects the caller's list.
     */
    private ArrayList<DataAttNewList> list;
    private AppContext appContext;
    /**
     * May be null; when set, it hears every bound position so the host can load the next page.
     */
    private AdapterInter callBack;

    static class Holder extends RecyclerView.ViewHolder {
        MsgAttNewListItemBinding binding;

        public Holder(MsgAttNewListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public AttMsgRecycleAdapter(Context context, AppContext appContext, ArrayList<DataAttNewList> list, AdapterInter callBack) {
        this.context = context;
        this.appContext = appContext;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return new Holder(MsgAttNewListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Runs on every bind, including rebinds caused by notifyItemChanged, so the host can see
        // the same position more than once.
        if (callBack != null) {
            callBack.setPosition(position);//让外部的activity去加载更多的数据
        }
        DataAttNewList fans = list.get(position);

        GlideImageLoad.loadImageCircle(fans.getHeadImage(), holder.binding.headImage);
        holder.binding.nameText.setText(fans.getUserName());
        holder.binding.descText.setText(fans.getTime());
        //关注状态 / 被关注状态（0 未关注  1已关注）
        //0 0 关注   1 1 已互关   0 1 互关   1 0 已关注
        if (fans.isFollow() == 0 && fans.isFollowMe() == 0) {
            // Red marks the two states where a tap follows (isFollow 0), and grey the two where a
            // tap unfollows. A value outside 0 and 1 matches no branch and keeps whatever a
            // recycled holder already showed.
            holder.binding.btnText.setText("关注");
            holder.binding.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_red_low));
        } else if (fans.isFollow() == 1 && fans.isFollowMe() == 1) {
            holder.binding.btnText.setText("已互关");
            holder.binding.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_grey_low));
        } else if (fans.isFollow() == 0 && fans.isFollowMe() == 1) {
            holder.binding.btnText.setText("互关");
            holder.binding.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_red_low));
        } else if (fans.isFollow() == 1 && fans.isFollowMe() == 0) {
            holder.binding.btnText.setText("已关注");
            holder.binding.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_grey_low));
        }

        //去到主页
        holder.binding.linear.setTag(fans.getUserId());
        // The user id is read from the view's tag at click time, so it is the one set by this
        // holder's latest bind.
        holder.binding.linear.setOnClickListener(view ->
                appContext.startActivity(OtherUserDetailActivity.class, context, new String[]{view.getTag().toString()}));

        //关注或取消关注
        holder.binding.btnText.setTag(fans.isFollow());
        // The plain tag holds isFollow and decides the action; the keyed tags hold the user id and
        // the bind position. Because followChanged triggers a rebind, the plain tag follows the
        // new state: a row in state 1 0 becomes 0 0 after a successful unfollow, and the next tap
        // follows again.
        holder.binding.btnText.setTag(R.id.id_temp, fans.getUserId());
        holder.binding.btnText.setTag(R.id.id_temp1, position);
        holder.binding.btnText.setOnClickListener(view -> {
            String userId = view.getTag(R.id.id_temp).toString();
            int listPosition = Integer.parseInt(view.getTag(R.id.id_temp1).toString());
            // Compared as text because the tag is the boxed isFollow value: "0" means not yet
            // following, and any other value, 1 included, unfollows.
            if ("0".equals(view.getTag().toString())) {
                netFollowOther(userId, listPosition);
            } else {
                netFollowOtherCancel(userId, listPosition);
            }
        });
    }

    /**
     * 关注其他用户
     */
    public void netFollowOther(String userId, final int listPosition) {
        // The reply goes to followChanged with target state 1; on error nothing changes and no
        // message is shown.
        URLManager.getInstance().loadNetFollowOther(userId, new ModelBackInter() {
            public void success(String serverBack) {
                followChanged(serverBack, userId, 1);
            }

            public void error(String failBack) {
                //网络加载错误
            }
        });
    }

    /**
     * 取消关注其他用户
     */
    public void netFollowOtherCancel(String userId, final int listPosition) {
        // Same flow as netFollowOther, with target state 0.
        URLManager.getInstance().loadNetFollowOtherCancel(userId, new ModelBackInter() {
            public void success(String serverBack) {
                followChanged(serverBack, userId, 0);
            }

            public void error(String failBack) {
                //网络加载错误
            }
        });
    }

    /**
     * As in the following list, a non-zero code counts as done: the row changes and event 54
     * refreshes the counts on the me page.
     */
    private void followChanged(String serverBack, String userId, int follow) {
        // fromJson may yield null, in which case the row keeps its old state and no event is
        // posted.
        StatusMain statusMain = appContext.fromJson(serverBack, StatusMain.class);
        if (statusMain != null && statusMain.getCode() != 0) {
            JUtils.Toast(statusMain.getMsg());
            // The row is found again by user id, since the list may have been cleared or
            // reordered since bind time.
            for (int i = 0; i < list.size(); i++) {
                // Every row with this user id is updated, so duplicate rows stay consistent.
                // notifyItemChanged(i) rebinds row i, which refreshes the button text and its tag.
                if (userId.equals(list.get(i).getUserId())) {
                    list.get(i).setFollow(follow);
                    notifyItemChanged(i);
                }
            }
            EventBus.getDefault().post(new MessageEvent<>(54));
        }
    }

    /**
     * 下拉刷新或者上拉加载更多
     *
     * @param type 0表示清空列表重新加载，其他表示在已有的列表基础上加载更多
     */
    public void reloadListView(int type, ArrayList<DataAttNewList> list) {
        // Example: 20 rows are shown and 10 arrive with type 1, so insertPosition is 20 and rows
        // 20 to 29 are announced as inserted.
        int insertPosition = 0;
        if (type == 0)
            this.list.clear();
        else
            insertPosition = this.list.size();
        this.list.addAll(list);
        if (type == 0) {
            // After a clear the old positions mean nothing, so the whole list is redrawn.
            notifyDataSetChanged();
        } else {
            // The count is the size of the incoming list, the parameter that shadows the field.
            notifyItemRangeInserted(insertPosition, list.size());
        }
    }
}
