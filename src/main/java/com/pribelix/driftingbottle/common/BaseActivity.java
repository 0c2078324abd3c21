/*
 * Base activity that, on creation, takes the application object as AppContext, sets the status bar
 * colour and system UI visibility, and creates a progress HUD for subclasses. Finishing reports
 * the activity to AppContext through activity_out, and close() triggers that call and then also
 * calls activity_out2.
 */
package com.pribelix.driftingbottle.common;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;

public class BaseActivity extends AppCompatActivity {
    public SVProgressHUD mSVProgressHUD;
    public AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the application object is an AppContext.
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    @Override
    public void finish() {
        super.finish();
        appContext.activity_out(this);
    }

    public void close() {
        this.finish();
        appContext.activity_out2(this);
    }
}
