/*
 * Lets the user report a bottle, chat, topic, comment, reply or user. onCreate builds one tappable
 * row per entry of REASONS; tapping a row records its index in reasonPosition and redraws every
 * row's tick icon. getFromId works out the target id once from the intent extras, parsing key1 as
 * JSON for types 0, 2, 3 and 4. Submitting sends the id, the type, the 1-based reason number and
 * the reason text, and closes the page only when the reply code is 1.
 */
package com.pribelix.driftingbottle.ui.report;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.home.upBottle.UpBottleMain;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.topic.detailEva.SecondReplyData;
import com.pribelix.driftingbottle.been.topic.detailEva.TopicEvaFirst;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.ReportActivityBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.jude.utils.JUtils;

/**
 * 举报：key0 来源类型（0瓶子 1聊天 2话题 3评论 4回复 5用户），key1 对象JSON或id（聊天时key1 chatId、key2 对方userId）
 */
public class ReportActivity extends BaseActivity {
    //举报原因，reportType 为序号（从1开始）
    private static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "广告骚扰", "诈骗钱财", "侮辱谩骂", "其他"};

    private ReportActivityBinding binding;
    private String fromType;
    private String fromId;
    /**
     * -1 means nothing is chosen; netReport refuses to send until a row is tapped.
     */
    private int reasonPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("举报");
        fromType = getIntent().getStringExtra("key0");
        fromId = getFromId(fromType, getIntent().getStringExtra("key1"));

        for (int i = 0; i < REASONS.length; i++) {
            TextView reasonText = new TextView(this);
            reasonText.setText(REASONS[i]);
            reasonText.setTextSize(15);
            reasonText.setTextColor(ContextCompat.getColor(this, R.color.black_000000));
            reasonText.setPadding(JUtils.dip2px(15f), JUtils.dip2px(15f), JUtils.dip2px(15f), JUtils.dip2px(15f));
            // The tag is the index into REASONS that selectReason receives.
            reasonText.setTag(i);
            reasonText.setOnClickListener(v -> selectReason((int) v.getTag()));
            binding.reasonLinear.addView(reasonText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Gives every row the unselected icon and leaves reasonPosition at -1.
        selectReason(-1);
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(v -> finish());
        binding.reportSubmitText.setOnClickListener(v -> netReport());
    }

    /**
     * 被举报对象的id：瓶子boId、话题topicId、评论与回复replyId；聊天与用户直接是传入的id
     */
    private String getFromId(String type, String key1) {
        // key0 must be present, since a switch on a null String throws NullPointerException. Types
        // 1 and 5, and any unknown type, fall to default and pass key1 through unchanged.
        switch (type) {
            case "0":
                UpBottleMain upBottleMain = appContext.fromJson(key1, UpBottleMain.class);
                // The "" + turns the numeric id into text; a null parse result or null data would
                // throw here.
                return "" + upBottleMain.getData().getBoId();
            case "2":
                TopicListData topicData = appContext.fromJson(key1, TopicListData.class);
                return "" + topicData.getTopicId();
            case "3":
                TopicEvaFirst evaFirst = appContext.fromJson(key1, TopicEvaFirst.class);
                return "" + evaFirst.getReplyId();
            case "4":
                SecondReplyData replyData = appContext.fromJson(key1, SecondReplyData.class);
                return "" + replyData.getReplyId();
            default:
                return key1;
        }
    }

    //选中的原因右边显示 report_s，其余 report_ss
    private void selectReason(int position) {
        reasonPosition = position;
        // Child index i is compared with the chosen reason index. These match as long as
        // reasonLinear holds only the rows added in initData, and -1 matches no child.
        for (int i = 0; i < binding.reasonLinear.getChildCount(); i++) {
            TextView reasonText = (TextView) binding.reasonLinear.getChildAt(i);
            reasonText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this,
                    i == position ? R.drawable.report_s : R.drawable.report_ss), null);
        }
    }

    public void netReport() {
        if (reasonPosition < 0) {
            JUtils.Toast("选个举报原因吧～");
            return;
        }
        // Example: choosing 广告骚扰 (index 3) sends reportType "4" together with that text.
        URLManager.getInstance().loadNetReport(fromId, fromType, "" + (reasonPosition + 1),
                REASONS[reasonPosition], new ModelBackInter() {
                    @Override
                    public void success(String result) {
                        StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                        // An unparseable reply is dropped silently and the page stays open.
                        if (statusMain == null)
                            return;
                        // Only code 1 counts as success here; any other code shows the server's
                        // message.
                        if (statusMain.getCode() == 1) {
                            JUtils.Toast("举报成功，我们会尽快处理");
                            finish();
                        } else {
                            JUtils.Toast(statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        JUtils.Toast("网络异常");
                    }
                });
    }
}
