/*
 * Binds a topic feed: each row picks one of ten layouts by view type. Text, comments and like
 * state are filled first, then view types 1 to 9 also size and load an image grid. Every row
 * stores its list position in view tags. picScaleClick and showPicturePre read that position back
 * to build preview data, including the on-screen bounds of each thumbnail. Like taps change the
 * row and the backing list on the spot, then post an EventBus message with code 12. The list field
 * holds the same reference handed to the base adapter, so changes made here change what the
 * adapter shows.
 */
package com.pribelix.driftingbottle.ui.community.homeFrag;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.topic.list.EvaList;
import com.pribelix.driftingbottle.been.topic.list.Imagelist;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.common.picturePreview.PicturePreviewActivity;
import com.pribelix.driftingbottle.common.picturePreview.been.PicturePreviewData;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.community.topicDetail.TopicDetailActivity;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题列表适配器
 */
public class TopicComRecycleListAdapter extends BaseMultiItemQuickAdapter<TopicListData, BaseViewHolder> {
    /**
     * Shared with the base adapter. It is indexed directly by the positions stored in view tags,
     * and reloadListView, reloadUpdateItem, removeListAd and the like handlers all change it in
     * place.
     */
    private ArrayList<TopicListData> list;
    private Context context;
    private AppContext appContext;
    /**
     * Optional. When set, it is told the header-adjusted position of every row as that row is
     * bound.
     */
    private AdapterInter callBack;
    private String flagPress;
    private int off;

    public TopicComRecycleListAdapter(Context context, AppContext appContext, ArrayList<TopicListData> data, AdapterInter callBack, String flagPress) {
        super(data);
        this.list = data;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        this.flagPress = flagPress;

        off = JUtils.dip2px(1);

        // Each view type number from the item maps to its own layout, and convert switches on the
        // same numbers. Any type returned by an item must be registered here.
        addItemType(0, R.layout.topic_list_item_type0);
        addItemType(1, R.layout.topic_list_item_type1);
        addItemType(2, R.layout.topic_list_item_type2);
        addItemType(3, R.layout.topic_list_item_type3);
        addItemType(4, R.layout.topic_list_item_type4);
        addItemType(5, R.layout.topic_list_item_type5);
        addItemType(6, R.layout.topic_list_item_type6);
        addItemType(7, R.layout.topic_list_item_type7);
        addItemType(8, R.layout.topic_list_item_type8);
        addItemType(9, R.layout.topic_list_item_type9);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicListData item) {
        // Header rows are subtracted, so the position indexes list directly. The same value is
        // stored in tags for image and topic clicks.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (callBack != null) {
            callBack.setPosition(position);
        }
        showItemContent(helper, item, position);
        //点击事件处理
        switch (helper.getItemViewType()) {
            // Type 0 gets only the shared text and comment bindings from showItemContent.
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                showImageAndClick(helper, item);
                break;
        }
    }

    public void showImageAndClick(BaseViewHolder helper, TopicListData item) {
        ImageView image = null;
        int width;
        int height;
        // Number of grid cells to size; it can exceed the image count so the last row is complete.
        int wh = 0;

        // Branches on the image count rather than the view type. With zero or more than nine
        // images nothing is sized or loaded.
        switch (item.getImagelist().size()) {
            default:
                break;
            case 1://单张图片
                image = helper.getView(R.id.image0);
                // The two elements parsed from the small-image URL are compared as width and
                // height. If parsing returns null, requireNonNull throws instead of laying out.
                // Example on a 1080 px screen at density 3: landscape gives width 1080-120=960 and
                // height 590; portrait gives width 648 and height 842.
                if (Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(item.getImagelist().get(0).getSmallPic()))[0] > Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(item.getImagelist().get(0).getSmallPic()))[1]) {
                    width = JUtils.getScreenWidth() - JUtils.dip2px(40);
                    height = (int) (width * 0.615);//445比721
                } else {
                    width = (int) (JUtils.getScreenWidth() * 0.6);
                    height = (int) (width * 1.3);
                }
                image.getLayoutParams().width = width;
                image.getLayoutParams().height = height;
                // The override size equals the view size, so the loaded bitmap matches the box
                // just set, with corner radius 5.
                GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(item.getImagelist().get(0).getSmallPic()), image, 5, width, height);
                // Tag id_temp holds the list position and id_temp1 holds the image index;
                // picScaleClick reads both back.
                image.setTag(R.id.id_temp, helper.getAdapterPosition() - getHeaderLayoutCount());
                image.setTag(R.id.id_temp1, 0);
                image.setOnClickListener(picScaleClick);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                //处理一排三张，两张和四张的图片
                if (item.getImagelist().size() == 2 || item.getImagelist().size() == 4) {
                    width = (JUtils.getScreenWidth() - JUtils.dip2px(85)) / 2;
                } else {
                    width = (JUtils.getScreenWidth() - JUtils.dip2px(90)) / 3;
                }
                height = width;

                //补齐到整排的格子数
                wh = item.getImagelist().size();
                if (item.getImagelist().size() == 5) {
                    wh = 6;
                } else if (item.getImagelist().size() == 7 || item.getImagelist().size() == 8) {
                    wh = 9;
                }
                for (int i = 0; i < wh; i++) {
                    switch (i) {
                        case 0:
                            image = helper.getView(R.id.image0);
                            break;
                        case 1:
                            image = helper.getView(R.id.image1);
                            break;
                        case 2:
                            image = helper.getView(R.id.image2);
                            break;
                        case 3:
                            image = helper.getView(R.id.image3);
                            break;
                        case 4:
                            image = helper.getView(R.id.image4);
                            break;
                        case 5:
                            image = helper.getView(R.id.image5);
                            break;
                        case 6:
                            image = helper.getView(R.id.image6);
                            break;
                        case 7:
                            image = helper.getView(R.id.image7);
                            break;
                        case 8:
                            image = helper.getView(R.id.image8);
                            break;
                    }
                    image.getLayoutParams().width = width;
                    image.getLayoutParams().height = height;
                    // Only visible cells are loaded and made clickable. The layout must hide the
                    // padded cells past the image count, because get(i) would be out of range for
                    // them.
                    if (image.getVisibility() == View.VISIBLE) {
                        GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(item.getImagelist().get(i).getSmallPic()), image, 5, width, height);
                        image.setTag(R.id.id_temp, helper.getAdapterPosition() - getHeaderLayoutCount());
                        image.setTag(R.id.id_temp1, i);
                        image.setOnClickListener(picScaleClick);
                    }
                }
                break;
        }
    }

    //图片预览点击处理
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The list position comes back as an Integer. The image index is read through toString
            // and parsed, and it becomes the preview's starting image.
            int position = (int) v.getTag(R.id.id_temp);
            int initPosition = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
            showPicturePre(v, initPosition, position);
        }
    };

    public void showPicturePre(View v, int initPosition, int position) {
        // The position comes from the tag set at bind time, so it must still match list when the
        // tap happens.
        TopicListData data = list.get(position);
        List<Imagelist> images = data.getImagelist();
        ArrayList<PicturePreviewData> pictureList = new ArrayList<>();

        // The visible-cell counts of rows 0 and 1 give the offsets into pictureList for rows 1 and
        // 2. With six images in three columns, row 0 gives count0=3, so cell j of row 1 maps to
        // image j+3.
        int count0 = 0;///第一排可见图片数
        int count1 = 0;///第二排可见图片数

        for (int i = 0; i < images.size(); i++) {
            Imagelist imagelist = images.get(i);
            PicturePreviewData pictureActivityData = new PicturePreviewData();
            pictureActivityData.setType(0);
            pictureActivityData.setImageUrl(imagelist.getOriginalPic());
            pictureActivityData.setImageThumbUrl(imagelist.getSmallPic());//小图
            // A one-based counter label, for example "2/6" for the second of six images.
            pictureActivityData.setDesc((i + 1) + "/" + images.size());
            pictureActivityData.setInitPosition(initPosition);
            // The end size is parsed from the small-image URL, the same way showImageAndClick
            // decides orientation.
            pictureActivityData.setEndWidth(StringUtils.getUrlWidthAndHeight(imagelist.getSmallPic())[0]);
            pictureActivityData.setEndHeight(StringUtils.getUrlWidthAndHeight(imagelist.getSmallPic())[1]);
            pictureList.add(pictureActivityData);
        }

        LinearLayout Hlayout;
        // Climbs from the tapped cell to its row and then to the container whose children include
        // the picLinear0 to picLinear2 rows.
        LinearLayout Glayout = (LinearLayout) v.getParent().getParent();//上一层
        for (int i = 0; i < Glayout.getChildCount(); i++) {
            if (Glayout.getChildAt(i).getId() == R.id.picLinear0) {//小图片的布局
                Hlayout = (LinearLayout) Glayout.getChildAt(i);
                for (int j = 0; j < Hlayout.getChildCount(); j++) {
                    View view = Hlayout.getChildAt(j);
                    if (view.getVisibility() == View.VISIBLE) {
                        count0++;
                        PicturePreviewData pictureActivityData = pictureList.get(j);
                        pictureActivityData.setWidth(view.getWidth());
                        pictureActivityData.setHeight(view.getHeight());
                        Rect rect = new Rect();
                        // Screen coordinates of the thumbnail as shown now, sent with its measured
                        // size in the preview data.
                        view.getGlobalVisibleRect(rect);//获取图片传递的浏览信息
                        pictureActivityData.setRect(rect);
                    }
                }
            }
            // Row 1 images start after the count0 visible cells of row 0, which were counted
            // earlier in this loop.
            if (Glayout.getChildAt(i).getId() == R.id.picLinear1) {//小图片的布局
                Hlayout = (LinearLayout) Glayout.getChildAt(i);
                for (int j = 0; j < Hlayout.getChildCount(); j++) {
                    View view = Hlayout.getChildAt(j);
                    if (view.getVisibility() == View.VISIBLE) {
                        count1++;
                        PicturePreviewData pictureActivityData = pictureList.get(j + count0);
                        pictureActivityData.setWidth(view.getWidth());
                        pictureActivityData.setHeight(view.getHeight());
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);//获取图片传递的浏览信息
                        pictureActivityData.setRect(rect);
                    }
                }
            }
            // Row 2 images are offset by the visible cells of both rows above.
            if (Glayout.getChildAt(i).getId() == R.id.picLinear2) {
                Hlayout = (LinearLayout) Glayout.getChildAt(i);
                for (int j = 0; j < Hlayout.getChildCount(); j++) {
                    View view = Hlayout.getChildAt(j);
                    if (view.getVisibility() == View.VISIBLE) {
                        PicturePreviewData pictureActivityData = pictureList.get(j + count0 + count1);
                        pictureActivityData.setWidth(view.getWidth());
                        pictureActivityData.setHeight(view.getHeight());
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);//获取图片传递的浏览信息
                        pictureActivityData.setRect(rect);
                    }
                }
            }
        }
        // The whole preview list is serialized with the app's Gson and passed with the poster's
        // user id.
        appContext.startActivity(PicturePreviewActivity.class, context, 3, appContext.gson.toJson(pictureList), data.getUserId());
    }

    /**
     * 内容处理
     *
     * @param helper
     * @param item
     * @param position
     */
    public void showItemContent(BaseViewHolder helper, TopicListData item, int position) {
        //头像与名称
        ImageView imageHead = helper.getView(R.id.headImage);
        // A post counts as a tree-hole post only when both topicType and isHole are "1". It then
        // shows a fixed avatar and label in the theme colour instead of the poster's data.
        if ("1".equals(item.getTopicType()) && "1".equals(item.getIsHole())) {
            GlideImageLoad.loadImageCircle(R.drawable.topic_bottle_hole, imageHead);
            helper.setText(R.id.nameText, "匿名（树洞瓶）");
            helper.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.app_theme_color));
            // The head image is disabled so onClickListener gets no clicks from it. Recycled rows
            // rely on the else branch to enable it again.
            imageHead.setEnabled(false);//树洞瓶不可点击进入其他人的界面
        } else {
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(item.getUserPic()), imageHead);
            helper.setText(R.id.nameText, item.getUserName());
            helper.setTextColor(R.id.nameText, ContextCompat.getColor(context, R.color.white));
            imageHead.setEnabled(true);
        }
        helper.setText(R.id.timeText, item.getTime());//时间

        //内容
        TextView textView = helper.getView(R.id.contentText);
        // Empty content is hidden with GONE, so it takes no space in the row.
        if (!StringUtils.isEmpty(item.getContent())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getContent());
        } else {
            textView.setVisibility(View.GONE);
        }

        //底 评论、赞的个数
        helper.setText(R.id.evaText, "" + item.getEvaCount());
        helper.setText(R.id.zanText, "" + item.getZanCount());

        //评论
        TextView lookAllEvaText = helper.getView(R.id.lookAllEvaText);//查看全部评论
        LinearLayout evaLinear = helper.getView(R.id.evaLinear);//评论布局
        // A null or empty comment list hides both the comment block and the "view all" link.
        if (item.getEvaList() == null || item.getEvaList().isEmpty()) {
            lookAllEvaText.setVisibility(View.GONE);
            evaLinear.setVisibility(View.GONE);
        } else {
            lookAllEvaText.setVisibility(View.VISIBLE);
            evaLinear.setVisibility(View.VISIBLE);
            lookAllEvaText.setText("查看全部" + item.getEvaCount() + "条评论");
            // Recycled holders keep the comment rows they had before, so they are cleared before
            // new ones are inflated; otherwise comments would pile up.
            evaLinear.removeAllViews();
            for (EvaList data : item.getEvaList()) {
                View view = View.inflate(context, R.layout.topic_list_eva_item, null);
                evaLinear.addView(view);
                TextView nameText = view.findViewById(R.id.nameText);
                SpannableString ss = new SpannableString(data.getName() + ":  " + data.getContent());
                // With name "Amy" and content "hi", the text is "Amy:  hi" (length 8). Black
                // covers 0 to 4, "Amy:", and grey covers 6 to 8, "hi"; the two spaces between have
                // no span.
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_000000)), 0, (data.getName()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_666666)), (data.getName() + ":  ").length(), (data.getName() + ":  " + data.getContent()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(ss);
            }
        }
        //赞
        TextView zanText = helper.getView(R.id.zanText);
        // Writes the same count as the earlier setText call, then tints the icons to match the
        // like state.
        zanText.setText(item.getZanCount() == 0 ? "0" : "" + item.getZanCount());
        zanChangeColor(zanText, item.getZanStatus());//赞颜色改变

        //点击事件
        helper.getView(R.id.zanText).setTag(item.getTopicId());
        helper.getView(R.id.zanText).setTag(R.id.id_temp, item.getZanStatus());
        helper.getView(R.id.zanText).setOnClickListener(onClickListener);

        helper.getView(R.id.headImage).setTag(R.id.id_temp, item.getUserId());
        helper.getView(R.id.headImage).setOnClickListener(onClickListener);

        helper.getView(R.id.topicView).setTag(item);
        // The topic tag carries both the item and its position. The position goes into the item
        // before it is sent to the detail screen.
        helper.getView(R.id.topicView).setTag(R.id.id_temp, position);
        helper.getView(R.id.topicView).setOnClickListener(onClickListener);//点击话题跳转详情
    }

    /**
     * @Description 点赞文字变色
     */
    public void zanChangeColor(TextView colorText, int status) {
        // Gives the left, top, right and bottom drawables in that order; empty slots are null,
        // hence the null checks.
        Drawable[] drawables = colorText.getCompoundDrawables();
        // Status 0 tints white, any other value tints red. mutate keeps the tint from spreading to
        // other views that share the drawable's state.
        if (status == 0) {
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.white));
                    DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
                }
            }
        } else {
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable.mutate());
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.red));
                    //设置画笔模式
                    DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /**
     * @Description 事件处理
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the id of the clicked view; the evaLinear case does nothing.
            switch (v.getId()) {
                default:
                    break;
                case R.id.topicView://进入话题详情
                    TopicListData item = (TopicListData) v.getTag();
                    // The row position is stored in the item before it is serialized.
                    // reloadUpdateItem later reads it back with getPosition to find the row to
                    // replace.
                    item.setPosition((int) v.getTag(R.id.id_temp));
                    appContext.startActivity(TopicDetailActivity.class, context, "0", appContext.gson.toJson(item));
                    break;
                case R.id.headImage://查看用户详情
                    appContext.startActivity(OtherUserDetailActivity.class, context, v.getTag(R.id.id_temp).toString());
                    break;
                case R.id.evaLinear:
                    break;
                case R.id.zanText://点赞
                    // A status tag of "0" means not yet liked. Both branches post event 12 with
                    // the topic id, and flag1 holds the new state, "1" or "0".
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        addZanImage(v, v.getTag().toString());
                        MessageEvent<String> messageEvent = new MessageEvent<>(12);//刷新赞
                        messageEvent.setFlag(v.getTag().toString());
                        messageEvent.setFlag1("1");
                        EventBus.getDefault().post(messageEvent);
                    } else {
                        deleteZanImage(v, v.getTag().toString());
                        MessageEvent<String> messageEvent = new MessageEvent<>(12);//刷新赞
                        messageEvent.setFlag(v.getTag().toString());
                        messageEvent.setFlag1("0");
                        EventBus.getDefault().post(messageEvent);
                    }
                    break;
            }
        }
    };

    /**
     * @Description 添加赞
     */
    public void addZanImage(View v, String topicId) {
        // The tag is updated at once, so a second tap on the same view runs the unlike branch.
        v.setTag(R.id.id_temp, 1);
        TextView colorText = ((TextView) v);
        zanChangeColor(colorText, 1);
        // The new count comes from the number shown on screen, not from the data item.
        int i = StringUtils.getIntFromString(colorText.getText().toString()) + 1;
        colorText.setText("" + i);
        // Ids are compared as strings. Only the first matching topic is updated, so its stored
        // state survives when the row is bound again.
        for (TopicListData data : list) {
            if (topicId.equals("" + data.getTopicId())) {
                data.setZanStatus(1);
                data.setZanCount(data.getZanCount() + 1);
                break;
            }
        }
    }


    /**
     * @Description 取消赞
     */
    public void deleteZanImage(View v, String topicId) {
        v.setTag(R.id.id_temp, 0);
        TextView colorText = ((TextView) v);
        zanChangeColor(colorText, 0);
        // The shown count never goes below zero: a display of "1" or "0" both become "0".
        if (StringUtils.getIntFromString(colorText.getText().toString()) > 1) {
            int i = StringUtils.getIntFromString(colorText.getText().toString()) - 1;
            colorText.setText("" + i);
        } else {
            colorText.setText("0");
        }
        for (TopicListData data : list) {
            if (topicId.equals("" + data.getTopicId())) {
                data.setZanStatus(0);
                // The stored count is clamped at zero the same way as the text.
                data.setZanCount(data.getZanCount() > 0 ? data.getZanCount() - 1 : 0);
                break;
            }
        }
    }


    /**
     * @Description 刷新列表
     */
    public void reloadListView(int pageIndex, ArrayList<TopicListData> datas) {
        int notiPosition = 0;
        // Page 0 replaces the whole list; any other page appends. Example: with one header and 10
        // rows, five new items are inserted at position 11.
        if (pageIndex == 0) {
            list.clear();
        } else {
            notiPosition = this.list.size() + getHeaderLayoutCount();
        }
        list.addAll(datas);
        if (pageIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(notiPosition, datas.size());
        }
    }

    /**
     * @Description 刷新单个item
     */
    public void reloadUpdateItem(TopicListData data) {
        // The position comes from the item itself, set on the topic click. The update is applied
        // only if the topic id at that index still matches; otherwise it is dropped.
        int i = data.getPosition();
        if (list.get(i).getTopicId() == data.getTopicId()) {
            list.remove(i);
            list.add(i, data);
            notifyItemChanged(i);
        }
    }

    /**
     * @Description 删除广告推荐
     */
    public void removeListAd(int pos) {
        // pos is used as given for both the list index and the adapter position.
        list.remove(pos);
        notifyItemRemoved(pos);
        // After 800 ms a full refresh rebinds all rows, so the positions stored in tags match the
        // shifted list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }

}
