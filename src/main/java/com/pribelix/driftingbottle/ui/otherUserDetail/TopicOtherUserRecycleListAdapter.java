/*
 * Binds a user's topic posts into a multi-type RecyclerView list, where view types 0 to 9 each get
 * their own layout and every type except 0 also lays out and loads a thumbnail grid. convert fills
 * the shared text and comment rows through showItemContent, then calls showImageAndClick for the
 * image types. Each thumbnail carries its data position and image index as view tags, which
 * picScaleClick reads to build preview data in showPicturePre and open PicturePreviewActivity.
 * reloadListView and removeListAd change the shared list directly and send the matching
 * notifications.
 */
package com.pribelix.driftingbottle.ui.otherUserDetail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.topic.list.EvaList;
import com.pribelix.driftingbottle.been.topic.list.Imagelist;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.common.picturePreview.PicturePreviewActivity;
import com.pribelix.driftingbottle.common.picturePreview.been.PicturePreviewData;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.pribelix.driftingbottle.ui.community.topicDetail.TopicDetailActivity;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TopicOtherUserRecycleListAdapter extends BaseMultiItemQuickAdapter<TopicListData, BaseViewHolder> {

  /**
   * The same list is handed to the base adapter and is changed in place by reloadListView and
   * removeListAd, so it is the adapter's data.
   */
  private ArrayList<TopicListData> list;
  private Context context;
  private AdapterInter callBack;
  private int off;
  private AppContext appContext;
  private String flagPress;

  /**
   * Registers one layout per view type 0 to 9, and convert switches on these same type numbers.
   */
  public TopicOtherUserRecycleListAdapter(Context context, AppContext appContext,
      ArrayList<TopicListData> list,
      AdapterInter callBack, String flagPress) {
    super(list);
    this.list = list;
    this.context = context;
    this.appContext = appContext;
    this.callBack = callBack;
    this.flagPress = flagPress;
    off = JUtils.dip2px(1);
    addItemType(0, R.layout.other_user_topic_list_item_type0);
    addItemType(1, R.layout.other_user_topic_list_item_type1);
    addItemType(2, R.layout.other_user_topic_list_item_type2);
    addItemType(3, R.layout.other_user_topic_list_item_type3);
    addItemType(4, R.layout.other_user_topic_list_item_type4);
    addItemType(5, R.layout.other_user_topic_list_item_type5);
    addItemType(6, R.layout.other_user_topic_list_item_type6);
    addItemType(7, R.layout.other_user_topic_list_item_type7);
    addItemType(8, R.layout.other_user_topic_list_item_type8);
    addItemType(9, R.layout.other_user_topic_list_item_type9);
  }

  @Override
  public void convert(BaseViewHolder helper, TopicListData item) {
    if (callBack != null) {
      // Positions here and in the image tags subtract the header count, so they index the data
      // list and not the adapter rows.
      callBack.setPosition(helper.getAdapterPosition() - getHeaderLayoutCount());
    }
    showItemContent(helper, item);
    switch (helper.getItemViewType()) {
      case 0:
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
        //设置点击事件
        showImageAndClick(helper, item);
        break;
    }
  }


  /**
   * A single image keeps its aspect ratio, while 2 to 9 images become a square-cell grid. The
   * width and height are parsed from the small-picture URL, and requireNonNull throws if that
   * parse returns null.
   */
  public void showImageAndClick(final BaseViewHolder helper, TopicListData item) {
    //设置点击事件
    int imageSize = 0;
    int picWidth = 0;
    int imageAdSize = item.getImagelist().size();
    switch (imageAdSize) {
      case 1: {
        ImageView image = (ImageView) helper.getView(R.id.image0);
        picWidth = Objects.requireNonNull(
                StringUtils.getUrlWidthAndHeight(item.getImagelist().get(0).getSmallPic()))[0];
        int picHeight = Objects.requireNonNull(
                StringUtils.getUrlWidthAndHeight(item.getImagelist().get(0).getSmallPic()))[1];
        // A portrait picture gets a fixed height of 180dp with its width derived from it.
        // Otherwise the width spans the screen minus 40dp, for example 1080 minus 120 = 960px at
        // density 3, and the height is derived from that.
        if (picWidth < picHeight) {
          imageSize = JUtils.dip2px(180);
          image.getLayoutParams().width = StringUtils
              .getWidthFromHeight(imageSize, picWidth, picHeight);
          image.getLayoutParams().height = imageSize;
        } else {
          imageSize = JUtils.getScreenWidth() - JUtils.dip2px(40);
          image.getLayoutParams().width = imageSize;
          image.getLayoutParams().height = StringUtils
              .getHeightFromWidth(imageSize, picWidth, picHeight);
        }
        GlideImageLoad.loadImageRadius(
            StringUtils.getURLDecoder(item.getImagelist().get(0).getSmallPic()),
            image, 5);
        // id_temp holds the data position and id_temp1 holds the image index. picScaleClick reads
        // both back when a thumbnail is tapped.
        image.setTag(R.id.id_temp, helper.getAdapterPosition() - getHeaderLayoutCount());
        image.setTag(R.id.id_temp1, 0);
        image.setOnClickListener(picScaleClick);
        break;
      }
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        //不使用break声明想使用下面case9时候的属性，调节为九宫格图片样式

      case 9: {
        //九宫格
        ImageView image;
        // Cells are square with integer division. On a 1080px screen at density 3, two per row
        // gives (1080-135)/2 = 472px and three per row gives (1080-150)/3 = 310px.
        if (imageAdSize == 2 || imageAdSize == 4) {
          //两个或四个，每行两个的排版
          imageSize = (JUtils.getScreenWidth() - JUtils.dip2px(45)) / 2;
        } else {
          //三个、五个、六个、七个、八个、九个，每行三个的排版
          imageSize = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;
        }
        // Five images are padded to six slots and seven or eight to nine, so the loop also sizes
        // the unused cells of the last row.
        if (imageAdSize == 5) {
          imageAdSize = 6;
        } else if (imageAdSize == 7 || imageAdSize == 8) {
          imageAdSize = 9;
        }
        for (int i = 0; i < imageAdSize; i++) {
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
            default:
              image = null;
              break;
          }
          picWidth = imageSize;
          image.getLayoutParams().width = picWidth;
          image.getLayoutParams().height = picWidth;
          // Only visible cells load an image and get a click listener, so get(i) is reached for a
          // padded slot only when that view is visible.
          if (image.getVisibility() == View.VISIBLE) {
            GlideImageLoad.loadImageRadiusCenterCrop(StringUtils
                    .getURLDecoder(item.getImagelist().get(i).getSmallPic()),
                image, 5);
            image.setTag(R.id.id_temp, helper.getAdapterPosition() - getHeaderLayoutCount());
            image.setTag(R.id.id_temp1, i);

            image.setOnClickListener(picScaleClick);
          }
        }
        break;
      }
    }
  }

  public View.OnClickListener picScaleClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The image index comes back through toString and getIntFromString because it was stored as
      // a boxed Integer tag.
      int posit = (int) v.getTag(R.id.id_temp);
      int pos = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
      showPicturePre(v, pos, posit);
    }
  };

  /**
   * 通过解析要预览图片地址，返回所有图片和预览图片坐标位置 ，调用图片预览
   */
  public void showPicturePre(View view, int pos, int posit) {
    // The field list is read here to find the tapped post, and the local list declared next then
    // shadows it for the rest of the method.
    List<Imagelist> imagelist = list.get(posit).getImagelist();
    ArrayList<PicturePreviewData> list = new ArrayList<>();
    for (int i = 0; i < imagelist.size(); ++i) {
      Imagelist image = imagelist.get(i);
      PicturePreviewData pictureData = new PicturePreviewData();
      pictureData.setType(0);
      pictureData.setImageUrl(image.getOriginalPic());
      pictureData.setImageThumbUrl(image.getSmallPic());
      // Every entry gets the same initial position, the tapped index, and a caption such as "2/5".
      pictureData.setDesc((i + 1) + "/" + imagelist.size());
      pictureData.setInitPosition(pos);
      pictureData.setEndWidth(
          Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(image.getSmallPic()))[0]);
      pictureData.setEndHeight(
          Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(image.getSmallPic()))[1]);
      list.add(pictureData);
    }
    // The clicked image's grandparent holds the grid rows picLinear0, picLinear1 and picLinear2.
    // The visible cells in each row are matched to preview entries in order, so the preview knows
    // each thumbnail's on-screen size and rectangle.
    LinearLayout linear = (LinearLayout) view.getParent().getParent();
    int count = 0;
    int count2 = 0;
    for (int j = 0; j < linear.getChildCount(); j++) {
      if (linear.getChildAt(j).getId() == R.id.picLinear0) {
        LinearLayout childlinear = (LinearLayout) linear.getChildAt(j);
        for (int i = 0; i < childlinear.getChildCount(); i++) {
          View childView = childlinear.getChildAt(i);
          if (childView.getVisibility() == View.VISIBLE) {
            ++count;
            PicturePreviewData data = list.get(i);
            data.setWidth(childView.getWidth());
            data.setHeight(childView.getHeight());
            Rect point = new Rect();
            childView.getGlobalVisibleRect(point);
            data.setRect(point);
          }
        }
      }
      if (linear.getChildAt(j).getId() == R.id.picLinear1) {
        LinearLayout childlinear = (LinearLayout) linear.getChildAt(j);
        for (int i = 0; i < childlinear.getChildCount(); i++) {
          View childView = childlinear.getChildAt(i);
          if (childView.getVisibility() == View.VISIBLE) {
            ++count2;
            // Entries for the second row are offset by the visible count of the first row. With
            // five images in rows of three, row one fills entries 0 to 2, and row two's cells 0
            // and 1 map to entries 3 and 4.
            PicturePreviewData data = list.get(i + count);
            data.setWidth(childView.getWidth());
            data.setHeight(childView.getHeight());
            Rect point = new Rect();
            childView.getGlobalVisibleRect(point);
            data.setRect(point);
          }
        }
      }
      if (linear.getChildAt(j).getId() == R.id.picLinear2) {
        LinearLayout childlinear = (LinearLayout) linear.getChildAt(j);
        for (int i = 0; i < childlinear.getChildCount(); i++) {
          View childView = childlinear.getChildAt(i);
          if (childView.getVisibility() == View.VISIBLE) {
            // The third row is offset by the visible counts of both earlier rows.
            PicturePreviewData data = list.get(i + count + count2);
            data.setWidth(childView.getWidth());
            data.setHeight(childView.getHeight());
            Rect point = new Rect();
            childView.getGlobalVisibleRect(point);
            data.setRect(point);
          }
        }
      }
    }
    //启动图片预览
    appContext.startActivity(PicturePreviewActivity.class, context, 3,
        new String[]{appContext.gson.toJson(list)});
  }

  public void showItemContent(BaseViewHolder helper, final TopicListData item) {
    helper.setText(R.id.timeText, item.getTime());
    TextView contentText = helper.getView(R.id.contentText);
    if (!StringUtils.isEmpty(item.getContent())) {
      contentText.setVisibility(View.VISIBLE);
      contentText.setText(item.getContent());
    } else {
      contentText.setVisibility(View.GONE);
    }
    helper.setText(R.id.evaText, "" + item.getEvaCount());
    helper.setText(R.id.zanText, "" + item.getZanCount());

    TextView lookAll = helper.getView(R.id.lookAllEvaText);
    LinearLayout linear = helper.getView(R.id.evaLinear);
    if (item.getEvaList() != null && !item.getEvaList().isEmpty()) {
      lookAll.setVisibility(View.VISIBLE);
      linear.setVisibility(View.VISIBLE);
      lookAll.setText("查看全部" + item.getEvaCount() + "条评论");
      // Recycled holders still hold comment rows from an earlier item, so the rows are cleared
      // before the current comments are added.
      linear.removeAllViews();
      for (EvaList li : item.getEvaList()) {
        View view = View.inflate(context, R.layout.topic_list_eva_item, null);
        linear.addView(view);
        TextView nameContent = view.findViewById(R.id.nameText);
        // For the name "Al" and content "hi" the text is "Al:  hi". White covers 0 to 3, the name
        // plus the colon. Grey covers 5 to 7, the content. The two spaces stay unstyled.
        SpannableString spannableString = new SpannableString(
            li.getName() + ":  " + li.getContent());
        //第一个
        spannableString.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0,
            li.getName().length() + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_CCCCCC)),
            (li.getName() + ":  ").length(),
            (li.getName() + ":  " + li.getContent()).length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameContent.setText(spannableString);
      }
    } else {
      lookAll.setVisibility(View.GONE);
      linear.setVisibility(View.GONE);
    }
    //进入二级页面
    helper.getView(R.id.topicView).setTag(item);
    helper.getView(R.id.topicView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TopicListData topicData = (TopicListData) v.getTag();
        // The detail page receives "0" followed by the post serialized as JSON.
        appContext.startActivity(TopicDetailActivity.class, context,
            new String[]{"0", appContext.gson.toJson(topicData)});
      }
    });
  }

  //刷新的数据刷新
  public void reloadListView(int currentIndex,
      ArrayList<TopicListData> topicRefleshData) {
    int position = 0;
    if (currentIndex == 0) {
      list.clear();
    } else {
      // The insert position is taken before addAll. With 10 items, 1 header and 5 new items, the
      // range inserted is positions 11 to 15.
      position = list.size() + getHeaderLayoutCount();
    }
    list.addAll(topicRefleshData);
    if (currentIndex == 0) {
      notifyDataSetChanged();
    } else {
      notifyItemRangeInserted(position, topicRefleshData.size());
    }
  }


  /**
   * Remove the item associated with the specified position of adapter
   *
   * @param position The position of item to remove
   */
  public void removeListAd(int position) {
    // The position is used for both the list index and the notification.
    list.remove(position);
    notifyItemRemoved(position);
    //延迟800毫秒，平滑过程
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // A full rebind after the removal animation runs convert again for the remaining rows.
        // This refreshes their stored position tags and the callback position.
        notifyDataSetChanged();
      }
    }, 800);
  }

}
