/*
 * Binds an email address to the account using a mailed verification code and a password.
 * Requesting a code first asks the server whether the address is taken and then asks it to mail a
 * code. On success a 120-second countdown starts, and its start time, length and address are saved
 * through SharedPreUtil, so reopening the screen resumes the remaining time and refills the
 * address. A CountDownTimer drives the countdown and its ticks pass through the handler to relabel
 * the request button, while isTimeIng blocks new requests until it ends. Submitting sends the
 * address, code and password and closes the screen half a second after success.
 */
package com.pribelix.driftingbottle.ui.me.set.accountSafe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.me.safe.emailIsUse.EmailIsUseMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.SetEmailBindBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.zy.dialog.HintUtil;

public class EmailBindActivity extends BaseActivity {

    private SetEmailBindBinding binding;
    /**
     * Full countdown length in seconds, used for every new code request and when no saved record
     * exists.
     */
    private int totalTime = 120;  //the second
    /**
     * Seconds the next timer will run: either totalTime or whatever remains of a saved countdown.
     */
    private int actualTime;  //the second
    /**
     * True from startDownTime until onFinish; it stops a second timer from starting and makes taps
     * on the request button do nothing.
     */
    private boolean isTimeIng;

    private CountDownTimer countDownTimer;
    /**
     * Turns timer messages into button text. what 0 restores the request label, and what 1 shows
     * whole seconds left; for example, 74999 ms left displays 74 秒.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    binding.pullCodeText.setText("获取验证码");
                    break;
                case 1:
                    binding.pullCodeText.setText(StringUtils.getLongFromString(msg.obj.toString()) / 1000 + "秒");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initData, because restoring a saved countdown writes to
        // its views.
        binding = SetEmailBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("绑定邮箱");
        initCheckCodeLocalTime();
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.pullCodeText.setOnClickListener(this::onViewClicked);
        binding.bindSubmitText.setOnClickListener(this::onViewClicked);
    }

    /**
     * Resumes a countdown from the saved record. Example: the record says 120 s and was written 45
     * s ago, so totalSec 45 < 120, actualTime becomes 75, the timer resumes for 75 s and the saved
     * address is put back in the field. At 120 s or more no timer starts.
     */
    public void initCheckCodeLocalTime() {
        String timeData = SharedPreUtil.getInstance().getEmailDownTime();
        if (!StringUtils.isEmpty(timeData)) {
            //"开始时间毫秒,倒计时总秒数,邮箱"
            String[] emailDownData = timeData.split(",");
            long downTime = StringUtils.getLongFromString(emailDownData[0]);
            int downSec = StringUtils.getIntFromString(emailDownData[1]);
            String downEmail = emailDownData[2];
            long totalSec = (System.currentTimeMillis() - downTime) / 1000;
            if (totalSec < downSec) {
                actualTime = downSec - (int) totalSec;
                startDownTime();
                binding.emailEdit.setText(downEmail);
            } else {
                // Expired record: no timer runs.
                actualTime = downSec;
            }
        } else {
            actualTime = totalTime;
        }
    }

    /**
     * Address the last code request was made for. It stays null until checkEmailIsUse finds an
     * address free, and the submit path compares it with the field.
     */
    private String tempEmail;

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.pullCodeText) {
            // While a countdown runs, taps are ignored, so no new code can be requested before it
            // ends.
            if (isTimeIng) return;
            String showEmail = binding.emailEdit.getText().toString();
            if (StringUtils.isEmpty(showEmail)) {
                HintUtil.show(this, "邮箱不能为空");
                return;
            }
            if (!StringUtils.isEmail(showEmail)) {
                HintUtil.show(this, "请输入正确邮箱格式");
                return;
            }
            checkEmailIsUse(showEmail);
        } else if (id == R.id.bindSubmitText) {
            String showEmail = binding.emailEdit.getText().toString();
            String codeEdit = binding.codeRegisterEdit.getText().toString();
            String psEdit = binding.passwordEdit.getText().toString();
            if (StringUtils.isEmpty(showEmail)) {
                HintUtil.show(this, "邮箱不能为空");
                return;
            }
            if (!StringUtils.isEmail(showEmail)) {
                HintUtil.show(this, "请输入正确邮箱格式");
                return;
            }
            if (StringUtils.isEmpty(codeEdit)) {
                HintUtil.show(this, "请输入验证码");
                return;
            }
            if (StringUtils.isEmpty(psEdit)) {
                HintUtil.show(this, "请输入密码");
                return;
            }
            //(这里显示的邮箱)到(收到验证码的邮箱)，验证的应该是之前的那个
            if (!StringUtils.isEmpty(tempEmail)) {
                if (!tempEmail.equals(showEmail)) {
                    HintUtil.show(this, "请用邮箱收到的验证码填写哦");
                    return;
                }
            }
            // The request sends the field text. The check above keeps it the address the code went
            // to once a code has been requested on this screen.
            emailBind(showEmail, codeEdit, psEdit);
        }
    }

    /**
     * Runs only after the server confirms a code was sent. It saves "now,120,field text" for
     * initCheckCodeLocalTime to read, then starts a full-length timer.
     */
    public synchronized void startDownTimeBefore() {
        //存倒计时开始时间,倒计时总秒数,邮箱
        String downTimeInfo = System.currentTimeMillis() + "," + totalTime + "," + binding.emailEdit.getText().toString();
        SharedPreUtil.getInstance().setEmailDownTime(downTimeInfo);
        actualTime = totalTime;
        startDownTime();
    }

    /**
     * Starts a timer of actualTime seconds that ticks once a second. It returns at once if a timer
     * is already running, so the resume path and a fresh request cannot stack two timers.
     */
    public synchronized void startDownTime() {
        if (isTimeIng) return;
        isTimeIng = true;
        // actualTime is in seconds and CountDownTimer takes milliseconds, so 75 becomes 75000.
        countDownTimer = new CountDownTimer(actualTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    public void checkEmailIsUse(String checkEmail) {
        URLManager.getInstance().loadNetCheckEmailIsUse(checkEmail, new ModelBackInter() {
            @Override
            public void success(String result) {
                EmailIsUseMain main = appContext.fromJson(result, EmailIsUseMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "checkEmailIsUse == null");
                    return;
                }
                if (main.getCode() != 1) {
                    appContext.exceptionUpload(getClass().getName(), "checkEmailIsUse 的code=" + main.getCode() + " mag=" + main.getMsg());
                    return;
                }
                // An exist value of "1" means another account already holds the address; any other
                // value counts as free and goes on to mailing the code.
                if ("1".equals(main.getData().getExist())) {
                    JUtils.Toast("这个邮箱被别人使用啦");
                } else {
                    //发送验证码
                    checkCodeEmailSend(checkEmail);
                    // tempEmail is set as soon as the mailing request is issued, whether or not
                    // the mailing later succeeds.
                    tempEmail = checkEmail;
                }
            }


            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    public void checkCodeEmailSend(String checkEmail) {
        //设置加载框显示
        binding.codeProgressBar.setVisibility(View.VISIBLE);
        // The label is cleared while the progress bar shows. Each reply path below either restores
        // it or hands it over to the timer.
        binding.pullCodeText.setText("");
        URLManager.getInstance().loadNetCheckCodeEmailBind(checkEmail, new ModelBackInter() {
            @Override
            public void success(String result) {
                //设置加载框隐藏
                binding.codeProgressBar.setVisibility(View.GONE);
                StatusMain main = appContext.fromJson(result, StatusMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "checkCodeEmailSend == null");
                    return;
                }
                if (main.getCode() != 1) {
                    appContext.exceptionUpload(getClass().getName(), "checkCodeEmailSend 的code=" + main.getCode() + " mag=" + main.getMsg());
                }
                // Only code 1 starts the countdown. Any other code shows the server message and
                // puts the label back so the user can try again.
                if (main.getCode() == 1) {
                    startDownTimeBefore();
                } else {
                    JUtils.Toast(main.getMsg());
                    binding.pullCodeText.setText("获取验证码");
                }
            }

            @Override
            public void error(String msg) {
                //设置加载框隐藏
                binding.codeProgressBar.setVisibility(View.GONE);
                JUtils.Toast(msg);
                binding.pullCodeText.setText("获取验证码");
            }
        });
    }

    public void emailBind(String email, String code, String password) {
        URLManager.getInstance().loadNetEmailBind(email, code, password, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain main = appContext.fromJson(result, StatusMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "emailBind == null");
                    return;
                }
                if (main.getCode() != 1) {
                    appContext.exceptionUpload(getClass().getName(), "emailBind 的code=" + main.getCode() + " mag=" + main.getMsg());
                }
                // The server message is shown for both success and failure, and only code 1 closes
                // the screen, 500 ms later.
                JUtils.Toast(main.getMsg());
                if (main.getCode() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the screen is gone. The saved record stays, so a
        // reopened screen resumes the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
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
