/*
 * Sets a new password for the email login using a mailed verification code. On opening, it resumes
 * any saved countdown from the same SharedPreUtil record the bind screen writes, then asks the
 * server for the bound address, which replaces the field text when present. Requesting a code
 * checks the field, asks the server to mail a code and, on success, saves and starts a 120-second
 * countdown that the handler shows on the request button. Submitting checks the code and that both
 * passwords match, then sends only the code and the password, and closes the screen half a second
 * after success.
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
import com.pribelix.driftingbottle.been.me.safe.emailQuery.UserEmailMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.SetEmailPassModifyBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.zy.dialog.HintUtil;

public class EmailPassModifyActivity extends BaseActivity {

    private SetEmailPassModifyBinding binding;
    /**
     * Full countdown length in seconds, used for each new request and when no saved record exists.
     */
    private int totalTime = 120;  //the second
    /**
     * Seconds the next timer runs: totalTime, or the remainder of a saved countdown.
     */
    private int actualTime;  //the second
    /**
     * True from startDownTime until onFinish; it blocks both a second timer and taps on the
     * request button.
     */
    private boolean isTimeIng;

    private CountDownTimer countDownTimer;
    /**
     * Maps timer messages to button text: what 0 restores the request label, and what 1 shows
     * whole seconds, so 89999 ms left displays 89 秒.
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
        // The binding must exist before initData, since both the restore step and the address
        // reply write to its views.
        binding = SetEmailPassModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("邮箱密码修改");
        // The order decides what the field shows. A restored countdown fills in its saved address
        // first, and the server reply, arriving later, overwrites it with the bound address when
        // one exists.
        initCheckCodeLocalTime();
        loadNetUserEmail();
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.pullCodeText.setOnClickListener(this::onViewClicked);
        binding.submitText.setOnClickListener(this::onViewClicked);
    }

    /**
     * Example: a record of 120 s written 30 s ago gives totalSec 30 < 120, so actualTime becomes
     * 90 and a 90 s timer resumes. A record that is 120 s old or older starts no timer.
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
                actualTime = downSec;
            }
        } else {
            actualTime = totalTime;
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.pullCodeText) {
            // Taps are ignored while the countdown runs, so codes cannot be requested back to
            // back.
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
            // The field is only validated here. The code request carries no address, so the field
            // text only ends up in the saved countdown record.
            loadNetEmailPWModifyCheckCode();
        } else if (id == R.id.submitText) {
            String codeEdit = binding.codeEdit.getText().toString();
            String psEdit = binding.passwordEdit.getText().toString();
            String psRepeatEdit = binding.passwordRepeatEdit.getText().toString();
            if (StringUtils.isEmpty(codeEdit)) {
                HintUtil.show(this, "请输入验证码");
                return;
            }
            if (StringUtils.isEmpty(psEdit)) {
                HintUtil.show(this, "请输入密码");
                return;
            }
            if (StringUtils.isEmpty(psRepeatEdit)) {
                HintUtil.show(this, "请输入重复密码");
                return;
            }
            // This equality check is reached only when all three fields are non-empty.
            if (!psEdit.equals(psRepeatEdit)) {
                HintUtil.show(this, "密码和重复密码不相同");
                return;
            }
            // Only the code and the password are sent; the address field is not part of the
            // request.
            loadNetEmailPWModify(codeEdit, psEdit);
        }
    }

    /**
     * Runs after the server confirms the code was mailed. It saves "now,120,field text" for
     * initCheckCodeLocalTime and starts a full-length timer.
     */
    public synchronized void startDownTimeBefore() {
        //存倒计时开始时间,倒计时总秒数,邮箱
        String downTimeInfo = System.currentTimeMillis() + "," + totalTime + "," + binding.emailEdit.getText().toString();
        SharedPreUtil.getInstance().setEmailDownTime(downTimeInfo);
        actualTime = totalTime;
        startDownTime();
    }

    /**
     * Starts a one-second-tick timer of actualTime seconds and does nothing if one is already
     * running, so the resume path and a new request cannot overlap.
     */
    public synchronized void startDownTime() {
        if (isTimeIng) return;
        isTimeIng = true;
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

    public void loadNetUserEmail() {
        URLManager.getInstance().loadNetUserEmail(new ModelBackInter() {
            @Override
            public void success(String result) {
                UserEmailMain main = appContext.fromJson(result, UserEmailMain.class);
                if (main == null) {
                    appContext.exceptionUpload(getClass().getName(), "checkEmailStatus == null");
                    return;
                }
                if (main.getCode() != 1) {
                    appContext.exceptionUpload(getClass().getName(), "checkEmailStatus 的code=" + main.getCode() + " mag=" + main.getMsg());
                    return;
                }
                // An empty bound address leaves the field as the user or the restored record left
                // it.
                if (!StringUtils.isEmpty(main.getData().getEmail())) {
                    binding.emailEdit.setText(main.getData().getEmail());
                }
            }


            @Override
            public void error(String msg) {

            }
        });
    }

    public void loadNetEmailPWModifyCheckCode() {
        //设置加载框显示
        binding.codeProgressBar.setVisibility(View.VISIBLE);
        // The label is blanked while the progress bar shows. Each reply path either restores it or
        // lets the timer take over.
        binding.pullCodeText.setText("");
        URLManager.getInstance().loadNetEmailPWModifyCheckCode(new ModelBackInter() {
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
                // Only code 1 starts the countdown; any other code shows the server message and
                // restores the label for another try.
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
                binding.pullCodeText.setText("获取验证码");
                JUtils.Toast(msg);
            }
        });
    }

    public void loadNetEmailPWModify(String code, String password) {
        URLManager.getInstance().loadNetEmailPWModify(code, password, new ModelBackInter() {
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
                // The server message is shown either way, and only code 1 closes the screen, 500
                // ms later.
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing queued handler messages stops updates once the screen
        // is destroyed. The saved record is kept, so reopening resumes the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

}
