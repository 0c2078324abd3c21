/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent hand each incoming intent to the IWXAPI,
 * which calls back onReq or onResp on this activity. A successful SendAuth reply posts its code on
 * the default EventBus as a MessageEvent. Every callback path and every unhandled intent ends in
 * finish.
 */
package com.pribelix.driftingbottle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：授权登录成功时把code交给LoginActivity（事件100），然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so it relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //与LoginActivity.wxLogin相同的appId
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // An intent that is not WeChat's gets no callback, so the screen closes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other reply types, and auth replies with any errCode other than ERR_OK, post nothing but
        // still close.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageEvent<String>(100, ((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
