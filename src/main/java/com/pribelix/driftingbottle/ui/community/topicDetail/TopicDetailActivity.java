/*
 * Shows one community topic with its pictures, like and follow controls and a two-level comment
 * thread, and lets the signed-in user like, follow, comment and reply. Start-up either parses a
 * topic passed in the intent or fetches it by id, then initTopicData builds the views and starts
 * the comment, like-state and follow-state requests. Tapping a comment stores its author and ids
 * in the reply fields, which the hint and the send methods read until a send succeeds or the
 * keyboard closes with empty input. A global layout listener tracks the soft keyboard and slides
 * the input bar with it, swapping the like button for the submit button. Likes and follows change
 * the screen before the server answers, sent comments are added locally once the send succeeds,
 * and topic changes go out as sticky EventBus messages of type 14.
 */
package com.pribelix.driftingbottle.ui.community.topicDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.status.StatusMain2;
import com.pribelix.driftingbottle.been.topic.detail.TopicDetail;
import com.pribelix.driftingbottle.been.topic.detailEva.SecondReplyData;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicDetailEvaSecondMain;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicEvaFirst;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicEvaMain;
import com.pribelix.driftingbottle.been.topic.list.Imagelist;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.TopicDetailBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity {
    private TopicDetailBinding binding;

    /**
     * Topic being shown; it stays null until initTopicData parses one, and while it is null
     * onViewClicked ignores every button except back.
     */
    private TopicListData topicData;
    /**
     * Container inside the inflated topic_detail_eva layout that holds the first-level comment
     * rows; loadNetEvaFirst fills it and addEvaFirstLocal inserts sent comments at its top.
     */
    private LinearLayout evaLinear;

    /**
     * Id used by the topic, comment and like requests; it is set from topicData in initTopicData,
     * and both send methods do nothing while it is empty.
     */
    private String topicId;

    private String replyContent;
    /**
     * Reply target, filled when a comment row is tapped: comId is the first-level comment the
     * reply belongs to, and secUid, secName and secPic describe the person answered. secUid also
     * picks the submit mode, since an empty value makes the submit button post a first-level
     * comment instead of a reply.
     */
    private String comId;
    private String secUid;
    private String secName;
    private String secPic;
    /**
     * True while a comment page request is running and for 500 ms after it succeeds; while it is
     * set, the keyboard listener does not run closeEdit.
     */
    private boolean evaRefreshIng = false;

    private int softAnim = 0;
    /**
     * Reply list under the tapped comment, where a successfully sent reply is added and animated
     * open.
     */
    private LinearLayout secLinear;
    /**
     * Page of first-level comments last requested, counting from 1.
     */
    private int curPage = 1;
    /**
     * Id of the second-level reply being answered, or "0" when the target is a first-level comment
     * itself.
     */
    private String secComId = "0";
    /**
     * Extra ids taken from key2 and key3 when the screen opens from an id instead of a topic
     * object; they are passed unchanged into every first-level comment request.
     */
    private String evaFirstId = "";
    private String evaSecondId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TopicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //沉浸式窗口
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), true);
        // Lets the layout extend under the status bar, which is why initData pushes the top bar
        // down by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Order matters for the avatar and name. When the topic comes in the intent, showHeadBar
        // runs inside initData and initEvent then replaces its listeners with onViewClicked. When
        // the topic is fetched, showHeadBar runs later, and its listeners are the ones that stay.
        initData();
        initEvent();
    }

    public void closeRefresh() {

    }

    /**
     * Reads four string extras: key0 picks the source, key1 holds either the topic as JSON (key0
     * "0") or a topic id to fetch, and key2 and key3 are kept for the comment requests. Any other
     * key0 value, a missing one included, takes the fetch path.
     */
    public void initData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.barView.getLayoutParams();
        // Moves the top bar below the status bar, because onCreate lets content draw underneath
        // it.
        layoutParams.topMargin = JUtils.getStatusBarHeight();
        binding.barView.setLayoutParams(layoutParams);
        String status = getIntent().getStringExtra("key0");
        String valueStr = getIntent().getStringExtra("key1");
        String valueStr2 = getIntent().getStringExtra("key2");
        String valueStr3 = getIntent().getStringExtra("key3");
        if ("0".equals(status)) {
            initTopicData(valueStr);
        } else {
            evaFirstId = valueStr2;
            evaSecondId = valueStr3;
            netTopicDetail2(valueStr);
        }
    }

    public void initEvent() {
        // Greys the submit label while the input is empty and turns it white once there is text.
        // Both send methods refuse empty text on their own, so the colour only reflects that.
        binding.evaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.evaEdit.getText().toString().isEmpty()) {
                    binding.evaSubmitText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                } else {
                    binding.evaSubmitText.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // All six buttons go through onViewClicked. It handles back first and then requires a
        // login and a loaded topic.
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barImage.setOnClickListener(this::onViewClicked);
        binding.barTitle2.setOnClickListener(this::onViewClicked);
        binding.attentionText.setOnClickListener(this::onViewClicked);
        binding.evaSubmitText.setOnClickListener(this::onViewClicked);
        binding.zanTopicRel.setOnClickListener(this::onViewClicked);
    }

    /**
     * Parses the topic JSON and builds the page inside conLinear: header, pictures, the comment
     * section and a bottom spacer. It then starts the comment, like-state and follow-state
     * requests and the keyboard listener. If parsing gives null, nothing is built.
     */
    public void initTopicData(String topicValue) {
        topicData = (TopicListData) appContext.fromJson(topicValue, TopicListData.class);
        if (topicData == null) {
            return;
        }
        // Appending "" turns the id into a string whatever type getTopicId returns.
        topicId = topicData.getTopicId() + "";
        //top bar
        if ("1".equals(topicData.getTopicType()) && "1".equals(topicData.getIsHole())) {
            // A topic of type "1" that is flagged as a hole is shown anonymously. It gets a fixed
            // picture and title and no follow button. The avatar and title are disabled, so they
            // do not open a profile.
            GlideImageLoad.loadImageCircle(R.drawable.topic_bottle_hole, binding.barImage);
            binding.barTitle2.setText("匿名-来自树洞瓶");
            binding.barTitle2.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            binding.attentionText.setVisibility(View.GONE);
            binding.barImage.setEnabled(false);
            binding.barTitle2.setEnabled(false);
        } else {
            // Otherwise the author's picture URL is URL-decoded before it is loaded, and the
            // author's name becomes the title.
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(topicData.getUserPic()), binding.barImage);
            binding.barTitle2.setText(topicData.getUserName());
        }
        // A new vertical container holds everything below the top bar, in the order the views are
        // added here.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        binding.conLinear.addView(linearLayout);

        showHeadBar(linearLayout);
        showBigImage(linearLayout);


        View view = View.inflate(this, R.layout.topic_detail_eva, null);
        linearLayout.addView(view);
        // evaLinear must be assigned before loadNetEvaFirst below, because that request's callback
        // fills it.
        evaLinear = view.findViewById(R.id.evaLinear);


        // Leaves 50dp of empty space after the comment section.
        Space space = new Space(this);
        linearLayout.addView(space);
        space.getLayoutParams().height = JUtils.dip2px(50);
        // Size 0 requests page 1, and a non-empty result clears evaLinear before its rows are
        // added.
        loadNetEvaFirst(0);


        // Limits comment input to 300 characters.
        binding.evaEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        // The listener is attached here rather than in onCreate. On the fetch path, keyboard
        // changes are therefore not tracked until the topic has arrived.
        checkSofaStatus();
        netTopicDetail();
        // This needs topicData.getUserId(), so it can only run after parsing.
        netFollowOtherQuery();
    }

    /**
     * Back always finishes the screen. Every other button is ignored when nobody is logged in,
     * with a toast, and ignored silently while no topic is loaded.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.barBack) {
            finish();
            return;
        }
        if (!appContext.isLogin()) {
            JUtils.Toast("请登录");
            return;
        }
        if (topicData == null) {
            return;
        }

        if (id == R.id.attentionText) {
            // The button's current label holds the state. "关注" means not yet following, so the tap
            // follows, and any other label unfollows. The label flips at once, and the request
            // callbacks flip it back on failure.
            if ("关注".contentEquals(binding.attentionText.getText())) {
                topicAttentionStatusChange("1");
                netFollowOther();
            } else {
                topicAttentionStatusChange("0");
                netFollowOtherCancel();
            }
        } else if (id == R.id.barImage || id == R.id.barTitle2) {
            jumpOtherUerDetail(topicData.getUserId());
        } else if (id == R.id.zanTopicRel) {
            // A gone zanImage means the topic is not liked yet. The icon, the like state and the
            // count in topicData all change here without waiting for the server.
            if (binding.zanImage.getVisibility() == View.GONE) {
                loadNetTopicZan(1);
                topicZanStatusChange(1);
                topicData.setZanStatus(1);
                topicData.setZanCount(topicData.getZanCount() + 1);

                // Posts the updated topic as a sticky type 14 message, so subscribers that
                // register later still receive it.
                MessageEvent<String> messageEvent = new MessageEvent<>(14, appContext.gson.toJson(topicData));
                EventBus.getDefault().postSticky(messageEvent);
            } else {
                loadNetTopicZan(0);
                topicZanStatusChange(0);
                topicData.setZanStatus(0);
                // Keeps the count from going below 0, so unliking a topic whose count is 0 leaves
                // it at 0.
                topicData.setZanCount(Math.max(topicData.getZanCount() - 1, 0));

                MessageEvent<String> messageEvent = new MessageEvent<>(14, appContext.gson.toJson(topicData));
                EventBus.getDefault().postSticky(messageEvent);
            }
        } else if (id == R.id.evaSubmitText) {
            if (StringUtils.isEmpty(secUid)) {//激活提交事件
                loadNetEvaSendFirst();
            } else {
                loadNetEvaSendSecond();
            }
        }
    }

    public void jumpOtherUerDetail(String userId) {
        // Opens the other user's profile and passes the id as the only extra.
        appContext.startActivity(OtherUserDetailActivity.class, this, new String[]{userId});
    }

    /**
     * Status 1 shows the filled icon and any other value the empty one; either way, the icon now
     * shown plays the short pop animation.
     */
    public void topicZanStatusChange(int status) {
        if (status == 1) {
            binding.zanImage.setVisibility(View.VISIBLE);
            binding.zanNoImage.setVisibility(View.GONE);
            zanAnim(binding.zanImage);
        } else {
            binding.zanImage.setVisibility(View.GONE);
            binding.zanNoImage.setVisibility(View.VISIBLE);
            zanAnim(binding.zanNoImage);
        }
    }

    /**
     * Only "1" shows the followed state. Any other value, null included, shows "关注", which
     * onViewClicked reads back as not following.
     */
    public void topicAttentionStatusChange(String status) {
        if ("1".equals(status)) {//1关注
            binding.attentionText.setText("已关注");
            binding.attentionText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_grey_f5f6f8));
        } else {//0 关注
            binding.attentionText.setText("关注");
            binding.attentionText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_100_red_ff0000));
        }
    }

    /**
     * Adds the time, text and report row under the top bar. Empty topic text is hidden rather than
     * shown as a blank line.
     */
    public void showHeadBar(LinearLayout linearLayout) {
        View view1 = View.inflate(this, R.layout.topic_detail_head_bar, null);
        linearLayout.addView(view1);

        TextView timeText = view1.findViewById(R.id.timeText);
        TextView contentText = view1.findViewById(R.id.contentText);
        TextView reportText = view1.findViewById(R.id.reportText);

        // Reports the whole topic as JSON with type "2"; comments are reported with "3" and
        // replies with "4".
        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(ReportActivity.class, TopicDetailActivity.this,
                        new String[]{"2", appContext.gson.toJson(topicData)});
            }
        });
        timeText.setText(topicData.getTime());
        if (!StringUtils.isEmpty(topicData.getContent())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(topicData.getContent());
        } else {
            contentText.setVisibility(View.GONE);
        }

        // These listeners open the author's profile directly and bypass onViewClicked's login
        // check for as long as they stay attached.
        binding.barImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpOtherUerDetail(topicData.getUserId());
            }
        });
        binding.barTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpOtherUerDetail(topicData.getUserId());
            }
        });
    }

    /**
     * Adds one view per topic picture and chooses the view by aspect ratio. Ordinary pictures get
     * a fixed-size ImageView loaded from the small picture. Very tall ones get a zoomable
     * SubsamplingScaleImageView loaded from the original picture.
     */
    public void showBigImage(LinearLayout linearLayout) {
        if (topicData == null) {
            return;
        }
        if (topicData.getImagelist() == null) {
            return;
        }
        for (Imagelist value : topicData.getImagelist()) {
            // Width and height come from StringUtils.getUrlWidthAndHeight for the small picture
            // URL. A zero in either value skips the picture, which also keeps the division below
            // from dividing by zero.
            int[] ints = StringUtils.getUrlWidthAndHeight(value.getSmallPic());
            int width = ints[0];
            int height = ints[1];
            if (width == 0 || height == 0) {
                continue;
            }
            // This is integer division. A 600x1700 picture gives 2 and takes the ordinary branch,
            // while 600x1800 gives 3 and takes the zoomable one.
            if (height / width < 3) {
                View view = View.inflate(this, R.layout.topic_detail_big_image_item, null);
                linearLayout.addView(view);
                ImageView image = view.findViewById(R.id.image);
                // The picture spans the screen width minus 20dp, and getHeightFromWidth derives
                // the height from that width and the original size. For example, on a 1080 px wide
                // screen where 20dp is 60 px, the width is 1020.
                int imageWidth = JUtils.getScreenWidth() - JUtils.dip2px(20);
                int originalWidth = Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(value.getSmallPic()))[0];
                int originalHeight = Objects.requireNonNull(StringUtils.getUrlWidthAndHeight(value.getSmallPic()))[1];
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = StringUtils.getHeightFromWidth(imageWidth, originalWidth, originalHeight);
                GlideImageLoad.loadImageRadiusCenterCrop(StringUtils.getURLDecoder(value.getSmallPic()), image, 5);
            } else {
                // Tall pictures use the zoomable view, which is given the original picture rather
                // than the small one.
                View view = View.inflate(this, R.layout.topic_detail_big_super_image_item, null);
                linearLayout.addView(view);
                SubsamplingScaleImageView image = view.findViewById(R.id.subsamplingScaleImageView);
                // The view shows a local file, so the picture is fetched as one first.
                Glide.with(this).downloadOnly().load(StringUtils.getURLDecoder(value.getOriginalPic())).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        image.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

    /*DataRequest*/
    public void netTopicDetail2(String contId) {
        // Fetches the topic by id for initData's fetch path. On code 1 it turns the data back into
        // JSON and passes it to initTopicData, so both paths build the page the same way. An
        // unparsable reply or another code leaves the page empty, and only a transport error shows
        // a toast.
        URLManager.getInstance().loadNetTopicDetail(contId, new ModelBackInter() {
            @Override
            public void success(String data) {
                TopicDetail mainData = appContext.fromJson(data, TopicDetail.class);
                if (mainData == null) {
                    return;
                }
                if (mainData.getCode() == 1) {
                    initTopicData(appContext.gson.toJson(mainData.getData()));
                }
            }

            @Override
            public void error(String msg) {
                JUtils.ToastLong("网络异常");
            }
        });
    }

    public void netTopicDetail() {
        // Requests the topic again only to learn whether this user liked it, and sets the like
        // icon from that; the count and other fields are not taken from this reply.
        URLManager.getInstance().loadNetTopicDetail(topicId, new ModelBackInter() {
            @Override
            public void success(String data) {
                TopicDetail mainData = appContext.fromJson(data, TopicDetail.class);
                if (mainData == null) {
                    return;
                }
                if (mainData.getCode() == 1) {
                    topicZanStatusChange(mainData.getData().getZanStatus());
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    public void netFollowOtherQuery() {
        // The reply's data field goes straight to topicAttentionStatusChange, so "1" shows the
        // followed state and anything else shows not followed.
        URLManager.getInstance().loadNetFollowOtherQuery(topicData.getUserId(), new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain2 statusMain2 = appContext.fromJson(data, StatusMain2.class);
                if (statusMain2 == null) {
                    return;
                }
                if (statusMain2.getCode() == 1) {
                    topicAttentionStatusChange(statusMain2.getData());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void netFollowOther() {
        // Follows the author. The label was already switched, so only a code other than 1 or a
        // transport error switches it back and shows the message. A reply that cannot be parsed
        // leaves the label unchanged.
        URLManager.getInstance().loadNetFollowOther(topicData.getUserId(), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netFollowOther=" + data);
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                if (status != null && status.getCode() != 1) {
                    topicAttentionStatusChange("0");
                    JUtils.Toast(status.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                // The label changed before the request, so a failed request turns it back.
                topicAttentionStatusChange("0");
                JUtils.Toast(msg);
            }
        });
    }

    public void netFollowOtherCancel() {
        // Mirror of netFollowOther: a failed unfollow puts the followed label back.
        URLManager.getInstance().loadNetFollowOtherCancel(topicData.getUserId(), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "netFollowOtherCancel=" + data);
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                if (status != null && status.getCode() != 1) {
                    topicAttentionStatusChange("1");
                    JUtils.Toast(status.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                // The label changed before the request, so a failed request turns it back.
                topicAttentionStatusChange("1");
                JUtils.Toast(msg);
            }
        });
    }

    /*评论*/
    public void loadNetEvaFirst(int size) {
        // Loads one page of first-level comments. Size 0 restarts at page 1, and any other value
        // moves on to the next page. Rows are appended to evaLinear. Old rows are cleared only
        // when a first page comes back non-empty, so an empty first page leaves whatever evaLinear
        // already held.
        evaRefreshIng = true;
        if (size == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        //一级评论请求 curPage从1开始
        URLManager.getInstance().loadNetTopicDetailEvaFirst(topicId, curPage, evaFirstId, evaSecondId, new ModelBackInter() {
            @Override
            public void success(String data) {
                closeRefresh();
                TopicEvaMain mainData = appContext.fromJson(data, TopicEvaMain.class);
                if (mainData == null) {
                    return;
                }
                if (mainData.getCode() == 1) {
                    if (mainData.getData() != null && !mainData.getData().isEmpty() && size == 0) {//第一次初始化
                        evaLinear.removeAllViews();
                    }
                    if (mainData.getData() != null) {
                        for (TopicEvaFirst val : mainData.getData()) {
                            addEvaFirst(val);
                        }
                    }
                }
                // evaRefreshIng stays set for 500 ms after the rows are added. During that time, a
                // keyboard close seen by the layout listener does not run closeEdit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        evaRefreshIng = false;
                    }
                }, 500);
            }

            @Override
            public void error(String msg) {
                closeRefresh();
                evaRefreshIng = false;
            }
        });
    }

    /**
     * Handles every tap on a comment's more-replies button and keeps its state in the button's
     * tags. The plain tag is either a positive load count, which addEvaFirst starts at 1, or -1
     * for collapsed and -2 for expanded once all replies are loaded. R.id.id_temp holds the
     * comment id, and id_temp1 and id_temp2 hold the start and end heights of the next collapse or
     * expand.
     */
    public void loadNetEvaSecond(View v) {
        int secNum = StringUtils.getIntFromString(v.getTag().toString());
        String replyId = v.getTag(R.id.id_temp).toString();
        // The reply list is found through the button's parent, so the button and secondReplyLinear
        // must sit in the same parent LinearLayout.
        LinearLayout secondReplyLinear = (LinearLayout) ((LinearLayout) v.getParent()).findViewById(R.id.secondReplyLinear);
        TextView openSecondText = v.findViewById(R.id.openSecondText);


        // Collapsed with everything loaded: the list expands from the stored short height to the
        // full one. The two heights are then swapped so the next tap, now in state -2, animates
        // back. For example, tags -1, 150, 600 animate from 150 to 600 and become -2, 600, 150.
        if (secNum == -1) {
            int val1 = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
            int val2 = StringUtils.getIntFromString(v.getTag(R.id.id_temp2).toString());
            openEvaSecondByAnim(secondReplyLinear, val1, val2);
            openSecondText.setText("收起");
            v.setTag(-2);
            v.setTag(R.id.id_temp1, val2);
            v.setTag(R.id.id_temp2, val1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetEvaSecond(v);
                }
            });
            return;
        }

        // Expanded: the mirror case. The list animates back to the short height and returns to
        // state -1 with the heights swapped again.
        if (secNum == -2) {
            int val1 = StringUtils.getIntFromString(v.getTag(R.id.id_temp1).toString());
            int val2 = StringUtils.getIntFromString(v.getTag(R.id.id_temp2).toString());
            openEvaSecondByAnim(secondReplyLinear, val1, val2);
            openSecondText.setText("展开更多回复");
            v.setTag(-1);
            v.setTag(R.id.id_temp1, val2);
            v.setTag(R.id.id_temp2, val1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetEvaSecond(v);
                }
            });
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("replyId", replyId);
        map.put("position", secondReplyLinear.getChildCount());
        // The batch size grows with the load count. Load 1 asks for 3 replies, loads 2 and 3 ask
        // for 6, loads 4 to 6 ask for 10, and from load 7 on each asks for 20. The count of
        // replies already shown goes along as position.
        int size = 3;
        if (secNum >= 2 && secNum <= 3) {
            size = 6;
        } else if (secNum >= 4 && secNum <= 6) {
            size = 10;
        } else if (secNum >= 7) {
            size = 20;
        }
        map.put("size", size);

        URLManager.getInstance().loadNetTopicDetailEvaSecond(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                // The load count moves up as soon as the request succeeds, before the reply is
                // parsed, so even an unparsable reply moves the next tap to the next batch size.
                v.setTag(secNum + 1);
                TopicDetailEvaSecondMain mainData = appContext.fromJson(data, TopicDetailEvaSecondMain.class);
                if (mainData == null) {
                    return;
                }
                if (mainData.getCode() == 1) {
                    // Each new reply is inflated twice. The first copy goes into the tempLinear
                    // scratch container to measure the height it adds. The second goes into the
                    // real list, whose height addEvaFirst pinned, so the new rows stay hidden
                    // until the animation opens them.
                    for (SecondReplyData val : mainData.getData().getSecondReplyData()) {
                        addEvaSecondMeasureHeight(binding.tempLinear, val);
                    }
                    for (SecondReplyData val : mainData.getData().getSecondReplyData()) {
                        addEvaSecond(secondReplyLinear, val);
                    }
                    // The 200 ms delay gives both containers time to lay out before their heights
                    // are read. The list then grows from its current height by the measured height
                    // of the batch, and the scratch rows are removed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int height1 = secondReplyLinear.getHeight();
                            int height2 = binding.tempLinear.getHeight() + height1;
                            openEvaSecondByAnim(secondReplyLinear, height1, height2);
                            binding.tempLinear.removeAllViews();
                            // A count of 0 ends loading, and the button becomes "收起". Its next tap
                            // collapses the list to the first reply's height and stores the short
                            // and full heights for the -1 and -2 toggle.
                            if (mainData.getData().getCount() == 0) {
                                openSecondText.setText("收起");
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int height1 = secondReplyLinear.getHeight();
                                        int height2 = secondReplyLinear.getChildAt(0).getHeight();
                                        openEvaSecondByAnim(secondReplyLinear, height1, height2);
                                        openSecondText.setText("展开更多回复");
                                        v.setTag(-1);
                                        v.setTag(R.id.id_temp1, secondReplyLinear.getChildAt(0).getHeight());
                                        v.setTag(R.id.id_temp2, secondReplyLinear.getHeight());
                                        v.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loadNetEvaSecond(v);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }, 200);
                } else {
                    // Any code other than 1 shrinks the button itself to zero height.
                    secondBtnClose(v);
                }
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    /*动画*/
    private void openEvaSecondByAnim(LinearLayout linear, int startVal, int endVal) {
        // Animates the list's fixed layout height from startVal to endVal over 800 ms,
        // decelerating. The height stays fixed at endVal afterwards, so rows appended later stay
        // hidden until the next animation.
        ValueAnimator valueAnimator1 = new ValueAnimator();
        valueAnimator1.setDuration(800);
        valueAnimator1.setStartDelay(0);
        valueAnimator1.setInterpolator(new DecelerateInterpolator(2));
        PropertyValuesHolder height = PropertyValuesHolder.ofInt("height", startVal, endVal);
        valueAnimator1.setValues(height);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                linear.getLayoutParams().height = height;
                linear.requestLayout();
            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {//结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });
        valueAnimator1.start();
    }

    /**
     * Grows a new first-level row from startVal to endVal over 300 ms, then lets it wrap its
     * content again.
     */
    private void openEvaFirstByAnim(View v, int startVal, int endVal) {
        ValueAnimator valueAnimator1 = new ValueAnimator();
        valueAnimator1.setDuration(300);
        valueAnimator1.setStartDelay(0);
        valueAnimator1.setInterpolator(new DecelerateInterpolator(2));
        PropertyValuesHolder height = PropertyValuesHolder.ofInt("height", startVal, endVal);
        valueAnimator1.setValues(height);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                v.getLayoutParams().height = height;
                v.requestLayout();
            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {//结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The row goes back to WRAP_CONTENT so it can resize later. Its reply list is
                // pinned at height 0, so a reply sent to this comment stays hidden until
                // openEvaSecondByAnim opens the list from 0.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                LinearLayout secondReplyLinear = v.findViewById(R.id.secondReplyLinear);
                secondReplyLinear.getLayoutParams().height = 0;
                v.requestLayout();
            }
        });
        valueAnimator1.start();
    }

    private void secondBtnClose(View v) {
        // Shrinks the given view from its current height to 0 over 800 ms, and the view stays at 0
        // afterwards.
        ValueAnimator valueAnimator1 = new ValueAnimator();
        valueAnimator1.setDuration(800);
        valueAnimator1.setStartDelay(0);
        valueAnimator1.setInterpolator(new DecelerateInterpolator(2));
        PropertyValuesHolder height = PropertyValuesHolder.ofInt("height", v.getHeight(), 0);
        valueAnimator1.setValues(height);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue("height");
                v.getLayoutParams().height = height;
                v.requestLayout();
            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {//结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });
        valueAnimator1.start();
    }

    //计算评论高度
    private void addEvaFirstMeasureHeight(LinearLayout linear, TopicEvaFirst topicEvaFirst) {
        // Builds a throwaway first-level row with only its text and time filled in. It exists only
        // so the height such a row takes after layout can be read from the container, which the
        // caller clears afterwards.
        View view = View.inflate(this, R.layout.topic_detail_eva_item_first, null);
        linear.addView(view);
        TextView contentText = view.findViewById(R.id.contentText);
        TextView timeText = view.findViewById(R.id.timeText);
        contentText.setText(topicEvaFirst.getContent());
        timeText.setText(topicEvaFirst.getTime());
    }

    private void addEvaSecondMeasureHeight(LinearLayout linear, SecondReplyData secondReplyData) {
        // Second-level counterpart, which loadNetEvaSecond and loadNetEvaSendSecond use to measure
        // replies before animating a list open.
        View view = View.inflate(this, R.layout.topic_detail_eva_item_second, null);
        linear.addView(view);
        TextView contentText = view.findViewById(R.id.contentText);
        TextView timeText = view.findViewById(R.id.timeText);
        contentText.setText(secondReplyData.getContent());
        timeText.setText(secondReplyData.getTime());
    }

    /*create Item*/

    public void addEvaFirst(TopicEvaFirst topicEvaFirst) {

        // Appends one first-level comment row to evaLinear and wires its like, profile, reply and
        // long-press actions, then lists its preview replies. The TopicEvaFirst object is kept as
        // the row's tag and inside the listeners, so like counts changed here live in that object.
        View view = View.inflate(this, R.layout.topic_detail_eva_item_first, null);
        evaLinear.addView(view);

        RelativeLayout firstRel = view.findViewById(R.id.firstRel);
        ImageView headImage = view.findViewById(R.id.headImage);
        TextView nameText = view.findViewById(R.id.nameText);
        TextView contentText = view.findViewById(R.id.contentText);
        TextView timeText = view.findViewById(R.id.timeText);
        LinearLayout authorImage = view.findViewById(R.id.authorLinear);
        RelativeLayout zanLinear = view.findViewById(R.id.zanLinear);
        ImageView zanImage = view.findViewById(R.id.zanImage);
        ImageView zanNoImage = view.findViewById(R.id.zanNoImage);
        TextView zanText = view.findViewById(R.id.zanText);
        LinearLayout secondReplyLinear = view.findViewById(R.id.secondReplyLinear);
        LinearLayout openSecondLinear = view.findViewById(R.id.openSecondLinear);

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(topicEvaFirst.getPic()), headImage);
        nameText.setText(topicEvaFirst.getName());
        contentText.setText(topicEvaFirst.getContent());
        timeText.setText(topicEvaFirst.getTime());
        // The author badge shows when the commenter is the topic's author, except on topics of
        // type "1".
        if (Objects.equals(topicData.getUserId(), topicEvaFirst.getUserId()) && !"1".equals(topicData.getTopicType())) {
            authorImage.setVisibility(View.VISIBLE);
        }
        zanCountShow(zanText, topicEvaFirst.getZanCount());
        if (topicEvaFirst.getZanStatus() == 1) {
            zanImage.setVisibility(View.VISIBLE);
            zanNoImage.setVisibility(View.GONE);
        }
        zanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like state is read from the icon, and the count changes locally before the
                // request is sent. Unliking never takes the count below 0.
                if (zanImage.getVisibility() == View.GONE) {
                    zanImage.setVisibility(View.VISIBLE);
                    zanNoImage.setVisibility(View.GONE);
                    topicEvaFirst.setZanCount(topicEvaFirst.getZanCount() + 1);
                    loadNetTopicEvaFirstZan(topicEvaFirst.getReplyId(), 1);
                    zanAnim(zanImage);
                } else {
                    zanImage.setVisibility(View.GONE);
                    zanNoImage.setVisibility(View.VISIBLE);
                    if (topicEvaFirst.getZanCount() >= 1) {
                        topicEvaFirst.setZanCount(topicEvaFirst.getZanCount() - 1);
                    }
                    loadNetTopicEvaFirstZan(topicEvaFirst.getReplyId(), 0);
                    zanAnim(zanNoImage);
                }
                zanCountShow(zanText, topicEvaFirst.getZanCount());
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(topicEvaFirst.getUserId());
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(topicEvaFirst.getUserId());
            }
        });
        // The tag lets the click and long-press handlers read the comment back from the view.
        firstRel.setTag(topicEvaFirst);
        // Tapping the comment makes it the reply target. comId becomes its id, secComId "0" marks
        // a first-level target, and secLinear becomes its reply list, where a sent reply will
        // appear.
        firstRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicEvaFirst tag = (TopicEvaFirst) v.getTag();
                replyContent = tag.getContent();
                comId = tag.getReplyId() + "";
                secUid = tag.getUserId() + "";
                secName = tag.getName();
                secPic = tag.getPic();
                secComId = "0";
                secLinear = secondReplyLinear;
                showInput(binding.evaEdit);
            }
        });
        firstRel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Dialog choice 1 copies the shown text. Choice 2 opens the report screen with
                // type "3" after the login check. Any other choice does nothing.
                TopicDetailEvaDialog evaDialog = new TopicDetailEvaDialog(TopicDetailActivity.this, i -> {
                    TopicEvaFirst tag = (TopicEvaFirst) v.getTag();
                    if (i == 1) {
                        JUtils.copyToClipboard(contentText.getText().toString());
                        JUtils.Toast("已复制到粘贴板");
                    } else if (i == 2) {
                        if (appContext.loginCheck(TopicDetailActivity.this)) {
                            appContext.startActivity(ReportActivity.class, TopicDetailActivity.this,
                                    new String[]{"3", appContext.gson.toJson(tag)});
                        }
                        return;
                    } else {
                        return;
                    }
                });
                evaDialog.show();
                return false;
            }
        });

        //是否有二级评论
        if (topicEvaFirst.getSecondReply() == null || topicEvaFirst.getSecondReply().getSecondReplyData() == null || topicEvaFirst.getSecondReply().getCount() == 0) {
            // The more-replies button shows only when the preview has a reply list and a count
            // other than 0. Its tag starts at 1, the first load count loadNetEvaSecond expects.
            openSecondLinear.setVisibility(View.GONE);
        } else {
            openSecondLinear.setVisibility(View.VISIBLE);
            openSecondLinear.setTag(1);
            openSecondLinear.setTag(R.id.id_temp, topicEvaFirst.getReplyId());
            openSecondLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetEvaSecond(v);
                }
            });
        }
        // Preview replies are added to the list right away.
        if (topicEvaFirst.getSecondReply() != null) {
            if (topicEvaFirst.getSecondReply().getSecondReplyData() != null) {
                for (SecondReplyData val : topicEvaFirst.getSecondReply().getSecondReplyData()) {
                    addEvaSecond(secondReplyLinear, val);
                }
            }
            // After 10 ms the list is measured and its height pinned to that value. Replies
            // appended later by loadNetEvaSecond then stay hidden until openEvaSecondByAnim grows
            // the list from this height. Without the pin, appended replies would show at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = secondReplyLinear.getHeight();
                    secondReplyLinear.getLayoutParams().height = height;
                }
            }, 10);
        }
    }

    public void addEvaFirstLocal(TopicEvaFirst topicEvaFirst) {

        // Same row as addEvaFirst, used for a comment the user has just sent. It goes to the top
        // of evaLinear at height 0, and loadNetEvaSendFirst then animates it open.
        View view = View.inflate(this, R.layout.topic_detail_eva_item_first, null);
        evaLinear.addView(view, 0);
        // Zero height hides the row until openEvaFirstByAnim grows it. Layout params exist at this
        // point because addView gave the inflated view default ones.
        view.getLayoutParams().height = 0;

        RelativeLayout firstRel = view.findViewById(R.id.firstRel);
        ImageView headImage = view.findViewById(R.id.headImage);
        TextView nameText = view.findViewById(R.id.nameText);
        TextView contentText = view.findViewById(R.id.contentText);
        TextView timeText = view.findViewById(R.id.timeText);
        LinearLayout authorImage = view.findViewById(R.id.authorLinear);
        RelativeLayout zanLinear = view.findViewById(R.id.zanLinear);
        ImageView zanImage = view.findViewById(R.id.zanImage);
        ImageView zanNoImage = view.findViewById(R.id.zanNoImage);
        TextView zanText = view.findViewById(R.id.zanText);
        LinearLayout secondReplyLinear = view.findViewById(R.id.secondReplyLinear);
        LinearLayout openSecondLinear = view.findViewById(R.id.openSecondLinear);

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(topicEvaFirst.getPic()), headImage);
        nameText.setText(topicEvaFirst.getName());
        contentText.setText(topicEvaFirst.getContent());
        timeText.setText(topicEvaFirst.getTime());
        if (Objects.equals(topicData.getUserId(), topicEvaFirst.getUserId()) && !"1".equals(topicData.getTopicType())) {
            authorImage.setVisibility(View.VISIBLE);
        }
        zanCountShow(zanText, topicEvaFirst.getZanCount());
        if (topicEvaFirst.getZanStatus() == 1) {
            zanImage.setVisibility(View.VISIBLE);
            zanNoImage.setVisibility(View.GONE);
        }
        zanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanImage.getVisibility() == View.GONE) {
                    zanImage.setVisibility(View.VISIBLE);
                    zanNoImage.setVisibility(View.GONE);
                    topicEvaFirst.setZanCount(topicEvaFirst.getZanCount() + 1);
                    loadNetTopicEvaFirstZan(topicEvaFirst.getReplyId(), 1);
                    zanAnim(zanImage);
                } else {
                    zanImage.setVisibility(View.GONE);
                    zanNoImage.setVisibility(View.VISIBLE);
                    if (topicEvaFirst.getZanCount() >= 1) {
                        topicEvaFirst.setZanCount(topicEvaFirst.getZanCount() - 1);
                    }
                    loadNetTopicEvaFirstZan(topicEvaFirst.getReplyId(), 0);
                    zanAnim(zanNoImage);
                }
                zanCountShow(zanText, topicEvaFirst.getZanCount());
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(topicEvaFirst.getUserId());
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(topicEvaFirst.getUserId());
            }
        });
        firstRel.setTag(topicEvaFirst);
        firstRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicEvaFirst tag = (TopicEvaFirst) v.getTag();
                replyContent = tag.getContent();
                comId = tag.getReplyId() + "";
                secUid = tag.getUserId() + "";
                secName = tag.getName();
                secPic = tag.getPic();
                secComId = "0";
                secLinear = secondReplyLinear;
                showInput(binding.evaEdit);
            }
        });
        firstRel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Choice 1 copies the text and choice 2 reports the comment as type "3"; other
                // choices do nothing.
                TopicDetailEvaDialog evaDialog = new TopicDetailEvaDialog(TopicDetailActivity.this, new TopicDetailEvaDialog.Callback() {
                    @Override
                    public void getPosition(int flag) {
                        TopicEvaFirst tag = (TopicEvaFirst) v.getTag();
                        if (flag == 1) {
                            JUtils.copyToClipboard(contentText.getText().toString());
                            JUtils.Toast("已复制到粘贴板");
                        } else if (flag == 2) {
                            if (appContext.loginCheck(TopicDetailActivity.this)) {
                                appContext.startActivity(ReportActivity.class, TopicDetailActivity.this,
                                        new String[]{"3", appContext.gson.toJson(tag)});
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                });
                evaDialog.show();
                return false;
            }
        });

        //是否有二级评论
        if (topicEvaFirst.getSecondReply() == null || topicEvaFirst.getSecondReply().getSecondReplyData() == null || topicEvaFirst.getSecondReply().getCount() == 0) {
            openSecondLinear.setVisibility(View.GONE);
        } else {
            openSecondLinear.setVisibility(View.VISIBLE);
            openSecondLinear.setTag(1);
            openSecondLinear.setTag(R.id.id_temp, topicEvaFirst.getReplyId());
            openSecondLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetEvaSecond(v);
                }
            });
        }
        if (topicEvaFirst.getSecondReply() != null) {
            if (topicEvaFirst.getSecondReply().getSecondReplyData() != null) {
                for (SecondReplyData val : topicEvaFirst.getSecondReply().getSecondReplyData()) {
                    addEvaSecond(secondReplyLinear, val);
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = secondReplyLinear.getHeight();
                    secondReplyLinear.getLayoutParams().height = height;
                }
            }, 10);
        }
    }

    /**
     * Appends one reply row to the given list. In SecondReplyData the "first" fields describe who
     * wrote the reply and the "second" fields describe whom it answers, which is how
     * loadNetEvaSendSecond fills them.
     */
    public void addEvaSecond(LinearLayout linear, SecondReplyData secondReplyData) {

        View view = View.inflate(this, R.layout.topic_detail_eva_item_second, null);
        linear.addView(view);

        RelativeLayout firstRel = view.findViewById(R.id.firstRel);
        ImageView headImage = view.findViewById(R.id.headImage);
        TextView nameText = view.findViewById(R.id.nameText);
        TextView contentText = view.findViewById(R.id.contentText);
        TextView timeText = view.findViewById(R.id.timeText);
        LinearLayout authorImage = view.findViewById(R.id.authorLinear);
        RelativeLayout zanLinear = view.findViewById(R.id.zanLinear);
        ImageView zanImage = view.findViewById(R.id.zanImage);
        ImageView zanNoImage = view.findViewById(R.id.zanNoImage);
        TextView zanText = view.findViewById(R.id.zanText);

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(secondReplyData.getFirstPic()), headImage);
        nameText.setText(secondReplyData.getFirstName());

        // A reply to oneself shows just its text. Otherwise the text is prefixed as "回复 <answered
        // name>:<text>".
        if (secondReplyData.getFirstUserId() != null && secondReplyData.getFirstUserId().equals(secondReplyData.getSecondUserId())) {
            contentText.setText(secondReplyData.getContent());
        } else {
            contentText.setText("回复 " + secondReplyData.getSecondName() + ":" + secondReplyData.getContent());
        }
        timeText.setText(secondReplyData.getTime());
        // The badge shows when the reply's writer is the topic author, except on topics of type
        // "1".
        if (topicData != null && topicData.getUserId() != null && topicData.getUserId().equals(secondReplyData.getFirstUserId()) && !"1".equals(topicData.getTopicType())) {
            authorImage.setVisibility(View.VISIBLE);
        }
        zanCountShow(zanText, secondReplyData.getZanCount());
        if (secondReplyData.getZanStatus() == 1) {
            zanImage.setVisibility(View.VISIBLE);
            zanNoImage.setVisibility(View.GONE);
        }
        zanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanImage.getVisibility() == View.GONE) {
                    zanImage.setVisibility(View.VISIBLE);
                    zanNoImage.setVisibility(View.GONE);
                    secondReplyData.setZanCount(secondReplyData.getZanCount() + 1);
                    loadNetTopicEvaSecondZan(secondReplyData.getReplyId(), 1);
                    zanAnim(zanImage);
                } else {
                    zanImage.setVisibility(View.GONE);
                    zanNoImage.setVisibility(View.VISIBLE);
                    if (secondReplyData.getZanCount() >= 1) {
                        secondReplyData.setZanCount(secondReplyData.getZanCount() - 1);
                    }
                    loadNetTopicEvaSecondZan(secondReplyData.getReplyId(), 0);
                    zanAnim(zanNoImage);
                }
                zanCountShow(zanText, secondReplyData.getZanCount());
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(secondReplyData.getFirstUserId());
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOtherUerDetail(secondReplyData.getFirstUserId());
            }
        });
        firstRel.setTag(secondReplyData);
        // Tapping a reply makes its writer the reply target. comId becomes the parent comment's id
        // from getMainEvaId, secComId becomes this reply's own id, and secLinear becomes the list
        // the reply sits in, so the answer appears beside it.
        firstRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondReplyData tag = (SecondReplyData) v.getTag();
                replyContent = tag.getContent();
                comId = tag.getMainEvaId() + "";
                secUid = tag.getFirstUserId() + "";
                secName = tag.getFirstName();
                secPic = tag.getFirstPic();
                secComId = tag.getReplyId() + "";
                secLinear = linear;
                showInput(binding.evaEdit);
            }
        });
        firstRel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Choice 2 reports the reply as type "4".
                TopicDetailEvaDialog evaDialog = new TopicDetailEvaDialog(TopicDetailActivity.this, new TopicDetailEvaDialog.Callback() {
                    @Override
                    public void getPosition(int flag) {
                        SecondReplyData tag = (SecondReplyData) v.getTag();
                        if (flag == 1) {
                            JUtils.copyToClipboard(contentText.getText().toString());
                            JUtils.Toast("已复制到粘贴板");
                        } else if (flag == 2) {
                            if (appContext.loginCheck(TopicDetailActivity.this)) {
                                appContext.startActivity(ReportActivity.class, TopicDetailActivity.this,
                                        new String[]{"4", appContext.gson.toJson(tag)});
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                });
                evaDialog.show();
                return false;
            }
        });
    }

    /*本地*/
    public void zanCountShow(TextView textView, int zanCount) {
        // A count of 0 or less shows nothing and a count under 10000 shows the plain number.
        // Larger counts show whole ten-thousands followed by "万". For example, 9999 shows "9999"
        // and 25000 shows "2万".
        if (zanCount <= 0) {
            textView.setText("");
        } else if (zanCount < 10000) {
            textView.setText(zanCount + "");
        } else {
            textView.setText(zanCount / 10000 + "万");
        }
    }

    public void zanAnim(View v) {
        // Scales the view from 80% to full size around its centre in 100 ms; this is the pop
        // played on every like toggle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        v.startAnimation(scaleAnimation);
    }

    public void loadNetEvaSendFirst() {
        // Posts the input as a first-level comment. On code 1 it builds a local TopicEvaFirst from
        // the stored account name, picture and id, inserts it at the top and animates it open, and
        // evaSendSuccess resets the input. Other codes show the server's message.
        if (StringUtils.isEmpty(topicId) || StringUtils.isEmpty(binding.evaEdit.getText().toString())) {
            return;
        }
        // Shows the progress bar and hides the submit label until the callback calls
        // submitBtnStatus(0).
        submitBtnStatus(1);
        hideInput();
        // The text is read once and reused in the callback, so edits made while the request runs
        // do not change the local row.
        String evaString = binding.evaEdit.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("invitId", topicId);
        map.put("com_content", evaString);
        URLManager.getInstance().loadNetTopicDetailSendEvaFirst(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "一级评论 " + data);
                StatusMain main = appContext.fromJson(data, StatusMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 1) {
                    TopicEvaFirst evaData = new TopicEvaFirst();
                    evaData.setName(SharedPreUtil.getInstance().getAccountName());
                    evaData.setPic(SharedPreUtil.getInstance().getAccountImageUrl());
                    evaData.setUserId(SharedPreUtil.getInstance().getAccountUserId());
                    evaData.setContent(evaString);
                    // A row built locally has no server time, so it gets the fixed label "刚刚".
                    evaData.setTime("刚刚");
                    // The server returns the new comment's id in data. The local row keeps it, so
                    // likes and replies on the new comment carry that id.
                    evaData.setReplyId(main.getData());


                    // The measuring copy goes into tempLinear, and the real row goes to the top of
                    // evaLinear at height 0. After 200 ms the row grows from 0 to the measured
                    // height.
                    addEvaFirstMeasureHeight(binding.tempLinear, evaData);
                    addEvaFirstLocal(evaData);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int height1 = binding.tempLinear.getHeight();
                            int height2 = 0;
                            View childAt = evaLinear.getChildAt(0);
                            openEvaFirstByAnim(childAt, height2, height1);
                            binding.tempLinear.removeAllViews();
                        }
                    }, 200);
                    evaSendSuccess();
                } else {
                    JUtils.Toast(main.getMsg());
                }
                submitBtnStatus(0);
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
                submitBtnStatus(0);
            }
        });
    }

    public void loadNetEvaSendSecond() {
        // A reply needs a target set by tapping a comment, and nothing is sent when the input is
        // empty.
        if (StringUtils.isEmpty(topicId) || StringUtils.isEmpty(secUid) || StringUtils.isEmpty(binding.evaEdit.getText().toString())) {
            return;
        }
        submitBtnStatus(1);
        hideInput();
        String evaString = binding.evaEdit.getText().toString();
        // comId and secComId are sent as the last tapped row stored them. A reply to a first-level
        // comment carries secComId "0", and a reply to a reply carries that reply's id.
        HashMap<String, String> map = new HashMap<>();
        map.put("secUid", secUid);
        map.put("secName", secName);
        map.put("replyContent", evaString);
        map.put("invitId", topicId);
        map.put("comId", comId);
        map.put("secComId", secComId);
        Log.i("234234", "loadNetTopicDetailSendEvaSecond 发送二级 " + appContext.gson.toJson(map));
        URLManager.getInstance().loadNetTopicDetailSendEvaSecond(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", "loadNetTopicDetailSendEvaSecond 发送二级 " + data);
                StatusMain main = appContext.fromJson(data, StatusMain.class);
                if (main == null) {
                    return;
                }
                if (main.getCode() == 1) {
                    // The local row is built from the current account and the stored target, so
                    // its "first" fields are the sender and its "second" fields are the person
                    // answered.
                    SecondReplyData evaData = new SecondReplyData();
                    evaData.setFirstPic(SharedPreUtil.getInstance().getAccountImageUrl());
                    evaData.setFirstName(SharedPreUtil.getInstance().getAccountName());
                    evaData.setFirstUserId(SharedPreUtil.getInstance().getAccountUserId());
                    evaData.setSecondPic(secPic);
                    evaData.setSecondName(secName);
                    evaData.setSecondUserId(secUid);

                    evaData.setContent(evaString);
                    evaData.setTime("刚刚");
                    evaData.setReplyId(main.getData());
                    // comId is stored as text and is turned back into a number here. Tapping the
                    // new row then targets the same parent comment.
                    evaData.setMainEvaId(StringUtils.getIntFromString(comId));

                    // Uses the same measure-then-grow sequence as loadNetEvaSecond, applied to
                    // secLinear, the list the reply target sits in.
                    addEvaSecondMeasureHeight(binding.tempLinear, evaData);
                    addEvaSecond(secLinear, evaData);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int height1 = secLinear.getHeight();
                            int height2 = binding.tempLinear.getHeight() + height1;
                            openEvaSecondByAnim(secLinear, height1, height2);
                            binding.tempLinear.removeAllViews();
                        }
                    }, 200);
                    evaSendSuccess();
                } else {
                    JUtils.Toast(main.getMsg());
                }
                submitBtnStatus(0);
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
                submitBtnStatus(0);
            }
        });
    }

    /**
     * Resets the input and clears secUid, so the next submit posts a first-level comment. It also
     * raises the topic's comment count and posts the topic as a sticky type 14 message.
     */
    public void evaSendSuccess() {
        binding.evaEdit.setText("");
        binding.evaEdit.setHint("留下你的精彩评论吧");
        secUid = null;
        topicData.setEvaCount(topicData.getEvaCount() + 1);
        MessageEvent<String> messageEvent = new MessageEvent<>(14, appContext.gson.toJson(topicData));
        EventBus.getDefault().postSticky(messageEvent);
    }

    /**
     * Status 1 means sending: the progress bar shows and the submit label is hidden. Status 0 ends
     * sending and restores whichever of the submit and like buttons matches the keyboard state,
     * because viewTran leaves both buttons alone while the progress bar is visible.
     */
    public void submitBtnStatus(int status) {
        switch (status) {
            case 1:
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.evaSubmitText.setAlpha(0);
                break;
            case 0:
                binding.progressBar.setVisibility(View.INVISIBLE);
                if (!keyboardStatus) {
                    binding.evaSubmitText.setAlpha(0);
                    binding.zanTopicRel.setAlpha(1);
                    // Z follows alpha, the same rule viewTran uses, so the button that is shown is
                    // raised above the hidden one.
                    binding.evaSubmitText.setZ(0);
                    binding.zanTopicRel.setZ(1);
                } else {
                    binding.evaSubmitText.setAlpha(1);
                    binding.zanTopicRel.setAlpha(0);
                    binding.evaSubmitText.setZ(1);
                    binding.zanTopicRel.setZ(0);
                }
                break;
        }
    }

    /**
     * Tells the server that a first-level comment was liked (option 1) or unliked (option 0). The
     * reply is only logged, since the row has already changed.
     */
    public void loadNetTopicEvaFirstZan(int replyId, int zanStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", replyId);
        map.put("option", zanStatus);
        URLManager.getInstance().loadNetTopicEvaFirstZan(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", " 点赞一级评论  " + data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Same as the first-level version for a reply, keyed by crId.
     */
    public void loadNetTopicEvaSecondZan(int replyId, int zanStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("crId", replyId);
        map.put("option", zanStatus);
        URLManager.getInstance().loadNetTopicEvaSecondZan(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", " 点赞二级评论  " + data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Sends the topic like (1) or unlike (0); the screen has already been updated by
     * onViewClicked.
     */
    public void loadNetTopicZan(int zanStatus) {
        URLManager.getInstance().loadNetTopicZan(topicId, zanStatus, new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("234234", " 点赞帖子 " + data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Focuses the input and asks for the keyboard. When a reply target is set, the hint names the
     * person answered. The keyboard opening then reaches the layout listener, which slides the
     * input bar up.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        if (!StringUtils.isEmpty(secUid)) {
            binding.evaEdit.setHint("回复 @" + secName);
        }
    }

    /**
     * Hides the keyboard using the decor view's window token. peekDecorView returns null when the
     * window has no decor view yet, and then nothing happens.
     */
    protected void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Type 13 messages carry a follow state in their flag. It is applied to the follow button the
     * same way as the server query, so follows changed on other screens show here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 13:
                topicAttentionStatusChange(messageEvent.getFlag());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the keyboard and moving focus to the root view keeps the input from holding
        // focus while the screen is paused.
        hideInput();
        binding.rootView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*键盘优化部分*/

    private int keyboardHeight;
    /**
     * keyboardHeight is the first keyboard height measured and stays fixed after that.
     * keyboardStatus records whether the keyboard is currently judged open. lockAnim is true while
     * startEdit or closeEdit is animating, so the two never run at the same time.
     */
    private boolean keyboardStatus;
    private boolean lockAnim;

    /**
     * Watches every layout pass of the window and turns changes in the visible frame into keyboard
     * open and close events. Only a change in the judged state calls startEdit or closeEdit.
     */
    public void checkSofaStatus() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                binding.rootView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = TopicDetailActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int keyboardMore = screenHeight - (r.bottom - r.top) - JUtils.getStatusBarHeight();
                // The keyboard counts as open when the hidden part exceeds a third of the screen
                // height. For example, a 2400 px screen with a 1300 px visible frame and an 80 px
                // status bar gives 2400 - 1300 - 80 = 1020, which is above 800, so the keyboard is
                // open.
                if (keyboardMore > JUtils.getScreenHeight() / 3) {
                    if (!keyboardStatus) {
                        keyboardStatus = true;
                        if (keyboardHeight == 0) {
                            keyboardHeight = keyboardMore;
                        }
                        startEdit();
                    }
                } else {
                    if (keyboardStatus) {
                        keyboardStatus = false;
                        // A close is ignored until a height of at least 50 px has been recorded,
                        // and also while comment rows are loading.
                        if (keyboardHeight >= 50) {
                            if (!evaRefreshIng) {
                                closeEdit();
                            }
                        }
                    }
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Slides the input bar up by keyboardHeight over 300 ms while fading the submit button in and
     * the like button out.
     */
    private void startEdit() {
        if (lockAnim) {
            return;
        }
        lockAnim = true;
        ValueAnimator valueAnimator1 = new ValueAnimator();
        valueAnimator1.setDuration(300);
        valueAnimator1.setInterpolator(new DecelerateInterpolator(2));
        PropertyValuesHolder marginBottomHolder = PropertyValuesHolder.ofInt("marginBottomHolder", 0, keyboardHeight);
        PropertyValuesHolder submitAlpha = PropertyValuesHolder.ofFloat("submitAlpha", 0, 1);
        PropertyValuesHolder zanAlpha = PropertyValuesHolder.ofFloat("zanAlpha", 1, 0);
        valueAnimator1.setValues(marginBottomHolder, submitAlpha, zanAlpha);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation);
            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {//结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // The lock is released 50 ms after the animation ends. If the keyboard closed in the
            // meantime, closeEdit runs then, so a close skipped because of the lock is not lost.
            @Override
            public void onAnimationEnd(Animator animator) {
                binding.evaEdit.requestFocus();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockAnim = false;
                        if (!keyboardStatus) {
                            closeEdit();
                        }
                    }
                }, 50);
            }
        });
        valueAnimator1.start();
    }

    /**
     * Reverse of startEdit, run over 600 ms; after it ends, a startEdit skipped during the
     * animation runs if the keyboard is open again.
     */
    private void closeEdit() {
        if (lockAnim) {
            return;
        }
        lockAnim = true;
        ValueAnimator valueAnimator1 = new ValueAnimator();
        valueAnimator1.setDuration(600);
        valueAnimator1.setInterpolator(new DecelerateInterpolator(3));
        PropertyValuesHolder marginBottomHolder = PropertyValuesHolder.ofInt("marginBottomHolder", keyboardHeight, 0);
        PropertyValuesHolder submitAlpha = PropertyValuesHolder.ofFloat("submitAlpha", 1, 0);
        PropertyValuesHolder zanAlpha = PropertyValuesHolder.ofFloat("zanAlpha", 0, 1);
        valueAnimator1.setValues(marginBottomHolder, submitAlpha, zanAlpha);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewTran(animation);
            }
        });
        valueAnimator1.addListener(new AnimatorListenerAdapter() {//结束
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockAnim = false;
                        if (keyboardStatus) {
                            startEdit();
                        }
                    }
                }, 50);
            }
        });
        valueAnimator1.start();
        // Closing the keyboard with an empty input also drops the reply target, so the next send
        // is a first-level comment.
        if (StringUtils.isEmpty(binding.evaEdit.getText().toString())) {
            binding.evaEdit.setHint("留下你的精彩评论吧");
            secUid = null;
        }
    }

    /**
     * Applies one animation frame: the animated bottom margin moves editEvaRel, and the two alpha
     * values fade the submit and like buttons. While the progress bar is visible the buttons are
     * left as they are, so submitBtnStatus keeps them as it set them.
     */
    public void viewTran(ValueAnimator animation) {
        int bottomMargin = (int) animation.getAnimatedValue("marginBottomHolder");
        float submitAlpha = (float) animation.getAnimatedValue("submitAlpha");
        float zanAlpha = (float) animation.getAnimatedValue("zanAlpha");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.editEvaRel.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        binding.editEvaRel.setLayoutParams(layoutParams);
        if (binding.progressBar.getVisibility() != View.VISIBLE) {
            binding.evaSubmitText.setAlpha(submitAlpha);
            binding.zanTopicRel.setAlpha(zanAlpha);
            binding.evaSubmitText.setZ(submitAlpha);
            binding.zanTopicRel.setZ(zanAlpha);
        }
    }
}
