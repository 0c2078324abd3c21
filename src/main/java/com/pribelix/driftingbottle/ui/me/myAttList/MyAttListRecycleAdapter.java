/*
 * Binds follow-list rows: an avatar, a name, a time and a follow button whose label and background
 * come from the two follow flags. Each bind reports its position to the callback, and the activity
 * uses that to decide when to load the next page. Tapping a row opens that user's detail screen.
 * Tapping the button sends a follow or unfollow request, chosen from the tag set at bind time; on
 * the reply the adapter sets the row's follow flag, redraws the row and posts an EventBus message.
 * The activity changes the rows through reloadListView, which clears or appends to the list the
 * two share.
 */
package com.pribelix.driftingbottle.ui.me.myAttList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.me.DataMyAtt;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.jude.utils.JUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyAttListRecycleAdapter extends RecyclerView.Adapter<MyAttListRecycleAdapter.Holder> {
    private Context context;
    /**
     * Same object the activity passed in; reloadListView changes it in place.
     */
    private ArrayList<DataMyAtt> list;

    /**
     * Looks up each child view once per inflated row, so a bind only sets values.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView descText;
        TextView btnText;
        LinearLayout linear;

        public Holder(View itemView) {
            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            headImage = (ImageView) itemView.findViewById(R.id.headImage);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            descText = (TextView) itemView.findViewById(R.id.descText);
            btnText = (TextView) itemView.findViewById(R.id.btnText);
        }
    }

    private AppContext appContext;
    private AdapterInter callBack;
    public MyAttListRecycleAdapter(Context context, AppContext appContext, ArrayList<DataMyAtt> list, AdapterInter callBack) {
        this.context = context;
        this.list = list;
        this.appContext = appContext;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Runs on every bind, including rebinds when scrolling back, so the receiver gets the same
        // position more than once.
        if (callBack != null) {
            callBack.setPosition(position);//让外部的activity或fragment去加载更多的数据
        }

        DataMyAtt myAtt = list.get(position);

        ImageView imageView = holder.headImage;
        GlideImageLoad.loadImageCircle(myAtt.getHeadImage(), imageView);
        holder.nameText.setText(myAtt.getUserName());
        holder.descText.setText(myAtt.getTime());
        //关注状态（0 未关注  1已关注）
        //被关注状态（0 未关注  1已关注）
        //0 0 关注
        //1 1 已互关
        //0 1 互关
        //1 0 已关注
        if (myAtt.isFollow() == 0 && myAtt.isFollowMe() == 0) {
            holder.btnText.setText("关注");
            holder.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_red_low));

        } else if (myAtt.isFollow() == 1 && myAtt.isFollowMe() == 1) {
            holder.btnText.setText("已互关");
            holder.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_grey_low));
        } else if (myAtt.isFollow() == 0 && myAtt.isFollowMe() == 1) {
            holder.btnText.setText("互关");
            holder.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_red_low));
        } else if (myAtt.isFollow() == 1 && myAtt.isFollowMe() == 0) {
            holder.btnText.setText("已关注");
            holder.btnText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius_3_grey_low));
        }

        //去到主页
        holder.linear.setTag(myAtt.getUserId());
        // Reads the user id from the view's tag, which is reset on every bind, and passes it as
        // the single string argument.
        holder.linear.setOnClickListener(view -> {
            appContext.startActivity(OtherUserDetailActivity.class, context, new String[]{view.getTag().toString()});
        });

        //关注他人
        holder.btnText.setTag(myAtt.isFollow());
        // The button carries three tags: the unkeyed tag holds the follow flag that picks follow
        // or unfollow, and the keyed tags hold the user id and the bound position.
        holder.btnText.setTag(R.id.id_temp, myAtt.getUserId());
        holder.btnText.setTag(R.id.id_temp1, position);
        holder.btnText.setOnClickListener(view -> {
            String userId = view.getTag(R.id.id_temp).toString();
            int listPosition = Integer.parseInt(view.getTag(R.id.id_temp1).toString());
            // A flag of 0 means not yet following, so a tap follows; any other value unfollows. A
            // row labelled 互关 (0, 1) therefore sends a follow.
            if ("0".equals(view.getTag().toString())) {
                netFollowOther(userId, listPosition);
            } else {
                netFollowOtherCancel(userId, listPosition);
            }
        });

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.msg_att_new_list_item, viewGroup, false);
        return new Holder(view);
    }

    /**
     * 关注其他用户
     */
    public void netFollowOther(String userId, final int listPosition) {
        URLManager.getInstance().loadNetFollowOther(userId, new ModelBackInter() {
            public void success(String serverBack) {
                StatusMain statusMain = appContext.fromJson(serverBack, StatusMain.class);
                if (statusMain != null) {
                    // Only a non-zero code leads to a toast, a row update and the type 54 post; a
                    // zero code or an unparsable reply changes nothing.
                    if (statusMain.getCode() != 0) {
                        JUtils.Toast(statusMain.getMsg());

                        // The row is found again by user id, since the list may have been cleared
                        // or reordered since bind time.
                        int row = findRow(userId);
                        if (row >= 0) {
                            list.get(row).setFollow(1);
                            notifyItemChanged(row);
                        }
                        EventBus.getDefault().post(new MessageEvent<>(54));
                    }
                }
            }

            // Network errors are ignored, and the row keeps its old state.
            public void error(String failBack) {
                //网络加载错误
            }
        });
    }

    /**
     * 取消关注其他用户
     */
    public void netFollowOtherCancel(String userId, final int listPosition) {
        URLManager.getInstance().loadNetFollowOtherCancel(userId, new ModelBackInter() {
            public void success(String serverBack) {
                StatusMain statusMain = appContext.fromJson(serverBack, StatusMain.class);
                if (statusMain != null) {
                    if (statusMain.getCode() != 0) {
                        JUtils.Toast(statusMain.getMsg());
                        int row = findRow(userId);
                        if (row >= 0) {
                            // Same steps as netFollowOther, but the flag is set to 0, so the next
                            // tap on this row follows again.
                            list.get(row).setFollow(0);
                            notifyItemChanged(row);
                        }
                        EventBus.getDefault().post(new MessageEvent<>(54));
                    }
                }
            }

            public void error(String failBack) {
                //网络加载错误
            }
        });
    }


    /**
     * Linear scan comparing the string form of each row's user id with the tag string. Returns the
     * first match, or -1 when the user is no longer in the list.
     */
    private int findRow(String userId) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getUserId()).equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 下拉刷新或者上拉加载更多，重新获取列表数据
     *
     * @param type 0表示清空列表重新加载，其他表示在已有的列表基础上加载更多
     */
    public void reloadListView(int type, ArrayList<DataMyAtt> list) {
        // For a load-more the insert point is the old size. Example: 20 existing rows plus a page
        // of 10 inserts positions 20 to 29.
        int insertPosition = 0;
        if (type == 0)
            this.list.clear();
        else
            insertPosition = this.list.size();
        // The parameter shadows the field; this.list is the list shared with the activity.
        this.list.addAll(list);
        // A refresh redraws everything because any row may have changed, while a load-more reports
        // only the appended range, so the rows already shown are not rebound.
        if (type == 0) {
            //刷新请求
            notifyDataSetChanged();
        } else {
            //加载更多请求
            notifyItemRangeInserted(insertPosition, list.size());
        }
    }
}
