/*
 * Shows picked images and videos as square grid tiles plus an add tile for creating a topic, with
 * view type 0 as a media tile and type 1 as the add tile. The adapter keeps the caller's list and
 * also hands it to the base class, so removals and reloads change that list directly. Once
 * startUpload is called, each media tile shows an upload status badge, and setRemoveImageVisible
 * toggles its close button. Removing, adding and dragging are reported outward through EventBus
 * messages and the drag listener.
 */
package com.pribelix.driftingbottle.ui.community.topicCreate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.topic.create.RecyclePull;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.jude.utils.JUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class RecyclePullAdapter extends BaseMultiItemQuickAdapter<RecyclePull,BaseViewHolder> {
    private ArrayList<RecyclePull> list;
    private AppContext appContext;
    private Context context;
    /**
     * isRemoveImageVisible decides whether close buttons show while upload badges are displayed.
     */
    private boolean isStartUpload,isRemoveImageVisible= false;
    private TopicCreateActivity.OnStartDragListener onStartDragListener;
    /**
     * Gate that lets only one close tap through at a time; it reopens 300 ms after a removal.
     */
    private boolean isRemoveAllow = true;
    /**
     * Side length of each square tile in pixels, used for both width and height.
     */
    private int viewWidth;

    public RecyclePullAdapter(Context context, AppContext appContext,ArrayList<RecyclePull> list, TopicCreateActivity.OnStartDragListener onStartDragListener) {
        super(list);
        this.list=list;
        this.context=context;
        this.appContext=appContext;
        this.onStartDragListener=onStartDragListener;

        // Three tiles per row after 26dp of margins, e.g. a 1080 px wide screen where 26dp is 78
        // px gives (1080 - 78) / 3 = 334 px. In landscape or on a square screen this is skipped
        // and viewWidth stays 0.
        if (JUtils.getScreenWidth()<JUtils.getScreenHeight())
            viewWidth=(JUtils.getScreenWidth()-JUtils.dip2px(26))/3;

        // The item's type picks its layout: 0 for a media tile, 1 for the add tile.
        addItemType(0, R.layout.create_picture_item);
        addItemType(1, R.layout.create_picture_add_item);
    }

    @Override
    public void convert(final BaseViewHolder holder, RecyclePull item) {
        // Both view types are sized here, so the add tile matches the media tiles.
        holder.getView(R.id.rootView).getLayoutParams().width=viewWidth;
        holder.getView(R.id.rootView).getLayoutParams().height=viewWidth;

        switch (holder.getItemViewType()){
            case 0:
                //图片
                ImageView image=holder.getView(R.id.image);
                ImageView videoImage=holder.getView(R.id.videoImage);
                GlideImageLoad.loadImage(item.getFilePath(),image);
                // File type 1 shows the video marker over the thumbnail.
                if (item.getFileType()==1)
                    videoImage.setVisibility(View.VISIBLE);
                else
                    videoImage.setVisibility(View.GONE);
                if (isStartUpload){
                    //已开始上传，要显示标记
                    final ImageView closeImage=holder.getView(R.id.closeImage);
                    LinearLayout hintLinear=holder.getView(R.id.hintLinear);
                    TextView hintText=holder.getView(R.id.hintText);
                    GifImageView gifImageView=holder.getView(R.id.hintGifImage);
                    RelativeLayout progressRel=holder.getView(R.id.progressRel);
                    hintLinear.setVisibility(View.VISIBLE);
                    // Hidden by default and shown again only for the uploading status below.
                    gifImageView.setVisibility(View.GONE);
                    progressRel.setVisibility(View.GONE);
                    if (isRemoveImageVisible)
                        closeImage.setVisibility(View.VISIBLE);
                    else
                        closeImage.setVisibility(View.GONE);
                    // The status sets the badge text and tints the badge background with SRC_IN:
                    // yellow for waiting and uploading, green for success, red for failure and
                    // violation. Any other value leaves the text and tint unchanged.
                    switch (item.getStatus()){
                        case 0:
                            //待上传
                            hintText.setText("等待上传");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                            break;
                        case 1:
                            //上传中

                            hintText.setText("上传中");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                            gifImageView.setVisibility(View.VISIBLE);
                            progressRel.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            //上传成功
                            hintText.setText("上传成功");
                            hintLinear.getBackground().setColorFilter(context.getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                            break;
                        case 3:
                            //上传失败
                            hintText.setText("上传失败");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            break;
                        case 4:
                            //违规
                            hintText.setText("违规");
                            hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                            break;
                    }
                }
                // The listener is attached in every state, so the close button's visibility is
                // what decides whether it can be tapped.
                holder.getView(R.id.closeImage).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isRemoveAllow){
                            isRemoveAllow=false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isRemoveAllow=true;
                                }
                            },300);
                            // Code 10 is posted with the position before removal, so receivers get
                            // the index the item had.
                            EventBus.getDefault().post(new MessageEvent(10,holder.getAdapterPosition()));
                            // Because the base adapter holds this same list, removing here also
                            // removes the item from the adapter's data.
                            list.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                            // Rebinds whichever item now sits at that position after the removal.
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case 1:
                //添加，要响应点击事件
                holder.getView(R.id.addImageRel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding is allowed before upload starts, or while close buttons are
                        // shown; otherwise a toast explains that files can't be added during
                        // upload.
                        if (!isStartUpload||isRemoveImageVisible)
                            EventBus.getDefault().post(new MessageEvent(11));
                        else
                            JUtils.Toast("正在上传中，目前不能添加文件");
                    }
                });
                break;
        }
        // Only items whose type is 0 can be long-pressed to start a drag. Returning false leaves
        // the long press unconsumed.
        if (item.getType()==0)
            holder.getView(R.id.rootView).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onStartDragListener.onStartDrag(holder);
                    return false;
                }
            });
    }

    /**
     * Close buttons start hidden when the upload begins, and every tile is rebound to show its
     * badge.
     */
    public void startUpload(){
        isStartUpload=true;
        isRemoveImageVisible=false;
        notifyDataSetChanged();
    }

    public void setRemoveImageVisible(boolean isRemoveImageVisible){
        this.isRemoveImageVisible=isRemoveImageVisible;
        notifyDataSetChanged();
    }

    /**
     * typeRefresh 0 replaces the contents; any other value appends.
     */
    public void reloadListView(int typeRefresh,ArrayList<RecyclePull> list){
        int insertPosition;
        if (typeRefresh==0){
            //刷新，清数据
            this.list.clear();
            insertPosition=0;
        }else
            insertPosition=this.list.size()+getHeaderLayoutCount();
        this.list.addAll(list);
        if (typeRefresh==0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(insertPosition, list.size());
    }
}
