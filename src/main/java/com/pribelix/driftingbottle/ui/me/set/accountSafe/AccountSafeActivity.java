/*
 * Shows the account and security settings screen and routes its three entries. The email entry
 * asks the server for the bound address and opens the bind screen only when none is returned. The
 * modify entry opens the email password screen directly. The cancel entry asks for confirmation
 * first, then posts an event on the default EventBus and closes. The email query answers through a
 * ModelBackInter callback, and a failed parse or a code other than 1 is only reported through
 * exceptionUpload.
 */
package com.pribelix.driftingbottle.ui.me.set.accountSafe;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.me.safe.emailQuery.UserEmailMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.SetAccountSafeBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.zy.dialog.ZyDialog;

import org.greenrobot.eventbus.EventBus;

public class AccountSafeActivity extends BaseActivity {

    private SetAccountSafeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initData runs, because initData attaches listeners to
        // its views.
        binding = SetAccountSafeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        initData();
    }

    public void initData() {

        binding.barTitle.setText("账号与安全");
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.emailText.setOnClickListener(this::onViewClicked);
        binding.modifyText.setOnClickListener(this::onViewClicked);
        binding.cancelAccountText.setOnClickListener(this::onViewClicked);
    }

    /**
     * One click handler serves every view registered in initData and dispatches on the view id; an
     * id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.emailText) {
            checkEmailStatus();
        } else if (id == R.id.modifyText) {
            appContext.startActivity(EmailPassModifyActivity.class, AccountSafeActivity.this);
        } else if (id == R.id.cancelAccountText) {
            cancelAccount();
        }
    }

    public void checkEmailStatus() {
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
                // An empty address in the reply means nothing is bound yet, so the bind screen
                // opens. Otherwise the user only gets a toast saying an address is already bound.
                if (StringUtils.isEmpty(main.getData().getEmail())) {
                    appContext.startActivity(EmailBindActivity.class, AccountSafeActivity.this);
                } else {
                    JUtils.Toast("您已经绑定的邮箱");
                }
            }


            @Override
            public void error(String msg) {

            }
        });
    }

    public void cancelAccount() {
        // Only the confirm button acts: it posts MessageEvent 52 for its subscribers and then
        // finishes this screen, while the cancel button leaves everything unchanged.
        new ZyDialog(this, false, "注销账号将清空所有用户信息", "确定注销吗？", "确定", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                //通知注销账号，然后关闭这个界面
                EventBus.getDefault().post(new MessageEvent(52));
                finish();
            }

            @Override
            public void onNoClick() {
            }
        }).showDialog();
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
