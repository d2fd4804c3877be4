/*
 * Reports a device info update on every config update once the server device id is non-empty.
 * Unlike AppLogConfigListener it has no once-only flag, so each later update reports again. Its
 * other config hooks do nothing.
 */
package com.ss.android.homed.pm_app_base.app;

import android.app.Application;
import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.homed.shell.startup.MetaSecReporter;

import org.json.JSONObject;

public class DeviceConfigListener implements AppLog.ConfigUpdateListenerEnhanced {

    /**
     * volatile lets the double-checked lock in getInstance hand out a fully built singleton.
     */
    private static volatile DeviceConfigListener instance;

    public static DeviceConfigListener getInstance(Application application) {
        if (instance == null) {
            synchronized (DeviceConfigListener.class) {
                if (instance == null) {
                    instance = new DeviceConfigListener();
                }
            }
        }
        return instance;
    }

    private  DeviceConfigListener(){}

    @Override
    public void onConfigUpdate() {
        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
            MetaSecReporter.reportDeviceInfoUpdate();
        }
    }

    @Override
    public void onRemoteConfigUpdate(boolean isChanged) {

    }

    @Override
    public void handleConfigUpdate(JSONObject json) {

    }
}
