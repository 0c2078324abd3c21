/*
 * Shows a blocking first-run dialog that renders an HTML agreement notice in a WebView and reports
 * the user's choice through DialogInter. onCreate inflates the layout, turns off cancelling by
 * touching outside, wires the two buttons and then loads the HTML. Because onBackPressed is empty,
 * the agree and cancel buttons are the only user actions that close the dialog.
 */
package com.pribelix.driftingbottle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.databinding.StartActivityDialogBinding;
import com.pribelix.driftingbottle.util.StringUtils;

public class StartActivityDialog extends Dialog {
    private Context context;
    private DialogInter dialogInter;
    private AppContext appContext;
    private StartActivityDialogBinding binding;

    public StartActivityDialog(Context context) {
        super(context);
    }

    public StartActivityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor stores dialogInter; with the other two it stays null, and the buttons
     * just dismiss.
     */
    public StartActivityDialog(Context context, DialogInter dialogInter) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogInter = dialogInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartActivityDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext = (AppContext) getContext().getApplicationContext();
        setCanceledOnTouchOutside(false);
        initEvent();
        initData();
    }

    public void initEvent() {
        binding.userPowerPolicySubmit.setOnClickListener(new View.OnClickListener() {//同意用户隐私政策
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback fires, so a callback that opens
                // another screen or dialog runs while this one is already closing.
                dismiss();
                if (dialogInter != null)
                    dialogInter.dialogSuccess();

            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();//取消
                if (dialogInter != null)
                    dialogInter.dialogCancel();
            }
        });
    }

    //数据加载
    public void initData() {
        loadNet();
    }

    /**
     * The markup uses inline colour styles and absolute link targets; it goes through
     * StringUtils.getURLDecoder and is loaded with a null base URL as text/html in UTF-8.
     */
    public void loadNet() {
        String htmlString = "欢迎来到交友漂流瓶!<br/>下面介绍下我们的<a href=\"https://www.bottle-app.example/service_agreement.html\" style=\"color:#FDD835;\">《服务协议》</a>和<a href=\"https://www.bottle-app.example/user_privacy_policy.html\" style=\"color:#FDD835;\">《用户隐私政策》</a>:<br/><br/>1.我们会最小限度的收集用户信息和手机信息，仅仅用于识别和判断用户状态，例如用户的<span style='color:#FDD835'>头像，名字，标签</span>等，手机信息中的<span style='color:#FDD835'>oaid,androidid</span>，等都用于识别和向用户发送信息等<br/><br/>2.您可以设置各种瓶子的可见范围和权限<br/><br/>3.未经您的同意我们不会向第三方提供您的相关信息<br/><br/>4.您可以新增，删除，修改，查看您的个人信息，我们也提供注销的功能<br/><br/>我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击我们的<a href=\"https://www.bottle-app.example/service_agreement.html\" style=\"color:#FDD835;\">《服务协议》</a>和<a href=\"https://www.bottle-app.example/user_privacy_policy.html\" style=\"color:#FDD835;\">《用户隐私政策》</a>了解";
        binding.webView.loadDataWithBaseURL(null,
                StringUtils.getURLDecoder(htmlString), "text/html", "UTF-8", null);
    }


    public interface DialogInter {
        void dialogSuccess();

        void dialogCancel();
    }

    /**
     * Left empty, so the back key neither cancels nor dismisses the dialog; the user has to pick
     * agree or cancel.
     */
    @Override
    public void onBackPressed() {

    }

}
