/*
 * Waits for the app log config to carry both a server device id and an install id, then acts once.
 * It calls the settings hook and reports device info. On a worker thread it starts APM and passes
 * the install id to an observer that writes it into a cookie. The configApplied flag keeps later
 * updates from repeating this. The observer's own sent flag lets the cookie be set at most once,
 * even if the observer is also fed from elsewhere.
 */
package com.ss.android.homed.pm_app_base.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ss.android.common.applog.AppLog;
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.shell.monitor.MonitorFacade;
import com.ss.android.homed.shell.startup.MetaSecReporter;
import com.evsaria.android.utils.ProcessUtils;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.cookie.CookieUtil;

import org.json.JSONObject;

public class AppLogConfigListener implements AppLog.ConfigUpdateListenerEnhanced {

    private volatile boolean configApplied;
    public Observer<String> installIdObserver = new Observer<String>() {

        private volatile boolean sent;

        @Override
        public void onChanged(String installId) {
            sendInstallId(installId);
        }

        public synchronized void sendInstallId(String installId) {

            if (sent) {
                return;
            }
            // Uses the static appContext, so getInstance must have run with an Application before
            // an install id arrives.
            CookieUtil.setInstallIdCookie(appContext, installId);

            sent = true;
        }
    };

    /**
     * Set only when the singleton is first built; later getInstance calls leave it unchanged.
     */
    public static Context appContext;
    private static volatile AppLogConfigListener instance;

    public static AppLogConfigListener getInstance(Application application) {
        if (instance == null) {
            synchronized (AppLogConfigListener.class) {
                if (instance == null) {
                    instance = new AppLogConfigListener();
                    appContext = application;
                }
            }
        }
        return instance;
    }

    private AppLogConfigListener(){}

    @Override
    public void onConfigUpdate() {
        if (configApplied) {
            return;
        }
        // Until both ids are non-empty the update is ignored and configApplied stays false, so a
        // later update can still apply it.
        if (TextUtils.isEmpty(AppLog.getServerDeviceId()) || TextUtils.isEmpty(AppLog.getInstallId())) {
            return;
        }
        configApplied = true;
        // refresh settings once device id and install id are known
        if (!TextUtils.isEmpty(AppLog.getInstallId()) && !TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            com.bytedance.news.common.settings.c.a(false);
        }

        if (!TextUtils.isEmpty(AppLog.getServerDeviceId())) {
            initSettings();
            MetaSecReporter.reportDeviceInfoUpdate();
        }

        // APM init and the install id lookup run off the calling thread. An empty install id skips
        // the cookie, leaving sent false for a later attempt.
        ThreadUtils2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MonitorFacade.initApm(FullVersionProxy.isTrialVersion());
                String installId = LogServiceProxy.get().getInstallId();
                if (!TextUtils.isEmpty(installId)) {
                    installIdObserver.onChanged(installId);
                }
            }
        });
    }

    private void initSettings() {
        ProcessUtils.isMainProcess();
    }

    @Override
    public void onRemoteConfigUpdate(boolean b) {

    }

    @Override
    public void handleConfigUpdate(JSONObject jsonObject) {

    }

}
