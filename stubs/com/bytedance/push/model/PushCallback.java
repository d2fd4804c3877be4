// Stand-in for the push SDK's host configuration base (outside code): the application and the settings the host may override, with the SDK's defaults.
package com.bytedance.push.model;

import android.app.Application;

import com.bytedance.push.frontier.FrontierStrategy;
import com.bytedance.push.frontier.service.FrontierService;
import com.bytedance.push.interfaze.PushConfig;
import com.bytedance.push.interfaze.a;
import com.bytedance.push.interfaze.k;
import com.bytedance.push.interfaze.o;
import com.bytedance.push.interfaze.v;
import com.ss.android.message.b;

import java.util.Collections;
import java.util.List;

public abstract class PushCallback {
    protected final Application application;

    public PushCallback(Application application) {
        this.application = application;
    }

    public boolean autoInitRedBadge() {
        return true;
    }

    public boolean disableAutoStartChildProcess() {
        return false;
    }

    public boolean enableAutoStart() {
        return true;
    }

    public abstract PushInfo getBDPushBaseConfiguration();

    public FrontierStrategy getFrontierMode() {
        return FrontierStrategy.STRATEGY_NOT_USE;
    }

    public boolean isDebug() {
        return false;
    }

    public String getProcess() {
        return null;
    }

    public k getPushMsgShowInterceptor() {
        return null;
    }

    public PushConfig getEventSender() {
        return null;
    }

    public List<b> getPushLifeAdapters() {
        return Collections.emptyList();
    }

    public FrontierService getFrontierService() {
        return null;
    }

    public o getRegisterResultCallback() {
        return null;
    }

    public int[] getCustomSoundsRes() {
        return null;
    }

    public a getHMSLowVersionCallback() {
        return null;
    }

    public String getDefaultNotificationChannelName() {
        return null;
    }

    public v getOnPushClickListener() {
        return null;
    }
}
