/*
 * Answers the crash reporter's queries from shared state: the common params come from the
 * HomeAppContext singleton, the device id comes through it from DeviceRegisterManager, and the
 * user id comes from the injected provider. Nothing is cached, so each call reads current values.
 * Before HomeAppContext.init only package_name is put in, and the device id is null.
 */
package com.ss.android.homed.shell.crash;

import android.app.Application;

import com.ss.android.common.applog.AppLog;
import com.ss.android.homed.shell.appstate.HomeAppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the crash reporter with the app's common parameters, the device id and the signed-in
 * user's id, and carries the log-session hook installed with it.
 */
public class ShellCrashCallback {

    /**
     * Answers the id of the signed-in user, 0 when nobody is signed in.
     */
    public interface UserIdProvider {
        long getUserId();
    }

    private final Application application;
    private final AppLog.ILogSessionHook sessionHook;
    private final UserIdProvider userIdProvider;

    public ShellCrashCallback(Application application, AppLog.ILogSessionHook sessionHook, UserIdProvider userIdProvider) {
        this.application = application;
        this.sessionHook = sessionHook;
        this.userIdProvider = userIdProvider;
    }

    /**
     * A new HashMap on each call, so callers may change it; package_name is null when no
     * application was passed.
     */
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        HomeAppContext appContext = HomeAppContext.getInstance();
        if (appContext != null) {
            params.put("aid", appContext.getAid());
            params.put("app_name", appContext.getAppName());
            params.put("channel", appContext.getChannel());
            params.put("app_version", appContext.getVersion());
            params.put("version_code", appContext.getVersionCode());
            params.put("update_version_code", appContext.getUpdateVersionCode());
        }
        params.put("package_name", application != null ? application.getPackageName() : null);
        return params;
    }

    public String getDeviceId() {
        HomeAppContext appContext = HomeAppContext.getInstance();
        return appContext != null ? appContext.getDeviceId() : null;
    }

    public long getUserId() {
        // Without a provider the user counts as signed out, 0.
        return userIdProvider != null ? userIdProvider.getUserId() : 0L;
    }

    public AppLog.ILogSessionHook getSessionHook() {
        return sessionHook;
    }
}
