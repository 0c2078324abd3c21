/*
 * Runs the home screen where a signed-in user picks up a random bottle from the server or throws
 * one of three kinds, with daily counts kept in SharedPreUtil. A button tap checks login and the
 * remaining count, then opens an input dialog and fades out the other buttons. Submitting posts
 * JSON through URLManager; on success the dialog closes, a bottle flies away and the count drops
 * by one, and on failure the buttons fade back in. When a count is used up, an ad-control config
 * may offer a reward video that adds one to the matching count.
 */
package com.pribelix.driftingbottle.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.config.ConfigData;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.home.bottleThrow.BottleThrow;
import com.pribelix.driftingbottle.been.home.bottleThrowHole.BottleThrowHole;
import com.pribelix.driftingbottle.been.home.bottleThrowTime.BottleThrowTime;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.MainHomeFragBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.home.upBottleDialog.UpBottleChatDialog;
import com.pribelix.driftingbottle.util.RomUtil;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.zy.view.OnSelectListener;
import com.zy.view.ZySwitchView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class HomeFrag extends Fragment {
    /**
     * Set in onAttach and used as the Context for every dialog, ad and view this fragment creates.
     */
    protected Activity mActivity;
    /**
     * Taken from the Activity's Application in onCreate; it gives the login check, count setup,
     * the gson instance and JSON parsing that every request callback uses.
     */
    private AppContext appContext;
    /**
     * Holds the most recent reward ad, so that onADLoad in the listener can call showAD on the
     * instance that finished loading.
     */
    private RewardVideoAD mRewardVideoAD;

    /**
     * The four button rows, filled by initData in a fixed order; both fade animations walk this
     * list, so a new button needs adding here too.
     */
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Only valid between onCreateView and onDestroyView; methods that can run after the view is
     * gone check it for null first.
     */
    private MainHomeFragBinding binding;
    /**
     * Passed to each throw dialog as its close callback, so closing a dialog brings the hidden
     * buttons back.
     */
    private final DialogUtil.DialogInter dialogInter = new DialogUtil.DialogInter() {
        @Override
        public void dialogClose() {
            // Fades the other buttons back in and restores the clear background.
            changeStatusOpenAllView();
        }
    };
    //1 是扔瓶子 0是捞瓶子
    private int popLookAdFlag = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity, which Fragment hosts are.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only if the app's Application class is AppContext.
        appContext = (AppContext) requireActivity().getApplication();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come before initData and initEvent, because both read views from the
        // binding.
        binding = MainHomeFragBinding.inflate(inflater, container, false);
        initData();
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so late network or animation callbacks can tell the view is
        // gone.
        binding = null;
    }

    /**
     * Sets the background for the current hour, then rebuilds viewList from scratch; clear() stops
     * a second view creation from adding the same rows twice.
     */
    public void initData() {
        initBgImagePic();
        viewList.clear();
        viewList.add(binding.upBottleLinear);
        viewList.add(binding.throwBottleTimeLinear);
        viewList.add(binding.throwBottleHoleLinear);
        viewList.add(binding.throwBottleLinear);
    }

    /**
     * 根据时间变更背景图片
     */
    private void initBgImagePic() {
        // Picks the beach image by hour: 6 to 10 uses the first image, 11 to 14 the second, 15 to
        // 17 the third, and every other hour, including 0 to 5 and 18 to 23, keeps the default.
        // For example, hour 13 gives home_sandy_beach2 and hour 20 gives home_sandy_beach4.
        int hour24ByDay = StringUtils.getHour24ByDay();
        int resId = R.drawable.home_sandy_beach4;
        // A negative hour also passes this test, but no inner branch matches it, so it keeps the
        // default image.
        if (hour24ByDay < 0 || hour24ByDay >= 6) {
            if (hour24ByDay >= 6 && hour24ByDay < 11) {
                resId = R.drawable.home_sandy_beach;
            } else if (hour24ByDay >= 11 && hour24ByDay < 15) {
                resId = R.drawable.home_sandy_beach2;
            } else if (hour24ByDay >= 15 && hour24ByDay < 18) {
                resId = R.drawable.home_sandy_beach3;
            }
        }
        // The same drawable is loaded twice: as is into bgImage, and through the Gs loader into
        // bgGsImage, which changeBgImage shows while a dialog is open.
        GlideImageLoad.loadImage(resId, binding.bgImage);
        GlideImageLoad.loadImageGsToImage(resId, binding.bgGsImage);
    }

    /**
     * All four rows share one click handler that branches on the view id.
     */
    public void initEvent() {
        binding.upBottleLinear.setOnClickListener(this::onButtonClick);
        binding.throwBottleLinear.setOnClickListener(this::onButtonClick);
        binding.throwBottleHoleLinear.setOnClickListener(this::onButtonClick);
        binding.throwBottleTimeLinear.setOnClickListener(this::onButtonClick);
        binding.ceshi.setOnClickListener(view -> {
        });
    }

    /**
     * Handles every bottle button: it stops unless the user is logged in, checks the matching
     * daily count, and then either picks up a bottle or opens one of the three throw dialogs.
     */
    public void onButtonClick(View view) {
        if (!appContext.loginCheck(mActivity)) {
            return;
        }

        int wi = view.getId();
        if (wi == R.id.upBottleLinear) {
            // initCount runs before either count is read.
            appContext.initCount();
            // A count of zero or less blocks the action; popLookAd(0) may then offer a video that
            // adds one pick-up.
            if (SharedPreUtil.getInstance().getUpBottleNum() <= 0) {
                JUtils.Toast("已经超过今天捞瓶子最大数量啦");
                popLookAd(0);
                return;
            }
            // Picking up hides no buttons and opens no dialog here; the result dialog appears only
            // if the request succeeds.
            this.upBottleAnim();
        } else {
            appContext.initCount();
            // All three throw kinds share one daily throw count, so popLookAd(1) adds to that one
            // count.
            if (SharedPreUtil.getInstance().getThrowBottleNum() <= 0) {
                JUtils.Toast("已经超过今天扔瓶子最大数量啦");
                popLookAd(1);
                return;
            }

            if (wi == R.id.throwBottleLinear) {
                this.throwBottleCom();
                // The dialog is opened before the fade starts; the tapped row stays visible and
                // the other three fade out.
                changeStatusHideOtherView(binding.throwBottleLinear);
            } else if (wi == R.id.throwBottleHoleLinear) {
                this.throwBottleHole();
                changeStatusHideOtherView(binding.throwBottleHoleLinear);
            } else if (wi == R.id.throwBottleTimeLinear) {
                this.throwBottleTime();
                changeStatusHideOtherView(binding.throwBottleTimeLinear);
            }
        }
    }

    /**
     * Fades every row in viewList except the one passed in from alpha 1 to 0 over 500 ms, and
     * switches the background to the Gs image. It first posts a MessageEvent with 40 and 1 on the
     * default bus; changeStatusOpenAllView posts 40 and 0, so subscribers get both states.
     */
    public void changeStatusHideOtherView(View view) {
        EventBus.getDefault().post(new MessageEvent(40, 1));

        changeBgImage(1);
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", 1, 0));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                for (int i = 0; i < viewList.size(); i++) {
                    View view1 = viewList.get(i);
                    // Compares by reference, so only the exact row that was tapped keeps its
                    // alpha.
                    if (view != view1) {
                        view1.setAlpha(alpha);
                    }
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Reverses changeStatusHideOtherView: rows are animated from 0 to 1 over 500 ms and the clear
     * background fades back in.
     */
    public void changeStatusOpenAllView() {
        EventBus.getDefault().post(new MessageEvent(40, 0));

        changeBgImage(0);
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", 0, 1));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                for (int i = 0; i < viewList.size(); i++) {
                    View view = viewList.get(i);
                    // Rows already at full alpha are skipped, so the tapped row, which never
                    // faded, is not dropped to 0 on the first frame. A faded row stops updating
                    // once it reaches exactly 1.
                    if (view.getAlpha() != 1.0) {
                        view.setAlpha(alpha);
                    }
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Position 0 shows bgImage with a 700 ms fade-in; any other value shows bgGsImage, sets
     * bgImage to GONE and starts a fade-out on it. bgGsImage is never hidden here, so in state 0
     * bgImage is drawn over it.
     */
    public void changeBgImage(int position) {
        if (binding == null) {
            return;
        }
        if (position == 0) {
            binding.bgImage.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(700);
            binding.bgImage.startAnimation(alphaAnimation);
        } else {
            binding.bgGsImage.setVisibility(View.VISIBLE);
            binding.bgImage.setVisibility(View.GONE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(700);
            binding.bgImage.startAnimation(alphaAnimation);
        }
    }

    //扔普通瓶子
    public void throwBottleCom() {
        // Opens the plain-bottle dialog, which does not close on an outside tap. Cancel restores
        // the buttons; confirm sends the text if it is not empty.
        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_throw_bottle, 1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.setDialogInter(dialogInter);
        dialogUtil.show();
        View view = dialogUtil.getView();
        // With no dialog view there are no buttons to wire, so the method leaves the dialog as it
        // is.
        if (view == null) {
            return;
        }
        EditText replyEdit = view.findViewById(R.id.replyEdit);
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                changeStatusOpenAllView();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reHint = replyEdit.getText().toString();
                if (StringUtils.isEmpty(reHint)) {
                    JUtils.Toast("写点什么吧～");
                    return;
                }
                // The request is sent before the dialog is dismissed, and the callbacks keep
                // dialogUtil and dismiss it again if the throw succeeds.
                loadNetThrowCom(reHint, dialogUtil);
                dialogUtil.dismiss();
            }
        });
    }

    //扔普通树洞

    public void throwBottleHole() {
        // Opens the tree-hole dialog. Three location chips act as a single choice held only in
        // their backgrounds, and confirm turns the chosen chip into the location flag sent to the
        // server.
        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_throw_bottle_hole, 1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.setDialogInter(dialogInter);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        EditText replyEdit = view.findViewById(R.id.replyEdit);
        TextView localNoText = view.findViewById(R.id.localNoText);
        TextView localSandText = view.findViewById(R.id.localSandText);
        TextView localTopicText = view.findViewById(R.id.localTopicText);
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);

        localNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected chip gets the green background and the other two get grey; the
                // confirm handler reads this state back.
                localNoText.setBackgroundResource(R.drawable.bg_radius_5_green_2c2ad181);
                localSandText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                localTopicText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
            }
        });
        localSandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localNoText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                localSandText.setBackgroundResource(R.drawable.bg_radius_5_green_2c2ad181);
                localTopicText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
            }
        });
        localTopicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localNoText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                localSandText.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                localTopicText.setBackgroundResource(R.drawable.bg_radius_5_green_2c2ad181);
            }
        });

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                changeStatusOpenAllView();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String reHint = replyEdit.getText().toString();

                // The value stays -1 unless the sand or topic chip is green, so the no-location
                // chip and no choice at all give the same -1.
                int isLocal = -1;
                // Drawables loaded from the same resource share a ConstantState, so matching
                // constant states shows whether a chip currently has the green background. The
                // sand chip gives 0 and the topic chip gives 1.
                if (localSandText.getBackground().getConstantState() == Objects.requireNonNull(ContextCompat.getDrawable(
                        mActivity, R.drawable.bg_radius_5_green_2c2ad181)).getConstantState()) {
                    isLocal = 0;
                } else if (localTopicText.getBackground().getConstantState() == Objects.requireNonNull(ContextCompat.getDrawable(
                        mActivity, R.drawable.bg_radius_5_green_2c2ad181)).getConstantState()) {
                    isLocal = 1;
                }

                // The location is read before the empty check, but nothing is sent unless there is
                // text.
                if (StringUtils.isEmpty(reHint)) {
                    JUtils.Toast("写点什么吧～");
                    return;
                }

                loadNetThrowHole(reHint, isLocal, dialogUtil);

                dialogUtil.dismiss();
            }
        });
    }

    //扔时间瓶子
    public void throwBottleTime() {
        // Opens the time-bottle dialog: a required title and content, an open switch that also
        // shows an anonymous switch, and a duration list built the first time the end-time row is
        // tapped. Confirm packs these into a BottleThrowTime.
        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_throw_bottle_time, 1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.setDialogInter(dialogInter);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        EditText titleEdit = view.findViewById(R.id.titleEdit);
        EditText replyEdit = view.findViewById(R.id.replyEdit);
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);
        ZySwitchView openSwitch = view.findViewById(R.id.openSwitch);
        LinearLayout anonymousLinear = view.findViewById(R.id.anonymousLinear);
        ZySwitchView anonymousSwitch = view.findViewById(R.id.anonymousSwitch);
        LinearLayout endTimeLinear = view.findViewById(R.id.endTimeLinear);
        final TextView endTimeText = view.findViewById(R.id.endTimeText);
        final LinearLayout selectTimeLinear = view.findViewById(R.id.selectTimeLinear);
        openSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isSelect, View view) {
                // The anonymous row is only shown while the open switch is on; the confirm handler
                // ignores the anonymous switch when open is off.
                if (isSelect) {
                    anonymousLinear.setVisibility(View.VISIBLE);
                } else {
                    anonymousLinear.setVisibility(View.GONE);
                }
            }
        });
        endTimeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is built only while the container is not visible and is shown at once,
                // so later taps do not add a second set of options.
                if (selectTimeLinear.getVisibility() != View.VISIBLE) {
                    selectTimeLinear.setVisibility(View.VISIBLE);
                    // Builds 101 options with tags 0 to 100: tag 0 is half a year, tags 1 to 99
                    // are that many years, and tag 100 is permanent. Tag 0 starts selected and is
                    // written to endTimeText.
                    for (int i = 0; i <= 100; i++) {
                        final TextView textView = new TextView(mActivity);
                        // The view is added before getLayoutParams is read; addView gives it
                        // LinearLayout parameters, so the cast and the margin change work.
                        selectTimeLinear.addView(textView);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                        textView.setPadding(JUtils.dip2px(10), JUtils.dip2px(10), JUtils.dip2px(10), JUtils.dip2px(10));
                        textView.setTextSize(13);
                        textView.setTextColor(mActivity.getResources().getColor(R.color.green_B72AD181));
                        // The margin is changed on the same params object that is already
                        // attached, without calling setLayoutParams again.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        layoutParams.rightMargin = JUtils.dip2px(10);
                        if (i == 0) {
                            textView.setText("半年");
                            endTimeText.setTag(0);
                            endTimeText.setText(textView.getText().toString());
                            textView.setBackgroundResource(R.drawable.bg_radius_5_green_2c2ad181);
                        } else if (i == 100) {
                            textView.setText("永久");
                        } else {
                            textView.setText(i + "年");
                        }
                        textView.setTag(i);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped option's tag becomes endTimeText's tag. The loop
                                // highlights the child whose index equals the tag, which relies on
                                // the options being the container's only children, in the order
                                // they were added.
                                int tagInt = StringUtils.getIntFromString(v.getTag().toString());
                                endTimeText.setTag(tagInt);
                                // This reads the text of the option built in this loop pass, which
                                // is the same view as v.
                                endTimeText.setText(textView.getText().toString());
                                for (int m = 0; m < selectTimeLinear.getChildCount(); m++) {
                                    View childAt = selectTimeLinear.getChildAt(m);
                                    if (tagInt == m) {
                                        childAt.setBackgroundResource(R.drawable.bg_radius_5_green_2c2ad181);
                                    } else {
                                        childAt.setBackgroundResource(R.drawable.bg_radius_5_grey_f5f6f8);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                changeStatusOpenAllView();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The time, open and anonymous flags start at 0; the email flag is never changed
                // and is always sent as 0.
                String titleHint = titleEdit.getText().toString();
                String reHint = replyEdit.getText().toString();
                int isOpen = 0;
                int isAnonymous = 0;
                int isTimeEndSendEmail = 0;

                if (StringUtils.isEmpty(titleHint)) {
                    JUtils.Toast("时光瓶得需要一个标题哦～");
                    return;
                }

                if (StringUtils.isEmpty(reHint)) {
                    JUtils.Toast("给未来的自己写点什么吧～");
                    return;
                }

                // A GONE list means the end-time row was never tapped, so no duration has been
                // chosen yet.
                if (selectTimeLinear.getVisibility() == View.GONE) {
                    JUtils.Toast("选个时间吧～");
                    return;
                }
                isOpen = openSwitch.getIsSelect() ? 1 : 0;
                if (isOpen != 0) {
                    isAnonymous = anonymousSwitch.getIsSelect() ? 1 : 0;
                }
                // Turns the chosen tag into the time sent to the server; permanent (100) becomes
                // -1. For example, 3 years sends 3, half a year sends 0 and permanent sends -1.
                int tagInt = StringUtils.getIntFromString(endTimeText.getTag().toString());
                if (tagInt == 100) {
                    tagInt = -1;
                }

                BottleThrowTime bottleThrowTime = new BottleThrowTime();
                bottleThrowTime.setIsOpen(isOpen);
                bottleThrowTime.setIsAnonymous(isAnonymous);
                bottleThrowTime.setIsTimeEndSendEmail(isTimeEndSendEmail);
                bottleThrowTime.setTime(tagInt);
                bottleThrowTime.setTitle(titleHint);
                bottleThrowTime.setContent(reHint);

                loadNetThrowTime(bottleThrowTime, dialogUtil);

                dialogUtil.dismiss();
            }
        });
    }


    //扔普通瓶子type0 扔树洞type1 扔时光瓶型type2
    public void throwBottleAnim(int type) {
        // Runs after a successful throw, so the view may already be gone; without a binding there
        // is no root layout to add the bottle to.
        if (binding == null) {
            return;
        }

        // Brings the faded buttons back while the bottle flies.
        this.changeStatusOpenAllView();

        // The bottle image is 60 dp wide, with its height set by its aspect ratio. Its margins
        // place it at 70 percent of the screen width and height inside rootRel.
        final ImageView bottleImage = new ImageView(mActivity);
        final int widthDp = JUtils.dip2px(60);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthDp, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (JUtils.getScreenWidth() * 0.7);
        layoutParams.topMargin = (int) (JUtils.getScreenHeight() * 0.7);
        bottleImage.setLayoutParams(layoutParams);
        bottleImage.setAdjustViewBounds(true);

        // Types 0 and 1 use the same plain bottle and type 2 the time bottle; any other type adds
        // an ImageView with no image.
        switch (type) {
            case 0:
                bottleImage.setImageResource(R.drawable.bottle_com);
                break;
            case 1:
                bottleImage.setImageResource(R.drawable.bottle_com);
                break;
            case 2:
                bottleImage.setImageResource(R.drawable.bottle_time);
                break;
        }
        binding.rootRel.addView(bottleImage);
        // The flight uses getLeft, which is only valid after layout, so the animation waits for
        // the first global layout. The listener removes itself so the animation starts only once.
        bottleImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                bottleImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                throwBottleAnimViewFirst(bottleImage);
            }
        });
    }

    /**
     * Flies the view up and to the left over one second, easing in and out, while it shrinks to
     * nothing and spins. It removes the view at the end, so each throw adds and then removes one
     * ImageView.
     */
    public void throwBottleAnimViewFirst(final View view) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The vertical end is 250 dp up, and the horizontal end is half the view's left position.
        // For example, a left of 756 px moves it 378 px left.
        float endVey = JUtils.dip2px(250);
        float endVet = -1 * view.getLeft() * 0.5f;
        valueAnimator.setValues(PropertyValuesHolder.ofFloat("verTran", 0, endVey * -1),
                PropertyValuesHolder.ofFloat("horTran", 0, endVet),
                PropertyValuesHolder.ofFloat("scale", 1, 0),
                PropertyValuesHolder.ofFloat("rotate", 0, 1080));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float verTran = (float) animation.getAnimatedValue("verTran");
                float horTran = (float) animation.getAnimatedValue("horTran");
                float scale = (float) animation.getAnimatedValue("scale");
                float rotate = (float) animation.getAnimatedValue("rotate");
                view.setTranslationY(verTran);
                view.setTranslationX(horTran);
                view.setRotation(rotate);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation can outlive the view, so the binding is checked before removing
                // the bottle.
                if (binding != null) {
                    binding.rootRel.removeView(view);
                }
            }
        });
        valueAnimator.start();
    }

    //请接口 捡起瓶子
    public void upBottleAnim() {
        // Picking up has no animation of its own and only sends the request.
        loadNetUpBottle();
    }

    //请接口 捡起瓶子
    public void loadNetUpBottle() {

        // Sends no body. A null parse result is ignored; code 1 opens the result dialog and spends
        // one pick-up; any other code shows the server message.
        URLManager.getInstance().loadNetUpBottle(null, new ModelBackInter() {
            @Override
            public void success(String success) {
                Log.i("234234", " loadNetUpBottle " + success);
                UpBottleMain upBottleMain = appContext.fromJson(success, UpBottleMain.class);
                if (upBottleMain == null) {
                    return;
                }
                if (upBottleMain.getCode() == 1) {
                    UpBottleChatDialog upBottleChatDialog = new UpBottleChatDialog(mActivity, upBottleMain);
                    upBottleChatDialog.show();
                    // The local count only drops on success, so a failed request does not use up a
                    // pick-up.
                    SharedPreUtil.getInstance().setUpBottleNum(SharedPreUtil.getInstance().getUpBottleNum() - 1);
                } else {
                    JUtils.Toast(upBottleMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                JUtils.Toast(error);
            }
        });
    }

    //请求 仍瓶子类容
    public void loadNetThrowCom(String con, DialogUtil dialogUtil) {
        // Wraps the text in a BottleThrow, serialises it with AppContext's gson and posts it.
        BottleThrow bottleThrow = new BottleThrow();
        bottleThrow.setContent(con);
        URLManager.getInstance().loadNetThrowBottle(
                appContext.gson.toJson(bottleThrow), new ModelBackInter() {
                    @Override
                    public void success(String success) {
                        Log.i("234234", " " + success);
                        StatusMain statusMain = appContext.fromJson(success, StatusMain.class);
                        // If the reply cannot be parsed the method returns without restoring the
                        // buttons, so the background stays blurred.
                        if (statusMain == null) {
                            return;
                        }
                        if (statusMain.getCode() == 1) {
                            // The dialog may already be dismissed by the confirm handler;
                            // dismissing it again here covers the case where it was not.
                            if (dialogUtil != null) {
                                dialogUtil.dismiss();
                            }
                            throwBottleAnim(0);
                            // Spends one throw only after the server accepts it.
                            SharedPreUtil.getInstance().setThrowBottleNum(SharedPreUtil.getInstance().getThrowBottleNum() - 1);
                        } else {
                            JUtils.Toast(statusMain.getMsg());
                            changeStatusOpenAllView();
                        }
                    }

                    @Override
                    public void error(String error) {
                        JUtils.Toast(error);
                        changeStatusOpenAllView();
                    }
                });
    }

    //请求 仍树洞
    public void loadNetThrowHole(String con, int isLocal, DialogUtil dialogUtil) {
        // The location flag is -1, 0 or 1 from the chip choice in throwBottleHole.
        BottleThrowHole bottleThrowHole = new BottleThrowHole();
        bottleThrowHole.setOpenLocation(isLocal);
        bottleThrowHole.setContent(con);
        URLManager.getInstance().loadNetThrowBottleHole(
                appContext.gson.toJson(bottleThrowHole), new ModelBackInter() {
                    @Override
                    public void success(String success) {
                        StatusMain statusMain = appContext.fromJson(success, StatusMain.class);
                        if (statusMain == null) {
                            return;
                        }
                        if (statusMain.getCode() == 1) {
                            if (dialogUtil != null) {
                                dialogUtil.dismiss();
                            }
                            throwBottleAnim(1);
                            // Unlike a plain throw, a tree-hole or time-bottle throw also posts
                            // MessageEvent 51 after the animation starts.
                            EventBus.getDefault().post(new MessageEvent(51));
                            SharedPreUtil.getInstance().setThrowBottleNum(SharedPreUtil.getInstance().getThrowBottleNum() - 1);
                        } else {
                            JUtils.Toast(statusMain.getMsg());
                            changeStatusOpenAllView();
                        }
                    }

                    @Override
                    public void error(String error) {
                        JUtils.Toast(error);
                        changeStatusOpenAllView();
                    }
                });
    }

    //请求 仍时光瓶子
    public void loadNetThrowTime(BottleThrowTime bottleThrowTime, DialogUtil dialogUtil) {
        // Only the time dialog builds this object, so null means there is nothing to send.
        if (bottleThrowTime == null) {
            return;
        }
        URLManager.getInstance().loadNetThrowBottleTime(appContext.gson.toJson(bottleThrowTime), new ModelBackInter() {
            @Override
            public void success(String success) {
                Log.i("234234", " 时光 " + success);
                StatusMain statusMain = appContext.fromJson(success, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 1) {
                    if (dialogUtil != null) {
                        dialogUtil.dismiss();
                    }
                    throwBottleAnim(2);
                    EventBus.getDefault().post(new MessageEvent(51));
                    SharedPreUtil.getInstance().setThrowBottleNum(SharedPreUtil.getInstance().getThrowBottleNum() - 1);
                } else {
                    JUtils.Toast(statusMain.getMsg());
                    changeStatusOpenAllView();
                }
            }

            @Override
            public void error(String error) {
                JUtils.Toast(error);
                changeStatusOpenAllView();
            }
        });
    }

    //通过广告等配置文件 效验是否可以看广告或广告出现位置
    public boolean adControl() {
        // Any parsing or config error ends in the final false, so ads stay off when the config is
        // missing or broken.
        try {
            String rate = SharedPreUtil.getInstance().getConfigParam();
            ConfigData configData = appContext.fromJson(rate, ConfigData.class);
            if (configData == null) {
                return false;
            }
            // isBottleAdVideo set to 0 turns video off, 2 turns it on for every device, and any
            // other value falls through to the per-ROM flag.
            if (configData.isBottleAdVideo() == 0) {
                return false;
            } else if (configData.isBottleAdVideo() == 2) {
                return true;
            }

            // Each RomUtil code 0 to 4 checks its own config flag, which must equal 1. Any other
            // code, or a flag not equal to 1, reaches the final false.
            switch (RomUtil.getRomInt()) {
                case 0:
                    if (configData.isHw() == 1) {
                        return true;
                    }
                    break;
                case 1:
                    if (configData.isOppo() == 1) {
                        return true;
                    }
                    break;
                case 2:
                    if (configData.isVivo() == 1) {
                        return true;
                    }
                    break;
                case 3:
                    if (configData.isXiaomi() == 1) {
                        return true;
                    }
                    break;
                case 4:
                    if (configData.isOther() == 1) {
                        return true;
                    }
                    break;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 看广告的提示框
     */
    public void popLookAd(int type) {

        // When adControl allows no video, running out of a count only shows the toast from
        // onButtonClick.
        if (!adControl()) {
            return;
        }

        // The flag is stored before the dialog opens; onReward reads it later, so only the most
        // recent popLookAd type gets the reward.
        popLookAdFlag = type;

        DialogUtil dialogUtil = new DialogUtil(mActivity, R.layout.dialog_look_ad, 1);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);
        TextView messageText = view.findViewById(R.id.messageText);
        // Type 0 says a pick-up will be added, and any other type says a throw will be added,
        // matching the branch in onReward.
        if (type == 0) {
            messageText.setText("捞瓶子次数+1");
        } else {
            messageText.setText("扔瓶子次数+1");
        }
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
                // The dialog is dismissed first, then a fresh reward ad is loaded, and it is shown
                // from onADLoad.
                loadGdtAdJlVideo();
            }
        });

    }

    //捞瓶子次数+1
    public void bottleUpAddOne() {
        // Reads and writes the stored count with no upper limit, adding one to whatever value is
        // stored.
        SharedPreUtil.getInstance().setUpBottleNum(SharedPreUtil.getInstance().getUpBottleNum() + 1);
    }


    //扔瓶子次数+1
    public void bottleThrowAddOne() {
        // Same as bottleUpAddOne, but for the shared throw count used by all three throw kinds.
        SharedPreUtil.getInstance().setThrowBottleNum(SharedPreUtil.getInstance().getThrowBottleNum() + 1);
    }


    /**
     * 广点通广告
     */
    protected void loadGdtAdJlVideo() {
        // The field is assigned before loadAD, so when onADLoad fires mRewardVideoAD already
        // points at this ad.
        mRewardVideoAD = getRewardVideoAD();
        mRewardVideoAD.loadAD();
    }

    protected RewardVideoAD getRewardVideoAD() {
        // Builds a new reward ad bound to this fragment's Activity and the shared listener. The
        // listener field is set when the fragment is constructed, so it is not null here.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(mActivity, "YOUR_GDT_POS_ID", gdtRewardVideoADListener, true);
        rewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {

            }
        });
        return rewardVideoAD;
    }

    /**
     * One listener serves every reward ad this fragment creates; only load, reward and error do
     * any work.
     */
    private RewardVideoADListener gdtRewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {//广告加载完成
            Log.i("234234", "onADLoad");
            // Shows the ad as soon as it loads, without waiting for the video cache callback.
            mRewardVideoAD.showAD();
        }

        @Override
        public void onVideoCached() {//视频缓存成功
        }

        @Override
        public void onADShow() {//广告展示
        }

        @Override
        public void onADExpose() {//广告曝光
        }

        @Override
        public void onReward(Map<String, Object> map) {//激励触发后执行的方法
            // Chooses the count from popLookAdFlag: 0 adds one pick-up and any other value adds
            // one throw, each with a long toast.
            if (popLookAdFlag == 0) {
                bottleUpAddOne();
                JUtils.ToastLong("捞瓶子次数+1");
            } else {
                bottleThrowAddOne();
                JUtils.ToastLong("扔瓶子次数+1");
            }
        }

        @Override
        public void onADClick() {//广告被点击
        }

        @Override
        public void onVideoComplete() {//视频播放结束
        }

        @Override
        public void onADClose() {//广告关闭回调
        }

        @Override
        public void onError(AdError adError) {//拉取广告失败回调
            // A failed load is only logged, so the user gets no extra count and no message.
            Log.i("234234", "onError" + adError);

        }
    };
}
