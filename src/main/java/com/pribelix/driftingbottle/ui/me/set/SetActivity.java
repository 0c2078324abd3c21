/*
 * Settings screen: it toggles the open-screen video preference, shows and clears cached data,
 * opens policy pages and the app store listing, and logs out. It registers with EventBus in
 * onCreate and unregisters in onDestroy, so message type 52 from elsewhere runs the same logout
 * steps as the confirm dialog. Logout posts message type 50, empties the session and chat-detail
 * tables, and closes the screen 200 ms later. The cache size is the byte total of the Glide photo
 * cache and several folders under the app's external files directory, shown in megabytes and
 * recomputed after clearing.
 */
package com.pribelix.driftingbottle.ui.me.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.PopUtil;
import com.pribelix.driftingbottle.databinding.SetBinding;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.ui.me.set.accountSafe.AccountSafeActivity;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.ui.web.WebCommonActivity;
import com.pribelix.driftingbottle.util.FileUtils;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.zy.view.OnSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.DecimalFormat;

public class SetActivity extends BaseActivity {
    private SetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //1.更改状态栏的颜色
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        //更改状态栏字体颜色
        getWindow().getDecorView().setSystemUiVisibility(0);
        //2.通信配置
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
        initEvent();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        binding.barTitle.setText("设置");
        // Any non-empty stored value counts as on; the switch listener writes "1" for on and an
        // empty string for off.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getCloseOpenScreenVideo())) {
            binding.closeOpenScreenVideoSwitch.selectTrue();
        }
        // Computed on the main thread by walking every file in the cache folders.
        binding.bufferText.setText(bufferSize());
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        binding.barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetActivity.this.finish();
            }
        });

        binding.closeOpenScreenVideoSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isOpen, View view) {
                if (isOpen) {
                    SharedPreUtil.getInstance().setCloseOpenScreenVideo("1");
                } else {
                    SharedPreUtil.getInstance().setCloseOpenScreenVideo("");
                }
            }
        });

        // Each of these goes to onViewClicked, which dispatches on the view id.
        binding.clearBufferLinear.setOnClickListener(this::onViewClicked);
        binding.recommendText.setOnClickListener(this::onViewClicked);
        binding.goToStoreText.setOnClickListener(this::onViewClicked);
        binding.privacyPolicyText.setOnClickListener(this::onViewClicked);
        binding.servicePolicyText.setOnClickListener(this::onViewClicked);
        binding.loginOutText.setOnClickListener(this::onViewClicked);
        binding.accountSafeText.setOnClickListener(this::onViewClicked);
        binding.privacyText.setOnClickListener(this::onViewClicked);
        binding.icpLinear.setOnClickListener(this::onViewClicked);

    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.accountSafeText) {
            appContext.startActivity(AccountSafeActivity.class, this);
        } else if (viewId == R.id.privacyText) {

        } else if (viewId == R.id.clearBufferLinear) {
            clearBuffer();
        } else if (viewId == R.id.recommendText) {

        } else if (viewId == R.id.goToStoreText) {
            // Opens the store details page for the given package id through a market: URI.
            Uri uri = Uri.parse("market://details?id=" + "com.driftz.bottle.huawei");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "亲，无法找到应用商店", Toast.LENGTH_SHORT).show();
            }
        } else if (viewId == R.id.privacyPolicyText) {
            appContext.startActivity(WebCommonActivity.class, this,
                    new String[]{"用户隐私政策",
                            "https://www.driftbottle.example/user_privacy_policy.html"});

        } else if (viewId == R.id.servicePolicyText) {
            appContext.startActivity(WebCommonActivity.class, this,
                    new String[]{"服务政策",
                            "https://www.driftbottle.example/service_agreement.html"});

        } else if (viewId == R.id.icpLinear) {
            appContext.startActivity(WebCommonActivity.class, this,
                    new String[]{"icp许可证编号",
                            "https://beian.miit.gov.cn"});

        } else if (viewId == R.id.loginOutText) {
            // A logged-out user only gets a toast, and the dialog is never shown.
            if (!appContext.isLogin()) {
                JUtils.Toast("你都没有登录，还想点，哼～");
                return;
            }
            loginOut();

        }
    }

    /**
     * 清除缓存：网络缓存、图片/视频/下载文件夹和图片加载的磁盘缓存，清完显示剩下的大小
     */
    public void clearBuffer() {
        // The OkHttp cache is cleared first, then Glide's memory cache, which Glide requires to be
        // cleared on the main thread; the disk work then runs on a background thread.
        NetUtils.getInstance().okHttpClearCache();
        Glide.get(this).clearMemory();
        new Thread(() -> {
            // Glide clears its disk cache only off the main thread
            Glide.get(getApplicationContext()).clearDiskCache();
            for (String dir : new String[]{appContext.IMAGE_SAVE_PATH, appContext.VIDEO_COMPRESS_PATH,
                    appContext.AUDIO_SAVE_PATH, appContext.APK_SAVE_PATH}) {
                // Deletes each folder under the external files directory; the size label changes
                // only after every deletion is done.
                FileUtils.deleteFile(new File(getExternalFilesDir(null), dir));
            }
            // Posted back to the UI thread, because views can't be touched from the worker thread.
            runOnUiThread(() -> binding.bufferText.setText(bufferSize()));
        }).start();
    }

    /**
     * 缓存大小，如 "1.5M"
     */
    public String bufferSize() {
        // Starts with Glide's photo cache directory, then adds five folders under the external
        // files directory.
        long size = folderSize(Glide.getPhotoCacheDir(this));
        for (String dir : new String[]{appContext.NET_OKHTTP_CACHE, appContext.IMAGE_SAVE_PATH,
                appContext.VIDEO_COMPRESS_PATH, appContext.AUDIO_SAVE_PATH, appContext.APK_SAVE_PATH}) {
            size += folderSize(new File(getExternalFilesDir(null), dir));
        }
        // Divides the byte total by 1024 twice and prints at most one decimal: 1,572,864 bytes
        // gives "1.5M", and an empty cache gives "0M".
        return new DecimalFormat("0.#").format(size / 1024f / 1024f) + "M";
    }

    /**
     * Recursive byte count. listFiles returns null for a plain file or a missing path, so these
     * add their length, which is 0 for a missing path; a null argument adds 0.
     */
    private long folderSize(File file) {
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File f : files) {
            size += folderSize(f);
        }
        return size;
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        View customView = PopUtil.getInstance().getView(this, R.layout.dialog_login_out);
        // Without a dialog view there is no confirm button to wire, so nothing happens.
        if (customView == null) return;

        TextView loginOutText = customView.findViewById(R.id.loginOutText);
        loginOutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the popup closes, message type 50 is posted, the session and
                // chat-detail tables are emptied, and this screen finishes 200 ms later.
                PopUtil.getInstance().closePop();
                //发送退出登录指令
                EventBus.getDefault().post(new MessageEvent<>(50));
                //清空数据库信息
                DbUtil.getInstance().sessionClearAll();
                DbUtil.getInstance().chatDetailClearAll();
                //延迟关闭当前界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SetActivity.this.finish();
                    }
                }, 200);
            }
        });
    }



    /**
     * 其他界面的通信指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent event) {
        // Only type 52 is handled; it repeats the dialog's logout steps without asking for
        // confirmation. ThreadMode.MAIN delivers on the main thread, so the Handler created here
        // uses the main looper.
        switch (event.getType()) {
            case 52: {
                //发送退出登录指令
                EventBus.getDefault().post(new MessageEvent<>(50));
                //清空数据库信息
                DbUtil.getInstance().sessionClearAll();
                DbUtil.getInstance().chatDetailClearAll();
                //延迟关闭当前界面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SetActivity.this.finish();
                    }
                }, 200);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding and delivering to this activity after it
        // is destroyed.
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
