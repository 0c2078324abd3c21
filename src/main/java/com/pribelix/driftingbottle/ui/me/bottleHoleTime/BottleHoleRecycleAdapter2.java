/*
 * Shows tree-hole bottle entries in a RecyclerView, one row per HoleData in the list passed to the
 * constructor. onCreateViewHolder inflates each row and Holder caches its four views once.
 * onBindViewHolder then fills them with the entry's content, a label for where it is public and a
 * friendly time. The list is held by reference, not copied, so reloadListView changes the caller's
 * own list and then has every row redrawn.
 */
package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.me.holeList.HoleData;
import com.pribelix.driftingbottle.util.StringUtils;

import java.util.ArrayList;

public class BottleHoleRecycleAdapter2 extends RecyclerView.Adapter<BottleHoleRecycleAdapter2.Holder> {
    private ArrayList<HoleData> list;
    private Context context;

    public BottleHoleRecycleAdapter2(Context context,ArrayList<HoleData> list) {
        this.context=context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final LinearLayout rootLinear=holder.rootLinear;
        final TextView content=holder.content;
        final TextView statusText=holder.statusText;
        final TextView timeText=holder.timeText;
        final HoleData data=list.get(position);

        content.setText(data.getContent());
        // Open location 0 and 1 name the public spot, the beach or the square, and 2 means not
        // public; any other value sets no status text.
        switch (data.getOpenLocation()){
            case 0://公开沙滩
                statusText.setText("公开位置:沙滩");
                break;
            case 1://公开广场
                statusText.setText("公开位置:广场");
                break;
            case 2://不公开
                statusText.setText("不公开");
                break;
        }
        timeText.setText(StringUtils.getFriendTime(data.getTime(), 1));

        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getOpenLocation()!=-1){
                    data.getOpenLocation();
                }
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottle_hole_list_item, parent, false);
        return new Holder(view);
    }

    static class Holder extends RecyclerView.ViewHolder {
        LinearLayout rootLinear;
        TextView content,statusText,timeText;
        public Holder(View itemView) {
            super(itemView);
            rootLinear=itemView.findViewById(R.id.rootLinear);
            content=itemView.findViewById(R.id.content);
            statusText=itemView.findViewById(R.id.statusText);
            timeText=itemView.findViewById(R.id.timeText);
        }
    }
    // 重新加载listView
    public void reloadListView(int startId, ArrayList<HoleData> list) {
        // startId 0 marks a fresh first page, so the old rows are dropped before the new ones are
        // appended. Any other value appends after the rows already shown, and a full redraw
        // follows either way.
        if (startId == 0)
            this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }
}
