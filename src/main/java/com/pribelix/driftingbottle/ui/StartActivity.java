package com.pribelix.driftingbottle.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.config.ConfigData;
import com.pribelix.driftingbottle.databinding.StartActivityBinding;
import com.pribelix.driftingbottle.ui.dialog.StartActivityDialog;
import com.pribelix.driftingbottle.util.RomUtil;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Launch screen. On first open it shows the consent dialog. Otherwise the cached config decides
 * whether a splash ad runs before MainActivity opens.
 */
public class StartActivity extends AppCompatActivity {
    private StartActivityBinding binding;
    private AppContext appContext;
    private boolean mLoadSuccess;
    private boolean isDialogShow = false;
    private boolean isForceInto;
    private SplashAD splashAD;

    private int type = 0;
    private long fetchSplashADTime = 0;
    private Integer fetchDelay;
    private boolean isNotchAdaptation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task, the app's task is already running beneath
        // it. Finishing here returns to that task instead of starting the launch flow a second
        // time.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        appContext = (AppContext) getApplication();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_theme_color), true);
        binding = StartActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The first-open flag is written only when the dialog is accepted. Cancelling closes the
        // screen, so the dialog appears again on the next launch.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getFirstOpenApp())) {
            userPowerHint();
        } else {
            control();
        }
    }

    public void userPowerHint() {
        if (isFinishing()) {
            return;
        }
        isDialogShow = true;
        new StartActivityDialog(this, new StartActivityDialog.DialogInter() {
            public void dialogSuccess() {
                isDialogShow = false;
                // Saved before base services start and control() runs, so later launches skip the
                // dialog.
                SharedPreUtil.getInstance().setFirstOpenApp("1");
                appContext.initBaseService();
                appContext.defaultDomain();
                control();
            }

            public void dialogCancel() {
                finish();
            }
        }).show();
    }

    /**
     * A missing or unparsable config, or any exception while reading it, goes to MainActivity
     * without an ad.
     */
    public void control() {
        try {
            String strJsonString = SharedPreUtil.getInstance().getConfigParam();
            ConfigData configData = appContext.fromJson(strJsonString, ConfigData.class);
            if (configData == null) {
                gotoHomeActivityYc();
                return;
            }

            // A value of 0 never shows the splash ad and 2 always fetches it. Any other value
            // leaves the choice to the per-ROM flag below.
            if (configData.isKaipingAd() == 0) {
                gotoHomeActivityYc();
                return;
            } else if (configData.isKaipingAd() == 2) {
                fetchSplashAD();
                return;
            }

            int systemType = RomUtil.getRomInt();
            boolean isSystemAd = false;
            switch (systemType) {
                case 0:                     //华为
                    if (configData.isHw() == 1) {
                        isSystemAd = true;
                    }
                    break;
                case 1:                     //OPPO
                    if (configData.isOppo() == 1) {
                        isSystemAd = true;
                    }
                    break;
                case 2:                     //VIVO
                    if (configData.isVivo() == 1) {
                        isSystemAd = true;
                    }
                    break;
                case 3:                     //小米
                    if (configData.isXiaomi() == 1) {
                        isSystemAd = true;
                    }
                    break;
                case 4:                     //其他
                    if (configData.isOther() == 1) {
                        isSystemAd = true;
                    }
                    break;
            }

            // A ROM value outside 0 to 4 leaves isSystemAd false, so the app goes straight to
            // MainActivity.
            if (isSystemAd) {
                fetchSplashAD();
            } else {
                gotoHomeActivityYc();
            }
        } catch (Exception e) {
            gotoHomeActivityYc();
        }
    }

    /**
     * Used on the no-ad paths. The no-argument Handler posts to the calling thread's looper, which
     * is the main thread here.
     */
    private void gotoHomeActivityYc() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoHomeActivity();
            }
        }, 500);
    }


    /**
     * Reached from the no-ad paths and from the ad listener, after the ad is dismissed or fails to
     * load.
     */
    private void gotoHomeActivity() {
        String token = SharedPreUtil.getInstance().getToken();
        // An empty token leaves AppContext.TOKEN unchanged. Otherwise it is set before
        // MainActivity starts.
        if (!StringUtils.isEmpty(token)) {                                  //执行自动登录
            AppContext.TOKEN = token;
        }

        appContext.startActivity(MainActivity.class, StartActivity.this, 2, new String[]{});
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void fetchSplashAD() {
        fetchSplashADTime = System.currentTimeMillis();

        splashAD = getSplashAd(this, "YOUR_GDT_SPLASH_POS_ID", gdtAdListener, fetchDelay);
        // This only loads the ad. It is shown from onADLoaded, which can rely on splashAD because
        // it was assigned above.
        splashAD.fetchFullScreenAdOnly();
    }

    /**
     * A null fetchDelay is passed to SplashAD as 0. This method is protected so a subclass can
     * build the SplashAD differently.
     */
    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener adListener, Integer fetchDelay) {
        return new SplashAD(activity, posId, adListener, fetchDelay != null ? fetchDelay : 0);
    }

    /**
     * Only onADDismissed and onNoAD leave this screen. If neither is called, the app stays on the
     * launch screen.
     */
    private final SplashADListener gdtAdListener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            Log.i("234234", "gdt onADDismissed 倒计时结束");
            gotoHomeActivity();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i("234234", "gdt adError= " + adError);
            gotoHomeActivity();
        }

        @Override
        public void onADPresent() {
            Log.i("234234", "gdt onADPresent 广告成功展示时调用，成功展示不等于有效展示（比如广告容器高度不够）");
        }

        @Override
        public void onADClicked() {
            Log.i("234234", "gdt onADClicked");
        }

        @Override
        public void onADExposure() {
            Log.i("234234", "gdt onADExposure");
        }

        @Override
        public void onADLoaded(long expireTimestamp) {
            mLoadSuccess = true;
            Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp
                    + ", eCPMLevel = " + splashAD.getECPMLevel()
                    + ", ECPM: " + splashAD.getECPM()
                    + ", testExtraInfo:" + splashAD.getExtraInfo().get("mp")
                    + ", request_id:" + splashAD.getExtraInfo().get("request_id"));
            splashAD.showFullScreenAd(binding.adContainer);
        }

        @Override
        public void onADTick(long millisUntilFinished) {
        }
    };
}
