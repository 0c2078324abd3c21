/*
 * Receives HMS push callbacks. Each non-null incoming message has its data payload wrapped in a
 * MessageEvent flagged "huawei" and posted on the default EventBus for subscribers in the app. The
 * message is then passed to one of two handler methods, chosen by a local flag.
 */
package com.pribelix.driftingbottle.service.pushHuawei;

import android.util.Log;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

public class HuaweiPushService extends HmsMessageService {
    public HuaweiPushService() {
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppContext ctx = (AppContext) getApplicationContext();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("234234", "onMessageReceived is called" + message );
        // A null message is logged and dropped before any event is posted.
        if (message == null) {
            Log.e("234234", "Received message entity is null!");
            return;
        }
        // The event is built with the integer 60 as given. getData supplies the payload as a
        // string, matching the event's String type.
        MessageEvent<String> messageEvent = new MessageEvent<>(60);
        messageEvent.setData(message.getData());
        messageEvent.setFlag("huawei");
        // Posted before the branch below, so subscribers are notified whichever handler then runs.
        EventBus.getDefault().post(messageEvent);

        //Determine whether data needs to be obtained through the WorkManager.
        Boolean judgeWhetherNeedGetData = false;

        //If the message needs to be processed in more than 10s, the WorkManager is used.
        if (judgeWhetherNeedGetData) {
            startWorkManagerJob(message);
        } else {
            processWithin10s(message);
        }
    }

    private void processWithin10s(RemoteMessage message) {
    }

    private void startWorkManagerJob(RemoteMessage message) {
    }
}
