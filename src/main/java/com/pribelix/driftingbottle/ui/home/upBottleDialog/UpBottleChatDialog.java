/*
 * Shows a bottle the user has picked up, with the sender's avatar, name, sex, age and text, and
 * lets the user reply to start a chat, view the sender, report the bottle or close. The
 * UpBottleMain passed to the third constructor drives all of it: initData fills the views from its
 * data, onViewClicked routes the four taps, and buildChat checks the reply and sends it through
 * URLManager. The back key follows the same path as the no button.
 */
package com.pribelix.driftingbottle.ui.home.upBottleDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.DialogUpBottleChatBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import java.util.HashMap;
import java.util.Map;

public class UpBottleChatDialog extends Dialog {
    private DialogUpBottleChatBinding binding;
    private UpBottleMain upBottleMain;
    private Context context;
    private AppContext appContext;

    public UpBottleChatDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public UpBottleChatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpBottleChatDialog(Context context, UpBottleMain upBottleMain) {
        super(context, R.style.MyDialog);
        this.upBottleMain = upBottleMain;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUpBottleChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext = (AppContext) getContext().getApplicationContext();
        initData();
        initEvent();
    }

    public void initData() {
        // The root is as wide as the screen minus JUtils.dip2px(30); for example, if that returns
        // 90 on a 1080-pixel-wide screen, the card is 990 pixels wide.
        binding.rootLinear.getLayoutParams().width = JUtils.getScreenWidth() - JUtils.dip2px(30);
        setCanceledOnTouchOutside(false);
        if (upBottleMain.getData() != null) {
            // Type 1 shows a bundled drawable instead of a decoded head image URL and, further
            // down, leaves the age out.
            if (upBottleMain.getData().getType() == 1) {
                GlideImageLoad.loadImageCircle(ContextCompat.getDrawable(context, R.drawable.topic_bottle_hole), binding.headImage);
                binding.nameText.setText(upBottleMain.getData().getName());
            } else {
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(upBottleMain.getData().getHeadImage()), binding.headImage);
                binding.nameText.setText(upBottleMain.getData().getName());
            }
            String sexString;
            // Codes 1 and 2 map to the two sex labels; any other value, including 0, falls through
            // to the unknown label.
            switch (upBottleMain.getData().getSex()) {
                case 1:
                    sexString = "男";
                    break;
                case 2:
                    sexString = "女";
                    break;
                default:
                    sexString = "未知";
                    break;
            }
            if (upBottleMain.getData().getType() == 1) {
                binding.sexAndAgeText.setText(sexString);
            } else {
                binding.sexAndAgeText.setText(sexString + " | " + upBottleMain.getData().getAge());
            }
            if (upBottleMain.getData().getContent() != null)
                binding.contentText.setText(upBottleMain.getData().getContent());
        }
    }

    public void initEvent() {
        binding.headImage.setOnClickListener(this::onViewClicked);
        binding.noText.setOnClickListener(this::onViewClicked);
        binding.okText.setOnClickListener(this::onViewClicked);
        binding.reportText.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The click handlers check getData() for null, as initData does.
        if (id == R.id.headImage) {
            if (upBottleMain.getData() != null)
                appContext.startActivity(OtherUserDetailActivity.class, context, new String[]{upBottleMain.getData().getUserId()});
        } else if (id == R.id.noText) {
            dismiss();
        } else if (id == R.id.okText) {
            buildChat();
        } else if (id == R.id.reportText) {
            // The report screen receives "0" and the whole UpBottleMain serialized with gson, not
            // just its data part; this branch does not check getData().
            appContext.startActivity(ReportActivity.class, context, new String[]{"0", appContext.gson.toJson(upBottleMain)});
        }
    }

    /**
     * Sends only when data exists and the reply has at least three characters: "ab" is rejected
     * with a toast while "abc" is sent, and an empty field gets the same toast.
     */
    public void buildChat() {
        if (upBottleMain.getData() == null)
            return;
        if (!StringUtils.isEmpty(binding.replyEdit.getText().toString())) {
            if (binding.replyEdit.getText().toString().length() >= 3) {
                // The request body pairs the bottle's sender and original text with the reply and
                // the bottle id, and appContext.gson serializes it to JSON.
                Map<String, Object> params = new HashMap<>();
                params.put("firstUserId", upBottleMain.getData().getUserId());
                params.put("firstContent", upBottleMain.getData().getContent());
                params.put("secondContent", binding.replyEdit.getText().toString());
                params.put("bottleId", upBottleMain.getData().getBoId());
                URLManager.getInstance().loadNetBuildChat(appContext.gson.toJson(params), new ModelBackInter() {
                    @Override
                    public void success(String entity) {
                        StatusMain statusMain = appContext.fromJson(entity, StatusMain.class);
                        // If appContext.fromJson returns null, handling ends with no toast and the
                        // dialog stays open. Code 1 closes the dialog with a confirmation toast;
                        // any other code shows the server's message.
                        if (statusMain == null)
                            return;
                        if (statusMain.getCode() == 1) {
                            dismiss();
                            JUtils.Toast("已经回复给对方啦");
                        } else {
                            JUtils.Toast(statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        JUtils.Toast(msg);
                    }
                });
            } else
                JUtils.Toast("请输入超过3个字");
        } else
            JUtils.Toast("请输入超过3个字");
    }

    @Override
    public void onBackPressed() {
        // Reusing the no button's branch makes back behave exactly like tapping no, which
        // dismisses the dialog.
        onViewClicked(binding.noText);
    }
}
