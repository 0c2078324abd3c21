/*
 * Settings screen for one conversation, opened with the chat id, the other user's id, avatar URL
 * and name in extras key0 to key3. On create it draws the header and asks the server for the
 * session status, which only sets the refuse-chat switch. The no-disturb, refuse-chat and
 * blacklist switches each send their new state to the server. When a request fails, a delayed
 * Message reaches the shared handler, which flips that switch back and shows a toast. The screen
 * also sets a remark name through a dialog, opens the profile, clears local history and opens
 * reporting. Picking a background image compresses it into a per-chat folder; handler code 3 then
 * posts event 34.
 */
package com.pribelix.driftingbottle.ui.chat.chatDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.chatMessage.SessionStatusQuery;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.ChatDetailSetBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.ui.otherUserDetail.OtherUserDetailActivity;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.pribelix.driftingbottle.util.FileUtils;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.melvozo.select.main.PictureSelect;
import com.zy.dialog.ZyDialog;
import com.zy.view.OnSelectListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatDetailSetActivity extends BaseActivity {
    private ChatDetailSetBinding binding;
    private String chatId;
    private String otherUserId;
    private String otherUserImageUrl;
    private String otherUserNmae;

    /**
     * Single place where views change after async work. what 0, 1 and 2 are the no-disturb,
     * refuse-chat and blacklist reverts; arg1 is the option that failed. what 3 is the background
     * result, with arg1 1 for success. Created as a field, so it is bound to the main looper.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Delayed reverts can arrive after the screen closes, so late messages are dropped
            // instead of touching views or showing toasts.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // arg1 1 means turning the switch on failed, so it is set back off. Otherwise
                    // turning it off failed, so it is set back on.
                    if (msg.arg1 == 1) {
                        binding.noDisturbSwitch.selectFalse();
                    } else {
                        binding.noDisturbSwitch.selectTrue();
                    }
                    JUtils.Toast("网络异常");
                    break;
                case 1:
                    if (msg.arg1 == 1) {
                        binding.refuseChatSwitch.selectFalse();
                    } else {
                        binding.refuseChatSwitch.selectTrue();
                    }
                    JUtils.Toast("网络异常");
                    break;
                case 2:
                    if (msg.arg1 == 1) {
                        binding.addBlackListSwitch.selectFalse();
                    } else {
                        binding.addBlackListSwitch.selectTrue();
                    }
                    JUtils.Toast("网络异常");
                    break;

                case 3:
                    if (msg.arg1 == 1) {
                        JUtils.Toast("图片设置完成");
                        // Event code 34 is sent only on success so that listeners refresh the chat
                        // background.
                        EventBus.getDefault().post(new MessageEvent<>(34));
                    } else {
                        JUtils.Toast("图片设置失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatDetailSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        // Any of these extras may be null. otherUserId drives the header and whether profile and
        // blacklist actions have an id to use.
        chatId = getIntent().getStringExtra("key0");
        otherUserId = getIntent().getStringExtra("key1");
        otherUserImageUrl = getIntent().getStringExtra("key2");
        otherUserNmae = getIntent().getStringExtra("key3");
        binding.barTitle.setText("聊天设置");
        // Same precedence as the message list: "10" first, then an empty id, then the given URL
        // with corner radius 5.
        if ("10".equals(otherUserId)) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.head_kf);
            GlideImageLoad.loadImageRadius(drawable, binding.headImage, 5);
        } else {
            if (StringUtils.isEmpty(otherUserId)) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.topic_bottle_hole);
                GlideImageLoad.loadImageRadius(drawable, binding.headImage, 5);
            } else {
                GlideImageLoad.loadImageRadius(otherUserImageUrl, binding.headImage, 5);
            }
        }

        binding.nameText.setText(otherUserNmae);
        // Called after the ids are read, since the query needs chatId.
        netChatStatus();
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.noDisturbSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean active, View view) {
                // The switch has already changed on screen before the request is sent. A failure
                // later reverts it through the handler.
                if (active) {
                    loadNetNoDisturbSet(1);
                } else {
                    loadNetNoDisturbSet(0);
                }
            }
        });

        // Its state is not sent anywhere and is not saved.
        binding.topSetSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean active, View view) {
            }
        });

        binding.refuseChatSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean active, View view) {
                if (active) {
                    loadNetChatSetStatus(1);
                } else {
                    loadNetChatSetStatus(0);
                }
            }
        });

        binding.addBlackListSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean active, View view) {
                if (active) {
                    loadNetBlackListSet(1);
                } else {
                    loadNetBlackListSet(0);
                }
            }
        });

        // Each of these views routes through onViewClicked, which switches on the view id.
        binding.headImage.setOnClickListener(this::onViewClicked);
        binding.nameText.setOnClickListener(this::onViewClicked);
        binding.remarkNameText.setOnClickListener(this::onViewClicked);
        binding.bgImageSetText.setOnClickListener(this::onViewClicked);
        binding.clearAllChatRecordText.setOnClickListener(this::onViewClicked);
        binding.reportText.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headImage:
            case R.id.nameText:
                // The profile opens only for a non-empty id other than "10". The special "10"
                // party and an empty id do nothing.
                if (!StringUtils.isEmpty(otherUserId)) {
                    if (!"10".equals(otherUserId)) {
                        appContext.startActivity(OtherUserDetailActivity.class, this, new String[]{otherUserId});
                    }
                }
                break;
            case R.id.remarkNameText:
                remarkNameSet();
                break;
            case R.id.bgImageSetText:
                // Asks for one image with no crop and saves it under the app image path. The
                // result comes back through activityResultLauncher.
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(1)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .setActivityResultLauncher(activityResultLauncher)
                        .start(this);
                break;
            case R.id.clearAllChatRecordText:
                new ZyDialog(this, "删除后将无法恢复", "确定删除吗?", "确定", "取消", new ZyDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        // Deletes only the local database rows for this chat; no server call is
                        // made. Event 35 is posted so other screens can drop their shown messages.
                        DbUtil.getInstance().chatDetailDelete(chatId);//删除聊天所有记录
                        JUtils.Toast("删除聊天记录成功");
                        EventBus.getDefault().post(new MessageEvent<>(35));
                    }

                    @Override
                    public void onNoClick() {

                    }
                }).showDialog();
                break;
            case R.id.reportText:
                // Passes "1" followed by the chat id and the other user's id as the report
                // arguments.
                appContext.startActivity(ReportActivity.class, this, new String[]{"1", chatId, otherUserId});
                break;
        }
    }


    /**
     * Reads only myStatus and turns the refuse-chat switch on when it is 1; any other value leaves
     * the switch as the layout set it. Parse failures, non-1 codes and network errors change
     * nothing.
     */
    public void netChatStatus() {
        URLManager.getInstance().loadNetChatStatus(chatId, new ModelBackInter() {
            @Override
            public void success(String back) {
                Log.i("234234", " " + back);
                SessionStatusQuery sessionStatusQuery = appContext.fromJson(back, SessionStatusQuery.class);
                if (sessionStatusQuery != null) {
                    if (sessionStatusQuery.getCode() == 1) {
                        if (sessionStatusQuery.getData().getMyStatus() == 1) {
                            binding.refuseChatSwitch.selectTrue();
                        }
                    }
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Sends {"chatId", "option"} as JSON, with option 1 for on and 0 for off. A reply that cannot
     * be parsed, a code other than 1, or a network error all count as failure and revert the
     * switch. Code 1 keeps the new state.
     */
    public void loadNetNoDisturbSet(int option) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("option", option + "");
        URLManager.getInstance().loadNetNoDisturbSet(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String back) {
                StatusMain statusMain = appContext.fromJson(back, StatusMain.class);
                if (statusMain == null) {
                    noDisturbSetError(option);
                } else {
                    if (statusMain.getCode() != 1) {
                        noDisturbSetError(option);
                    }
                }
            }

            @Override
            public void error(String msg) {
                noDisturbSetError(option);
            }
        });
    }

    /**
     * After 500 ms, sends what 0 with the failed option in arg1. Example: enabling (option 1)
     * fails, arg1 is 1, and the handler calls selectFalse.
     */
    public void noDisturbSetError(int oldOption) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (oldOption == 1) {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }
        }, 500);
    }

    /**
     * Same pattern as the no-disturb request, keyed by chatId. Failures revert through
     * chatSetStatusError.
     */
    public void loadNetChatSetStatus(int option) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chatId", chatId);
        map.put("option", option + "");
        URLManager.getInstance().loadNetChatSetStatus(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String back) {
                StatusMain statusMain = appContext.fromJson(back, StatusMain.class);
                if (statusMain == null) {
                    chatSetStatusError(option);
                } else {
                    if (statusMain.getCode() != 1) {
                        chatSetStatusError(option);
                    }
                }
            }

            @Override
            public void error(String msg) {
                chatSetStatusError(option);
            }
        });
    }

    /**
     * Same revert as the no-disturb one, but with what 1 and a 200 ms delay.
     */
    public void chatSetStatusError(int oldOption) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (oldOption == 1) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }
        }, 200);
    }

    /**
     * Keyed by the other user's id rather than the chat id, so this setting applies to that user
     * and is not limited to one chat.
     */
    public void loadNetBlackListSet(int option) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", otherUserId);
        map.put("option", option + "");
        URLManager.getInstance().loadNetBlackListSet(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String back) {
                StatusMain statusMain = appContext.fromJson(back, StatusMain.class);
                if (statusMain == null) {
                    blackListSetError(option);
                } else {
                    if (statusMain.getCode() != 1) {
                        blackListSetError(option);
                    }
                }
            }

            @Override
            public void error(String msg) {
                blackListSetError(option);
            }
        });
    }

    /**
     * Sends what 2 after 200 ms. The handler then flips the blacklist switch back to the state it
     * had before.
     */
    public void blackListSetError(int oldOption) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (oldOption == 1) {
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }
        }, 200);
    }

    /**
     * Touching outside cannot close the dialog; only the cancel button or a successful save closes
     * it. If the dialog has no view, no listeners are attached.
     */
    public void remarkNameSet() {
        DialogUtil dialogUtil = new DialogUtil(this, R.layout.dialog_chat_detail_set_remark_name);
        dialogUtil.setIsCanceledOutside(false);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null) {
            return;
        }
        TextView remarkNameEdit = view.findViewById(R.id.remarkNameEdit);
        TextView noText = view.findViewById(R.id.noText);
        TextView okText = view.findViewById(R.id.okText);
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.closeDialog();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarkName = remarkNameEdit.getText().toString();
                // Empty input is ignored and the dialog stays open, so no request is sent.
                if (StringUtils.isEmpty(remarkName)) {
                    return;
                }
                loadNetOtherUserRemarkSet(remarkName, dialogUtil);
            }
        });
    }

    /**
     * The dialog is closed only when the server returns code 1. In every parsed case the server's
     * message is shown, so a rejected remark keeps the dialog open with the reason.
     */
    public void loadNetOtherUserRemarkSet(String remarkName, DialogUtil dialogUtil) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", otherUserId);
        map.put("remark", remarkName);
        URLManager.getInstance().loadNetOtherUserRemarkSet(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String back) {
                Log.i("234234", " 为她人设置备注名 " + back);
                StatusMain statusMain = appContext.fromJson(back, StatusMain.class);
                if (statusMain == null) {
                    JUtils.Toast("网络异常");
                    return;
                }
                if (statusMain.getCode() == 1) {
                    dialogUtil.closeDialog();
                }
                JUtils.Toast(statusMain.getMsg());
            }

            @Override
            public void error(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the activity reaches STARTED. The picker returns its paths as a JSON array under "dataStr".
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String dataStr = data.getStringExtra("dataStr");
                List<String> strList = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
                }.getType());
                imageCompress(strList);
            }
        }
    });


    /**
     * Whatever exists at the per-chat background path is deleted first, and the same path then
     * becomes the compression target. Luban skips compressing files under 100 KB, and the filter
     * excludes empty paths and GIFs.
     */
    public void imageCompress(List<String> strList) {
        if (FileUtils.checkFileExistsIn(this, appContext.getChatBgFileDir(chatId))) {
            String path = FileUtils.getFilePathIn(this, appContext.getChatBgFileDir(chatId));
            File file = new File(path);
            FileUtils.deleteFile(file);
        }
        Luban.with(this)
                .load(strList)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(FileUtils.getFilePathIn(this, appContext.getChatBgFileDir(chatId)))                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Message message = new Message();
                        // Each success callback sends what 3. arg1 is 1 only if the file ended up
                        // in the per-chat folder, and the file name travels in obj.
                        message.what = 3;
                        // Files left uncompressed are returned where they were picked, so they
                        // are copied into the background folder.
                        File target = copyToDir(file, FileUtils.getFilePathIn(ChatDetailSetActivity.this, appContext.getChatBgFileDir(chatId)));
                        message.arg1 = target != null ? 1 : 0;
                        message.obj = target != null ? target.getName() : null;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors report failure through the same what 3 message, so
                        // the user sees the failure toast.
                        Message message = new Message();
                        message.what = 3;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                        // 当压缩过程出现问题时调用
                    }

                    @Override
                    public void onStart() {
                    }
                }).launch();    //启动压缩
    }

    /**
     * Returns the file unchanged when it is already in dirPath. Otherwise it copies the file under
     * its own name in 8 KB chunks, overwriting any file of that name. Example: /pick/a.jpg with
     * dir /bg/7 gives /bg/7/a.jpg. An IOException returns null, which the caller reports as
     * failure.
     */
    private File copyToDir(File file, String dirPath) {
        File dir = new File(dirPath);
        File parent = file.getParentFile();
        if (parent != null && dir.getAbsolutePath().equals(parent.getAbsolutePath())) {
            return file;
        }
        File target = new File(dir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
