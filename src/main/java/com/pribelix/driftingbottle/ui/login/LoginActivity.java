/*
 * Runs the login screen: it fades the background, opens an account popup that holds a login card
 * and a register card, and starts Huawei or WeChat sign-in. onCreate registers with EventBus and
 * then runs initData and initEvent. The account button toggles the popup through getPopAccount,
 * and a shared listener inside the popup routes submits, code requests and closing. Email login,
 * email registration, the WeChat code exchange and the third-party route all parse a LoginMain
 * reply. When its code is 1, they store the token and user id in AppContext and SharedPreUtil,
 * post event type 53 and then call close() after a delay. The register-code countdown is saved in
 * preferences as start time, seconds and email, so it can resume when the popup reopens.
 */
package com.pribelix.driftingbottle.ui.login;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.login.OtherLoginCallback.LoginMain;
import com.pribelix.driftingbottle.been.login.xiaomi.XiaoMiMainClass;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.LoginActivityBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.RomUtil;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {


    /**
     * Measured in seconds. startDownTime multiplies it by 1000, and it is also written as the
     * second field of the saved countdown record whenever a code is sent.
     */
    private int totalTime = 120;      //注册按钮需要倒计时的时间

    private ImageView headImage;            //头像图片
    private RelativeLayout rotateSpotRel;   //旋转的小圆点

    private LinearLayout rotateSpotOneLinear;     //旋转的小圆点1
    private LinearLayout rotateSpotTwoLinear;     //旋转的小圆点2
    private LinearLayout rotateSpotThreeLinear;   //旋转的小圆点3

    private LinearLayout loginLinear;       //登录主视图
    private LinearLayout registerLinear;    //注册主视图

    private Animation animationExpand;      //主视图展开动画
    private Animation animationShrink;      //主视图收缩动画
    private EditText accountEdit;           //账号
    private EditText passwordEdit;          //密码
    private EditText accountRegisterEdit;   //注册账号
    private EditText codeRegisterEdit;      //注册验证码
    private EditText passwordRegisterEdit;  //注册密码
    private TextView pullCodeRegisterText;  //获取注册验证码
    private ProgressBar codeProgressBar;    //验证码相关进度条
    private TextView loginSubmitText;       //登录提交
    private TextView registerSubmitText;    //注册提交

    /**
     * startDownTime creates a new timer on each call, and closePop and onDestroy cancel it.
     * Cancelling does not trigger onFinish, so closePop has to reset isTimeIng itself.
     */
    private CountDownTimer countDownTimer;   //时间工具类
    /**
     * headCircle sets this on the first call and nothing here clears it. The three endless
     * rotators are therefore built only once, and later calls just replay the fade-in of the dots.
     */
    private boolean isRotateAnim;            //旋转动画是否开始
    /**
     * Guards against overlapping timers. Both startDownTime and registerCode return early while it
     * is true. onFinish and closePop set it back to false.
     */
    private boolean isTimeIng;               //倒计时是否在计时
    /**
     * The number of seconds the next startDownTime counts from. getPopAccount derives it from the
     * saved record, and a successful code request resets it to totalTime.
     */
    private int actualTime;                  //实际需要的时间

    private AsyncTask waitResultTask;

    /**
     * Non-null only while a popup exists. getPopAccount uses it as the open/close toggle, and
     * closePop sets it back to null.
     */
    private PopupWindow popWinAccount;      //账号登录框
    private LinearLayout popCloseLinear;    //关闭登录框


    /**
     * Holds the activity's own layout only. The popup views live in a separately inflated layout
     * and are found with findViewById in getPopAccount.
     */
    private LoginActivityBinding binding;

    Executor mExecutor = Executors.newCachedThreadPool();

    /**
     * The binding must be inflated and set first, because initData and initEvent read views from
     * it. The isRegistered check stops EventBus from rejecting a second registration of the same
     * subscriber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appContext.setStatusBarColor(this, getResources().getColor(R.color.tran_color), true);
        // Lays the content out behind the status bar and requests dark status-bar icons, to match
        // the transparent status-bar colour set just above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        initData();
        initEvent();
    }

    /**
     * 数据加载
     */
    public void initData() {
        // bgGsImage is the layer that changeBgImage(1) leaves visible while the popup covers the
        // screen.
        GlideImageLoad.loadImageGsToImage(R.drawable.login_bg, binding.bgGsImage);

        // Both animations are shared objects that every card swap in changeLoginAndRegister
        // reuses. setFillAfter there keeps each card at its final scale.
        animationExpand = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_middle_expand);
        animationShrink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_middle_shrink);

        //根据手机厂商显示不同的登陆按钮
        if (RomUtil.isEmui()) {
            // The Huawei button is only made visible on EMUI devices. On other devices it keeps
            // whatever visibility the layout gives it.
            binding.huaweiLoginRel.setVisibility(View.VISIBLE);
            GlideImageLoad.loadImageCircle(R.drawable.login_icon_huawei, binding.huaweiImageBtn);
        }
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        // All three entry buttons share onButtonClick, which branches on the view id.
        binding.accountLoginText.setOnClickListener(this::onButtonClick);
        binding.huaweiLoginRel.setOnClickListener(this::onButtonClick);
        binding.wxLoginRel.setOnClickListener(this::onButtonClick);
    }

    /**
     * 点击事件
     */
    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.accountLoginText) {          //账号登录
            getPopAccount();
        } else if (id == R.id.huaweiLoginRel) {     //华为登录
            huaweiLogin();
        } else if (id == R.id.wxLoginRel) {         //微信登录
            wxLogin();
        }
    }


    /**
     * 显示账号登录弹窗，已显示时关闭
     */
    public void getPopAccount() {
        // Works as a toggle: tapping the account button while the popup exists closes it instead
        // of opening a second one.
        if (popWinAccount != null) {
            closePop();
            return;
        }

        // Puts the screen into its popup state, fading the background and hiding the entry buttons
        // before the popup appears.
        changeBgImage(1);
        changeLoginBtnStatus(1);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_login, null);

        // The popup is full screen and focusable, so its edit texts can take keyboard input and a
        // back press or an outside touch can dismiss it.
        popWinAccount = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popWinAccount.setAnimationStyle(R.style.AnimationPop2);//设置窗体动画效果

        //显示PopupWindow
        popWinAccount.showAtLocation(binding.accountLoginText, Gravity.CENTER_HORIZONTAL, 100, -100);

        // Sends dismissals from a back press or an outside touch into closePop, so the countdown,
        // background and entry buttons are restored as well. The null check skips this once the
        // field has already been cleared.
        popWinAccount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinAccount != null) {
                    closePop();
                }
            }
        });


        // Each opening inflates a new pop_login layout, so every popup field is looked up again
        // and from then on points at the newest popup.
        popCloseLinear = inflate.findViewById(R.id.popCloseLinear);
        loginLinear = inflate.findViewById(R.id.loginLinear);
        rotateSpotRel = inflate.findViewById(R.id.rotateSpotRel);

        rotateSpotOneLinear = inflate.findViewById(R.id.rotateSpotOneLinear);
        rotateSpotTwoLinear = inflate.findViewById(R.id.rotateSpotTwoLinear);
        rotateSpotThreeLinear = inflate.findViewById(R.id.rotateSpotThreeLinear);

        headImage = inflate.findViewById(R.id.headImage);
        registerLinear = inflate.findViewById(R.id.registerLinear);
        accountEdit = inflate.findViewById(R.id.accountEdit);
        passwordEdit = inflate.findViewById(R.id.passwordEdit);

        accountRegisterEdit = inflate.findViewById(R.id.accountRegisterEdit);
        codeRegisterEdit = inflate.findViewById(R.id.codeRegisterEdit);
        passwordRegisterEdit = inflate.findViewById(R.id.passwordRegisterEdit);
        pullCodeRegisterText = inflate.findViewById(R.id.pullCodeRegisterText);
        codeProgressBar = inflate.findViewById(R.id.codeProgressBar);

        loginSubmitText = inflate.findViewById(R.id.loginSubmitText);
        registerSubmitText = inflate.findViewById(R.id.registerSubmitText);

        GlideImageLoad.loadImageCircle(R.mipmap.ic_launcher, headImage);

        //若本地有账号，直接赋值上来
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAccountEmail())) {
            accountEdit.setText(SharedPreUtil.getInstance().getAccountEmail());
        }

        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAccountEmailTemp())) {
            accountRegisterEdit.setText(SharedPreUtil.getInstance().getAccountEmailTemp());
        }

        // The register inputs start disabled. changeLoginAndRegister enables them when it moves
        // the register card to the front and disables them when it moves that card back.
        accountRegisterEdit.setEnabled(false);
        codeRegisterEdit.setEnabled(false);
        passwordRegisterEdit.setEnabled(false);
        pullCodeRegisterText.setEnabled(false);

        // The edit texts share this listener too, but it only acts on the submit, code and close
        // ids, so taps on the fields do nothing here.
        accountEdit.setOnClickListener(click);
        passwordEdit.setOnClickListener(click);
        accountRegisterEdit.setOnClickListener(click);
        codeRegisterEdit.setOnClickListener(click);
        passwordRegisterEdit.setOnClickListener(click);
        pullCodeRegisterText.setOnClickListener(click);
        loginSubmitText.setOnClickListener(click);
        registerSubmitText.setOnClickListener(click);
        popCloseLinear.setOnClickListener(click);


        // 保存格式：开始时间戳,倒计时秒数,邮箱
        String registerEmailDownTime = SharedPreUtil.getInstance().getRegisterEmailDownTime();
        // Example: a record saved with 120 seconds and reopened 45 seconds later gives sub 45.
        // actualTime becomes 75 and the countdown resumes from 75. If reopened after 130 seconds,
        // actualTime goes back to 120 and no timer starts.
        if (!StringUtils.isEmpty(registerEmailDownTime)) {
            String[] split = registerEmailDownTime.split(",");
            long startTime = StringUtils.getLongFromString(split[0]);
            int DownTime = StringUtils.getIntFromString(split[1]);
            String EmailTemp = split[2];

            // Elapsed whole seconds since the code was sent, found by integer division of the
            // millisecond difference.
            long sub = (System.currentTimeMillis() - startTime) / 1000;
            Log.i("234234", "sub " + sub + " " + DownTime);

            if (sub < DownTime) {
                actualTime = DownTime - (int) sub;
                startDownTime();
            } else {
                actualTime = DownTime;
            }
        } else {
            actualTime = totalTime;
        }
    }


    /**
     * 关闭窗口
     */
    public void closePop() {
        // Cancelling skips onFinish, so isTimeIng is cleared here to let startDownTime run again
        // the next time the popup opens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isTimeIng = false;
        if (popWinAccount != null) {
            popWinAccount.dismiss();
            popWinAccount = null;
        }
        // Undoes the state that getPopAccount set: the plain background and the entry buttons fade
        // back in.
        changeBgImage(0);
        changeLoginBtnStatus(0);
    }



    /**
     * 点击事件回调方法
     */
    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loginSubmitText) {                   //登录提交
                // Each submit button has two roles. When its own card is in front, meaning it has
                // the higher translationZ, the tap submits. Otherwise the tap only brings that
                // card forward through changeLoginAndRegister.
                if (loginLinear.getTranslationZ() > registerLinear.getTranslationZ()) {
                    loginEmail();
                } else {
                    changeLoginAndRegister();
                }
            } else if (id == R.id.registerSubmitText) {         //注册提交
                if (loginLinear.getTranslationZ() < registerLinear.getTranslationZ()) {
                    registerEmail();
                } else {
                    changeLoginAndRegister();
                }
            } else if (id == R.id.pullCodeRegisterText) {       //获取注册验证码
                registerCode();
            } else if (id == R.id.popCloseLinear) {             //关闭登录
                closePop();
            }
        }
    };

    /**
     * 倒计時消息處理<注册倒计时>
     */
    private Handler handler = new Handler() {
        // The no-argument Handler is created with the activity on the main thread, so these
        // updates run where views may be touched. Message what 1 carries the remaining
        // milliseconds, shown as whole seconds (74999 displays as 74秒). Message what 0 restores
        // the button label.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pullCodeRegisterText.setText("获取验证码");
                    break;
                case 1:
                    // msg.obj is the long that onTick boxed, converted back to a number through
                    // its string form.
                    pullCodeRegisterText.setText(StringUtils.getLongFromString(msg.obj.toString()) / 1000 + "秒");
                    break;
            }
        }
    };


    /**
     * 登录时头像周围的小圆点开始旋转
     */
    public synchronized void headCircle() {
        // On later calls the rotators are already running, so only the dots container is made
        // visible and faded in over 300 ms.
        if (isRotateAnim) {
            rotateSpotRel.setVisibility(View.VISIBLE);
            AlphaAnimation alp = new AlphaAnimation(0, 1);
            alp.setDuration(300);
            rotateSpotRel.startAnimation(alp);
            return;
        }

        isRotateAnim = true;
        // Three dots each rotate from 360 to 0 degrees once per second, forever. The first is
        // linear. The others accelerate with factors 0.57 and 0.65 and are drawn at alpha 0.8 and
        // 0.4, so they drift apart and trail the first.
        final ObjectAnimator oneAnimator = ObjectAnimator
                .ofFloat(rotateSpotOneLinear, "rotation", 360f, 0f);
        oneAnimator.setDuration(1000);
        oneAnimator.setRepeatMode(ValueAnimator.RESTART);
        oneAnimator.setRepeatCount(ValueAnimator.INFINITE);
        oneAnimator.setInterpolator(new LinearInterpolator());

        final ObjectAnimator twoAnimator = ObjectAnimator
                .ofFloat(rotateSpotTwoLinear, "rotation", 360f, 0f);
        twoAnimator.setDuration(1000);
        twoAnimator.setRepeatMode(ValueAnimator.RESTART);
        twoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        twoAnimator.setInterpolator(new AccelerateInterpolator(0.57f));
        rotateSpotTwoLinear.setAlpha(0.8f);

        final ObjectAnimator threeAnimator = ObjectAnimator
                .ofFloat(rotateSpotThreeLinear, "rotation", 360f, 0f);
        threeAnimator.setDuration(1000);
        threeAnimator.setRepeatMode(ValueAnimator.RESTART);
        threeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        threeAnimator.setInterpolator(new AccelerateInterpolator(0.65f));

        rotateSpotThreeLinear.setAlpha(0.4f);
        rotateSpotRel.setVisibility(View.VISIBLE);
        AlphaAnimation alp = new AlphaAnimation(0, 1);
        alp.setDuration(300);
        rotateSpotRel.startAnimation(alp);

        oneAnimator.start();
        twoAnimator.start();
        threeAnimator.start();
    }

    /**
     * 延迟隐藏旋转的小圆点
     */
    public void headCircleStop() {
        // Waits one second and then hides the dots container with a 300 ms fade. It is called from
        // login failures and from unsuccessful replies in emailLoginSuccess.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rotateSpotRel.setVisibility(View.GONE);
                AlphaAnimation alp = new AlphaAnimation(1, 0);
                alp.setDuration(300);
                rotateSpotRel.startAnimation(alp);
            }
        }, 1000);
    }

    /**
     * 切换登陆和注册按钮位置和动画
     */
    public void changeLoginAndRegister() {
        // Does nothing until the popup has been opened at least once, because the card fields are
        // only assigned in getPopAccount.
        if (loginLinear == null || registerLinear == null) {
            return;
        }

        // Whichever card has the higher translationZ is the one in front. This branch brings
        // register forward: it sets a 70 dp left and 100 dp top margin on register, moves login
        // down to 140 dp, and then plays expand on register and shrink on login.
        if (loginLinear.getTranslationZ() > registerLinear.getTranslationZ()) {
            RelativeLayout.LayoutParams registerParams = (RelativeLayout.LayoutParams) registerLinear.getLayoutParams();
            registerLinear.setLayoutParams(registerParams);
            registerParams.leftMargin = JUtils.dip2px(70);
            registerParams.topMargin = JUtils.dip2px(100);
            registerLinear.setPadding(JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(0));

            RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) loginLinear.getLayoutParams();
            loginLinear.setLayoutParams(loginParams);
            loginParams.topMargin = JUtils.dip2px(140);
            loginLinear.setPadding(JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(0));

            // The click listener and the next call compare these Z values, so after every swap the
            // two cards must end with different values (10 dp and 20 dp).
            loginLinear.setTranslationZ(JUtils.dip2px(10));
            registerLinear.setTranslationZ(JUtils.dip2px(20));

            animationExpand.setFillAfter(true);
            registerLinear.startAnimation(animationExpand);

            animationShrink.setFillAfter(true);
            loginLinear.startAnimation(animationShrink);

            // Only the inputs on the front card are enabled, so typing always goes to the visible
            // form.
            accountEdit.setEnabled(false);
            passwordEdit.setEnabled(false);
            accountRegisterEdit.setEnabled(true);
            codeRegisterEdit.setEnabled(true);
            passwordRegisterEdit.setEnabled(true);
            pullCodeRegisterText.setEnabled(true);

        } else {
            // Mirrors the branch above: login returns to the front at 100 dp and register drops to
            // 140 dp. The 70 dp left margin that register received earlier is not changed here.
            RelativeLayout.LayoutParams registerParams = (RelativeLayout.LayoutParams) registerLinear.getLayoutParams();
            registerLinear.setLayoutParams(registerParams);
            registerParams.topMargin = JUtils.dip2px(140);
            registerLinear.setPadding(JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(0));

            RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) loginLinear.getLayoutParams();
            loginLinear.setLayoutParams(loginParams);
            loginParams.topMargin = JUtils.dip2px(100);
            loginLinear.setPadding(JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(20), JUtils.dip2px(0));

            loginLinear.setTranslationZ(JUtils.dip2px(20));
            registerLinear.setTranslationZ(JUtils.dip2px(10));

            animationExpand.setFillAfter(true);
            loginLinear.startAnimation(animationExpand);

            animationShrink.setFillAfter(true);
            registerLinear.startAnimation(animationShrink);

            accountEdit.setEnabled(true);
            passwordEdit.setEnabled(true);
            accountRegisterEdit.setEnabled(false);
            codeRegisterEdit.setEnabled(false);
            passwordRegisterEdit.setEnabled(false);
            pullCodeRegisterText.setEnabled(false);
        }
    }

    /**
     * 切換背景圖片
     */
    public void changeBgImage(int type) {
        // Type 0 fades the plain background in over 700 ms. Any other value hides it and fades it
        // out, leaving bgGsImage showing beneath. This method never hides bgGsImage.
        if (type == 0) {
            binding.bgImage.setVisibility(View.VISIBLE);
            AlphaAnimation alp = new AlphaAnimation(0, 1);
            alp.setDuration(700);
            binding.bgImage.startAnimation(alp);
        } else {
            binding.bgGsImage.setVisibility(View.VISIBLE);
            binding.bgImage.setVisibility(View.GONE);
            AlphaAnimation alp = new AlphaAnimation(1, 0);
            alp.setDuration(700);
            binding.bgImage.startAnimation(alp);
        }
    }

    /**
     * 切換登录按钮
     */
    public void changeLoginBtnStatus(int type) {
        // Type 0 fades the account button and the quick-login row in over 700 ms. Any other value
        // fades them out; the row becomes INVISIBLE and keeps its space, while the account button
        // becomes GONE. A single AlphaAnimation instance drives both views.
        if (type == 0) {
            binding.accountLoginText.setVisibility(View.VISIBLE);
            binding.kjLoginLinear.setVisibility(View.VISIBLE);
            AlphaAnimation alp = new AlphaAnimation(0, 1);
            alp.setDuration(700);
            binding.accountLoginText.startAnimation(alp);
            binding.kjLoginLinear.startAnimation(alp);
        } else {
            AlphaAnimation alp = new AlphaAnimation(1, 0);
            alp.setDuration(700);
            binding.accountLoginText.startAnimation(alp);
            binding.kjLoginLinear.startAnimation(alp);
            binding.accountLoginText.setVisibility(View.GONE);
            binding.kjLoginLinear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 注册验证码
     */
    public void registerCode() {
        // Checks run in order: email format, then the domain (must contain @163.com or @qq.com),
        // then the running countdown. A wrong address is therefore still reported while the timer
        // is running.
        String email = accountRegisterEdit.getText().toString();
        if (StringUtils.isEmail(email)) {
            if (!email.contains("@163.com") && !email.contains("@qq.com")) {
                JUtils.Toast("抱歉，目前仅支持163和qq邮箱");
                return;
            }

            if (isTimeIng) {
                return;
            }

            loadNetPullRegisterCode();

        } else {
            JUtils.Toast("请正确填写邮箱");
        }
    }

    /**
     * 加载网络请求获取注册邮箱验证码
     */
    public void loadNetPullRegisterCode() {
        // Clears the button label while the spinner is showing. Each failure path below puts the
        // label back.
        codeProgressBar.setVisibility(View.VISIBLE);
        pullCodeRegisterText.setText("");

        URLManager.getInstance().loadNetPullRegisterCode(accountRegisterEdit.getText().toString(), new ModelBackInter() {
            public void success(String json) {
                codeProgressBar.setVisibility(View.GONE);
                StatusMain status = appContext.fromJson(json, StatusMain.class);
                if (null == status) {
                    pullCodeRegisterText.setText(R.string.register_code);
                    return;
                }

                JUtils.Toast(status.getMsg());

                // On code 1, the record of start time, seconds and email is saved before the timer
                // starts, so a reopened popup can resume it. The email is then kept for prefill
                // and the field is locked against focus.
                if (status.getCode() == 1) {
                    String downTime = System.currentTimeMillis() + "," + totalTime + "," + accountRegisterEdit.getText().toString();
                    SharedPreUtil.getInstance().setRegisterEmailDownTime(downTime);
                    actualTime = totalTime;
                    startDownTime();
                    SharedPreUtil.getInstance().setAccountEmailTemp(accountRegisterEdit.getText().toString());
                    accountRegisterEdit.setFocusable(false);
                    accountRegisterEdit.setFocusableInTouchMode(false);

                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // peekDecorView can return null. The keyboard is hidden only when a decor view
                    // exists.
                    View viewx = getWindow().peekDecorView();
                    if (null != viewx) {
                        imm.hideSoftInputFromWindow(viewx.getWindowToken(),
                                0);
                    }
                } else {
                    pullCodeRegisterText.setText(R.string.register_code);
                }
            }

            @Override
            public void error(String message) {
                JUtils.Toast(message);
                codeProgressBar.setVisibility(View.GONE);
                pullCodeRegisterText.setText(R.string.register_code);
            }
        });
    }

    /**
     * 开始倒计时
     */
    public synchronized void startDownTime() {
        // synchronized together with isTimeIng stops a second call from creating an overlapping
        // timer. actualTime is in seconds, so 75 becomes a 75000 ms timer that ticks every 1000
        // ms.
        if (isTimeIng) {
            return;
        }

        isTimeIng = true;
        countDownTimer = new CountDownTimer(actualTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick is passed to the handler as a message instead of updating the view
                // directly.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = millisUntilFinished;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                isTimeIng = false;
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        countDownTimer.start();
    }


    /**
     * 检测消息token是否存在
     */
    public boolean checkPushToken() {
        // 如果消息token未存在
        if (SharedPreUtil.getInstance().getPushToken().isEmpty()) {
            // Returning true tells the caller to stop. A new token upload starts so that a later
            // retry can pass. The email paths and Huawei check this first; the WeChat button does
            // not.
            JUtils.Toast("网络异常请重试");
            appContext.loadUploadPushToken();
            return true;
        }
        return false;
    }

    /**
     * 注册
     */
    public void registerEmail() {
        // Validation runs in order: push token, email format, non-empty code, then the password
        // through isHavePw. The first failure shows a long toast and stops. A successful reply
        // goes through emailLoginSuccess, so registering also signs the user in.
        if (checkPushToken()) {
            return;
        }

        final String emailStr = accountRegisterEdit.getText().toString();
        String code = codeRegisterEdit.getText().toString();
        String password = passwordRegisterEdit.getText().toString();

        if (!StringUtils.isEmail(emailStr)) {
            JUtils.ToastLong("请正确填写邮箱");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            JUtils.ToastLong("请正确填写验证码");
            return;
        }
        if (!StringUtils.isHavePw(password)) {
            JUtils.ToastLong("请正确填写密码");
            return;
        }

        URLManager.getInstance().loadNetRegisterEmail(emailStr, code, password, new ModelBackInter() {
            public void success(String json) {
                emailLoginSuccess(json, emailStr);
            }

            @Override
            public void error(String message) {
                JUtils.Toast(message);
            }
        });

    }


    /**
     * 登录
     */
    public void loginEmail() {
        if (checkPushToken()) {
            return;
        }

        final String emailStr = accountEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (!StringUtils.isEmail(emailStr)) {
            JUtils.ToastLong("请正确填写邮箱");
            return;
        }

        if (!StringUtils.isHavePw(password)) {
            JUtils.ToastLong("请正确填写密码");
            return;
        }
        // The dots only start spinning after both fields pass validation, so a rejected form shows
        // no loading state. The error callback or emailLoginSuccess stops them again.
        headCircle();

        URLManager.getInstance().loadNetLoginEmail(emailStr, password, new ModelBackInter() {
            public void success(String json) {
                emailLoginSuccess(json, emailStr);
            }

            @Override
            public void error(String message) {
                JUtils.ToastLong(message);
                headCircleStop();
            }
        });
    }

    /**
     * Shared by the login and register replies. On code 1 it remembers the email for prefill,
     * stores the token in AppContext.TOKEN and in preferences, shows the server avatar and posts
     * type 53. The popup closes after 1000 ms and close() runs at 1700 ms. An unreadable or failed
     * reply stops the dots.
     */
    private void emailLoginSuccess(String json, String emailStr) {
        LoginMain loginMain = appContext.fromJson(json, LoginMain.class);

        if (null == loginMain) {
            headCircleStop();
            return;
        }

        if (loginMain.getCode() == 1) {
            SharedPreUtil.getInstance().setAccountEmail(emailStr);
            AppContext.TOKEN = loginMain.getData().getToken();
            SharedPreUtil.getInstance().setToken(loginMain.getData().getToken());
            SharedPreUtil.getInstance().setAccountUserId(loginMain.getData().getUserId());
            // The avatar URL from the reply is URL-decoded before Glide loads it.
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(loginMain.getData().getHeadImage()), headImage);

            EventBus.getDefault().post(new MessageEvent<>(53));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closePop();
                }
            }, 1000);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    close();
                }
            }, 1700);

        } else {
            JUtils.ToastLong(loginMain.getMsg());
            headCircleStop();
        }
    }

    /**
     * Runs its work on the UI thread. It parses the text as XiaoMiMainClass and, on code 0,
     * registers through otherRegisterAndLogin with the nick, the original icon and the union id. A
     * parse exception skips ahead to the check below, which calls xiaomiGetUserInfo whenever the
     * raw text contains accessToken.
     */
    private void showResult(final String text) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                Date date = new Date(System.currentTimeMillis());
                simpleDateFormat.format(date);

                try {
                    XiaoMiMainClass xiaoMiMainClass = appContext.gson.fromJson(text, XiaoMiMainClass.class);
                    if (xiaoMiMainClass.getCode() == 0) {   //成功
                        otherRegisterAndLogin(xiaoMiMainClass.getData().getMiliaoNick(), xiaoMiMainClass.getData().getMiliaoIconOrig(), xiaoMiMainClass.getData().getUnionId());
                    } else {
                        JUtils.Toast("亲，登录授权失败啦！");
                    }

                } catch (Exception ex) {

                }

                if (text.contains("accessToken")) {       //小米登录成功
                    xiaomiGetUserInfo();
                }
            }
        });
    }


    /**
     * 华为登录
     */
    public void huaweiLogin() {
        if (checkPushToken()) {
            return;
        }

        // Asks the HMS account kit for an authorization code and opens its sign-in screen. Request
        // code 8888 links the result to onActivityResult.
        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
        AccountAuthService service = AccountAuthManager.getService(this, authParams);
        startActivityForResult(service.getSignInIntent(), 8888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, only the Huawei open id is sent to otherRegisterAndLogin, with an empty name
        // and icon. A failure is only logged with the HMS status code.
        if (requestCode == 8888) {
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                otherRegisterAndLogin("", "", authAccount.getOpenId());
            } else {
                Log.e("234234", "sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
            }
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Sends a WeChat authorization request with scope snsapi_userinfo and state login. Event
        // handles type 100 by passing its data to wxLoginServer as the code.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";

        api.sendReq(req);
    }

    /**
     * Sends the WeChat code to the server. Unlike email login, it saves no email, shows progress
     * in mSVProgressHUD instead of the dots, and calls close() after 500 ms on success.
     */
    public void wxLoginServer(String codeStr) {
        mSVProgressHUD.showWithStatus("登录中");
        URLManager.getInstance().loadNetWxRegisterAndLogin(codeStr, new ModelBackInter() {
            public void success(String json) {
                LoginMain loginMain = appContext.fromJson(json, LoginMain.class);
                if (null == loginMain) {
                    mSVProgressHUD.showErrorWithStatus("网络异常");
                    return;
                }

                if (loginMain.getCode() == 1) {
                    AppContext.TOKEN = loginMain.getData().getToken();
                    SharedPreUtil.getInstance().setToken(loginMain.getData().getToken());
                    SharedPreUtil.getInstance().setAccountUserId(loginMain.getData().getUserId());
                    mSVProgressHUD.showSuccessWithStatus(loginMain.getMsg());

                    EventBus.getDefault().post(new MessageEvent<>(53));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            close();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(loginMain.getMsg());
                }
            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }
        });
    }

    /**
     * 小米登录
     */
    public void xiaoMiLogin() {
    }


    /**
     * 小米登录，获取用户信息
     */
    public void xiaomiGetUserInfo() {
    }

    /**
     * The shared third-party route, called from onActivityResult and showResult. Its success
     * handling matches wxLoginServer: it stores the token and user id, posts type 53 and closes
     * after 500 ms.
     */
    public void otherRegisterAndLogin(final String userName, String iconUrl, String unionId) {

        mSVProgressHUD.showWithStatus("登录中");
        URLManager.getInstance().loadNetOtherRegisterAndLogin(userName, iconUrl, unionId, new ModelBackInter() {
            @Override
            public void success(String json) {

                LoginMain loginMain = appContext.fromJson(json, LoginMain.class);
                // A response that cannot be parsed shows an error in mSVProgressHUD and returns.
                if (null == loginMain) {
                    mSVProgressHUD.showErrorWithStatus("网络异常");
                    return;
                }
                if (loginMain.getCode() == 1) {
                    AppContext.TOKEN = loginMain.getData().getToken();
                    SharedPreUtil.getInstance().setToken(loginMain.getData().getToken());
                    SharedPreUtil.getInstance().setAccountUserId(loginMain.getData().getUserId());
                    mSVProgressHUD.showSuccessWithStatus(loginMain.getMsg());

                    EventBus.getDefault().post(new MessageEvent<>(53));

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            close();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(loginMain.getMsg());
                }

            }

            @Override
            public void error(String message) {
                mSVProgressHUD.showErrorWithStatus(message);
            }

        });

    }


    /**
     * Delivered on the main thread for every MessageEvent. Type 100 carries a WeChat code. Types 1
     * and 2 only change the code button while the popup is showing, because otherwise its view
     * belongs to a closed popup or was never assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 100:             //微信登陆code
                wxLoginServer(messageEvent.getData().toString());
                break;
            case 1:               //验证码自动填充
                if (popWinAccount != null && popWinAccount.isShowing()) {
                    pullCodeRegisterText.setText(messageEvent.getData().toString());
                }
                break;
            case 2:               //验证码获取失败
                if (popWinAccount != null && popWinAccount.isShowing()) {
                    pullCodeRegisterText.setText(R.string.register_code);
                    pullCodeRegisterText.setFocusable(true);
                    pullCodeRegisterText.setFocusableInTouchMode(true);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // close() runs after the default back handling has finished.
        super.onBackPressed();
        close();
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown so onTick stops messaging the handler once the activity is
        // gone. Unregistering then stops EventBus from delivering further events here.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
