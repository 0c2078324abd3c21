/*
 * Binds topic-message rows from a list shared with TopicMsgActivity and marks the first dCount
 * rows as unread. Tapping a row's avatar opens the author's profile, and tapping the row opens the
 * topic detail. Each bind first reports its position through the AdapterInter callback, which the
 * activity uses to request the next page. reloadListView either replaces the list contents or
 * appends a page, then notifies RecyclerView to match.
 */
package com.pribelix.driftingbottle.ui.message.topicMsg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.message.DataTopicNewList;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.community.topicDetail.TopicDetailActivity;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.util.StringUtils;

import java.util.ArrayList;

public class TopicMsgRecycleAdapter extends RecyclerView.Adapter<TopicMsgRecycleAdapter.Holder> {

    private Context context;
    /**
     * Shared with the activity: the adapter changes it in reloadListView, and the activity reads
     * its size.
     */
    private ArrayList<DataTopicNewList> list;
    private AppContext appContext;
    /**
     * Read on every bind, so a change through setUnReadCount shows on rows bound afterwards.
     */
    private int dCount;//未读消息数量
    private AdapterInter callBack;

    public TopicMsgRecycleAdapter(Context context, AppContext appContext, ArrayList<DataTopicNewList> list, int dCount, AdapterInter callBack) {
        this.context = context;
        this.list = list;
        this.appContext = appContext;
        this.callBack = callBack;
        this.dCount = dCount;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Reported before the row is filled, so the activity can start the next page request while
        // this row is drawn.
        if (callBack != null) {
            callBack.setPosition(position);
        }

        DataTopicNewList temp = list.get(position);

        int unreadCount = dCount;
        // The decrement acts only on the local copy, so the test is position <= dCount - 1. With
        // dCount 3, rows 0, 1 and 2 show the marker, and dCount itself is never changed here.
        if (unreadCount > 0 && position <= --unreadCount) {
            holder.dText.setVisibility(View.VISIBLE);
        } else {
            holder.dText.setVisibility(View.GONE);
        }

        GlideImageLoad.loadImageCircle(temp.getHeadImage(), holder.headImage);
        holder.nameText.setText(temp.getUserName());
        holder.descText.setText(temp.getDesc());
        holder.timeText.setText(temp.getTime());

        if (!StringUtils.isEmpty(temp.getTopicImage())) {
            holder.topicImage.setVisibility(View.VISIBLE);
            GlideImageLoad.loadImageRadiusCenterCrop(temp.getTopicImage(), holder.topicImage, 5);
        } else {
            holder.topicImage.setVisibility(View.GONE);
        }

        // The click reads the user id back from this tag and passes it as the only launch
        // argument.
        holder.headImage.setTag(temp.getUserId());
        holder.headImage.setOnClickListener(v -> {
            appContext.startActivity(OtherUserDetailActivity.class, context, new String[]{v.getTag().toString()});
        });

        // The topic id and the getEvaFirstId and getEvaSecondId values are stored as Integer tags
        // on the row. The click turns them back into strings and launches the detail screen with
        // "1" ahead of them.
        holder.linear.setTag(Integer.valueOf(temp.getTopicId()));
        holder.linear.setTag(R.id.id_temp, Integer.valueOf(temp.getEvaFirstId()));
        holder.linear.setTag(R.id.id_temp1, Integer.valueOf(temp.getEvaSecondId()));
        holder.linear.setOnClickListener(v -> {
            String id = v.getTag().toString();
            String firstId = v.getTag(R.id.id_temp).toString();
            String secondId = v.getTag(R.id.id_temp1).toString();
            appContext.startActivity(TopicDetailActivity.class, context, new String[]{"1", id, firstId, secondId});
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.msg_topic_new_list_item, parent, false);
        return new Holder(view);
    }


    /**
     * Setting 0 hides every unread marker from the next bind on.
     */
    public void setUnReadCount(int count) {
        this.dCount = count;
    }

    /**
     * 刷新适配器
     */
    public void reloadListView(int flag, ArrayList<DataTopicNewList> bannerList) {
        // Flag 0 clears the list, adds the new items and does a full notify. Any other flag
        // appends at the old end; for example, 20 rows plus 10 new ones gives
        // notifyItemRangeInserted(20, 10).
        int index = 0;
        if (flag == 0) {
            index = 0;
            list.clear();
        } else {
            index = list.size();
        }
        list.addAll(bannerList);

        if (flag == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(index, bannerList.size());
        }
    }

    /**
     * Holds the row's child views, looked up once for each inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {

        LinearLayout linear;
        TextView dText;
        ImageView headImage;
        TextView authorText;
        TextView nameText;
        TextView descText;
        TextView timeText;
        ImageView topicImage;

        public Holder(View itemView) {
            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            dText = (TextView) itemView.findViewById(R.id.dText);
            headImage = (ImageView) itemView.findViewById(R.id.headImage);
            authorText = (TextView) itemView.findViewById(R.id.authorText);
            nameText = (TextView) itemView.findViewById(R.id.nameText);
            descText = (TextView) itemView.findViewById(R.id.descText);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            topicImage = (ImageView) itemView.findViewById(R.id.topicImage);
        }
    }

}
