/*
 * Shows the signed-in user's profile (avatar, nickname, sex, birthday) and sends edits of it to
 * the server. On start it fetches the profile and fills the rows. Tapping a row opens a separate
 * editor screen, and that screen's answer comes back as an EventBus event of type 20, which
 * updates the row and posts the change. A new avatar goes through these steps: pick, circular
 * preview, Luban compression, upload with progress relayed through a Handler, then a second
 * request that stores the uploaded picture's address. Successful saves post event 51 on EventBus,
 * and failed saves reload the profile from the server.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.BaseStatus;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.userInfo.MyUserInfoMain;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.databinding.MeInfoModifyBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.model.ModelBackUploadInter;
import com.pribelix.driftingbottle.util.FileUtils;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.melvozo.select.main.PictureSelect;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MeInfoModifyActivity extends BaseActivity {

    private MeInfoModifyBinding binding;//页面绑定，跟xml中的id对应

    /**
     * Stays 0 until a profile response has been parsed into a non-null object, then becomes 1. The
     * nickname, sex and birthday rows ignore taps while it is 0, so an editor never opens with
     * values that were not loaded.
     */
    private int userInfoFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeInfoModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);//浅色主题系统状态栏文字颜色
        //设置状态栏字体颜色 0是白色 1 |View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR是黑色
        getWindow().getDecorView().setSystemUiVisibility(0);

        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("编辑资料");
        getMyUserDetail();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void initEvent() {
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.headImage.setOnClickListener(this::onViewClicked);
        binding.headImageText.setOnClickListener(this::onViewClicked);
        binding.nameLinear.setOnClickListener(this::onViewClicked);
        binding.sexLinear.setOnClickListener(this::onViewClicked);
        binding.birthdayLinear.setOnClickListener(this::onViewClicked);
    }

    /**
     * 请求用户个人信息
     */
    public void getMyUserDetail() {
        // Called at start and again after each saved or failed edit, so the rows and their locks
        // are always rebuilt from the server's values.
        URLManager.getInstance().loadNetMyUserDetail(new ModelBackInter() {
            @Override
            public void success(String str) {
                MyUserInfoMain userInfoMain = appContext.fromJson(str, MyUserInfoMain.class);
                if (userInfoMain != null) {
                    // Set for any parsable response, even one whose code is not 1, so editing is
                    // unlocked even when the rows below were left unfilled.
                    userInfoFlag = 1;
                    if (userInfoMain.getCode() == 1) {
                        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(userInfoMain.getData().getHeadImage()), binding.headImage);
                        binding.nameText.setText(userInfoMain.getData().getNickName());
                        // 性别 0用户保密 1男  2女
                        switch (userInfoMain.getData().getSex()) {
                            case "1":
                                binding.sexText.setText("男");
                                break;
                            case "2":
                                binding.sexText.setText("女");
                                break;
                            default:
                                binding.sexText.setText("");
                                break;
                        }
                        binding.birthdayText.setText(userInfoMain.getData().getBirthDay());
                        // Once sex is anything but "0", the row is locked and its arrow hidden, so
                        // sex can be chosen only while it is still "0". INVISIBLE rather than GONE
                        // keeps the arrow's space, so the row text does not shift.
                        if (!"0".equals(userInfoMain.getData().getSex())) {
                            binding.sexLinear.setEnabled(false);
                            binding.sexImage.setVisibility(View.INVISIBLE);
                        }
                        // An ageflag of 1 locks the birthday row in the same way.
                        if (userInfoMain.getData().getAgeflag() == 1) {
                            binding.birthdayLinear.setEnabled(false);
                            binding.birthdayImage.setVisibility(View.INVISIBLE);
                        }

                    }
                }

            }

            @Override
            public void error(String error) {
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        // The avatar image and its caption both open a single-pick, cropped image picker whose
        // result returns through activityResultLauncher.
        switch (v.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.headImage:
            case R.id.headImageText:
                PictureSelect.getInstance()
                        .setMoreSelect(false)// 设置是否多选
                        .setCrop(true)
                        .setFileType(1)//图片类型
                        .setFileMaxCount(1)// 选择最大数
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//保存图片路径
                        .setFileGifType(0)//设置是否显示GIF
                        .setActivityResultLauncher(activityResultLauncher)//设置返回activityResultLauncher
                        .start(this);//启动图片选择
                break;
            case R.id.nameLinear://昵称
                // Each editor gets the row's current text as its single argument and reports back
                // through the Event subscriber rather than through an activity result.
                if (userInfoFlag != 0) {
                    String[] msgs = new String[1];
                    msgs[0] = binding.nameText.getText().toString();
                    appContext.startActivity(InfoModifyNameActivity.class, this, msgs);
                }
                break;
            case R.id.sexLinear://性别
                if (userInfoFlag != 0) {
                    String[] msgs = new String[1];
                    msgs[0] = binding.sexText.getText().toString();
                    appContext.startActivity(InfoModifySexActivity.class, this, msgs);
                }
                break;
            case R.id.birthdayLinear://生日
                if (userInfoFlag != 0) {
                    String[] msgs = new String[1];
                    msgs[0] = binding.birthdayText.getText().toString();
                    appContext.startActivity(InfoModifyBirthdayActivity.class, this, msgs);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 图片选择返回结果
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            activityResult -> {
                //处理返回数据
                if (activityResult.getResultCode() == RESULT_OK) {
                    // The launcher is registered in a field initializer, before the activity is
                    // started, as AndroidX requires; only an OK result that carries an Intent is
                    // handled.
                    Intent data = activityResult.getData();
                    if (data != null) {
                        //得到图片地址
                        String str = data.getStringExtra("dataStr");
                        // The picked file is shown at once as a circular preview, before it is
                        // compressed and uploaded; the avatar is only stored on the profile later,
                        // by loadNetUserHeadImageModify.
                        GlideImageLoad.loadImageCircle(str, binding.headImage);
                        compressPic(str);
                    }
                }
            });

    /**
     * 修改类型：0修改昵称  2修改性别  3修改生日
     */
    public void loadNetUserInfoModify(int modifyType) {
        // modifyType matches the position carried by the editor event, and only one key is sent
        // per request. Any other value leaves the map empty, so Gson serializes it as {}.
        Map<String, Object> map = new HashMap<>();
        switch (modifyType) {
            case 0:
                map.put("nickName", binding.nameText.getText().toString());
                break;
            case 2:
                // Sex is read back from the row text that the Event subscriber just set: "男" sends
                // "1", and any other text, e.g. "女", sends "2".
                map.put("sex", "男".equals(binding.sexText.getText().toString()) ? "1" : "2");
                break;
            case 3:
                map.put("birthDay", binding.birthdayText.getText().toString());
                break;
        }
        URLManager.getInstance().loadNetUserInfoModify(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String str) {
                BaseStatus mainStatus = appContext.fromJson(str, BaseStatus.class);
                // Unparsable replies and codes other than 1 are dropped silently, and the locally
                // set row text stays in place.
                if (mainStatus == null || mainStatus.getCode() != 1) {
                    return;
                }
                // The reload brings back the saved values and re-applies the sex and birthday
                // locks; event 51 then goes out on EventBus.
                getMyUserDetail();
                EventBus.getDefault().post(new MessageEvent(51));
            }

            @Override
            public void error(String error) {
                JUtils.Toast("网络异常，请稍后再试");
                // The row already shows the edited text, so reloading puts the server's value back
                // after a failed save.
                getMyUserDetail();
            }
        });
    }

    /**
     * 修改头像时，压缩图片
     */
    public void compressPic(String path) {// 压缩图片
        // Luban leaves files under 100 KB uncompressed (ignoreBy is in KB). The output is written
        // to the app's image folder, and either outcome ends in an upload.
        Luban.with(this)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(FileUtils.getFilePathIn(this,appContext.IMAGE_SAVE_PATH)).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // This lambda's own path parameter shadows the method's; returning false
                        // for empty paths and GIFs keeps Luban from compressing them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here path is compressPic's argument, the uncompressed picked file, so a
                        // compression failure still uploads the image.
                        uploadImage(path);
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    public void uploadImage(String path) {
        // The upload callbacks touch no views. Each one is wrapped in a Message (what 0 for the
        // reply, 1 for an error, 2 for progress) and handed to handler, which does the view work.
        URLManager.getInstance().getURLUploadUserHeadImage(path, new ModelBackUploadInter() {
            @Override
            public void getStringData(String data) {
                Message message = new Message();
                message.what = 0;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void errorMsg(String error) {
                Message message = new Message();
                message.what = 1;
                message.obj = error;
                handler.sendMessage(message);
            }

            @Override
            public void getUploadPercent(long totalSize) {
                Message message = new Message();
                message.what = 2;
                message.obj = totalSize;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    binding.percentText.setVisibility(View.GONE);
                    // An upload reply is a status JSON. Only code 1 goes on to save
                    // originalPictureAddress as the new avatar; other codes show the server's
                    // message instead.
                    StatusMain mainStatus = appContext.fromJson(msg.obj.toString(), StatusMain.class);
                    if (mainStatus == null) {
                        JUtils.Toast("网络异常，请稍后再试");
                        return;
                    }
                    if (mainStatus.getCode() == 1) {
                        loadNetUserHeadImageModify(mainStatus.getOriginalPictureAddress());
                    } else {
                        JUtils.Toast(mainStatus.getMsg());
                    }
                    break;
                case 1:
                    binding.percentText.setVisibility(View.GONE);
                    JUtils.Toast(msg.obj.toString());
                    break;
                case 2:
                    if (binding.percentText.getVisibility() == View.GONE) {
                        binding.percentText.setVisibility(View.VISIBLE);
                    }
                    // Progress arrives as the long from getUploadPercent and is shown with a
                    // percent sign, e.g. 42 becomes "42%". The label appears on the first progress
                    // message and is hidden again by cases 0 and 1.
                    binding.percentText.setText(msg.obj + "%");
                    break;
            }
        }
    };


    /**
     * 用户修改头像
     */
    public void loadNetUserHeadImageModify(String path) {
        // Second step of an avatar change: stores the already uploaded picture's address on the
        // profile.
        URLManager.getInstance().loadNetUserHeadImageModify(path, new ModelBackInter() {
            @Override
            public void success(String str) {
                StatusMain mainStatus = appContext.fromJson(str, StatusMain.class);
                if (mainStatus == null) {
                    JUtils.Toast("网络异常，请稍后再试");
                    return;
                }
                // The server's message is shown and event 51 is posted for any parsable reply,
                // whatever its code.
                JUtils.Toast(mainStatus.getMsg());
                EventBus.getDefault().post(new MessageEvent(51));
            }

            @Override
            public void error(String error) {
                JUtils.Toast("网络异常，请稍后再试");
                // Reloading the profile replaces the local preview with the avatar the server
                // still holds.
                getMyUserDetail();
            }
        });
    }

    /**
     * Receives results from the three editor screens on the main thread. Type 20 carries the
     * edited field in position (0, 2 or 3) and the new text in flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == 20) {
            switch (event.getPosition()) {
                case 0:
                    binding.nameText.setText(event.getFlag());
                    break;
                case 2:
                    binding.sexText.setText(event.getFlag());
                    break;
                case 3:
                    binding.birthdayText.setText(event.getFlag());
                    break;
            }
            // The row text must be set before this call, because loadNetUserInfoModify builds its
            // request from the row views. A position other than 0, 2 or 3 changes no row and sends
            // an empty body.
            loadNetUserInfoModify(event.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here stops EventBus from delivering events to a destroyed activity and
            // from keeping a reference to it.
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
