package com.ss.android.homed.shell.startup;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.evsaria.android.utils.common.AppContext2;
import com.ss.android.common.AppContext;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.socialbase.basenetwork.c.ArgsValidator;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import java.util.Map;

import org.json.JSONObject;

/**
 * The app's TTNet bridge for the base network module: handed over together with
 * TtNetClientFactory at startup, which keeps it and builds its clients on it.
 */
public class NetworkListener extends TtNetBridge {

    private static final String TAG = "TtNetBridge";

    @Override
    public Application getApplication() {
        return AppContext2.getApplication2();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * No custom executor: the module's default one is used.
     */
    @Override
    public ArgsValidator getRequestExecutor() {
        return null;
    }

    @Override
    public String getAid() {
        HomeAppContext appContext = HomeAppContext.getInstance();
        return appContext != null ? String.valueOf(appContext.getAid()) : null;
    }

    @Override
    public AppContext getAppContext() {
        return HomeAppContext.getInstance();
    }

    @Override
    public String getVersionName() {
        HomeAppContext appContext = HomeAppContext.getInstance();
        return appContext != null ? appContext.getVersion() : null;
    }

    @Override
    public String getChannel() {
        HomeAppContext appContext = HomeAppContext.getInstance();
        return appContext != null ? appContext.getChannel() : null;
    }

    /**
     * No TTNet config servers are named, so the network kernel keeps its built-in config.
     */
    @Override
    public String[] getHosts() {
        return new String[0];
    }

    /**
     * The network module's monitor logs go to the Android log under TAG.
     */
    @Override
    public void sendLog(Context ctx, String logService, String content) {
        Log.d(TAG, logService + ": " + content);
    }

    @Override
    public void sendLogDetailed(Context ctx, String logType, String retryPolicy, String logService, long nowInMillis, long retryDelayInMillis, JSONObject jsonObject) {
        Log.d(TAG, logType + "/" + logService + ": " + jsonObject);
    }

    @Override
    public void logEvent(long asyncTimeInMillis, long maxAgeInHour, String router, String content, String retryPolicy, int retryMaxCount, JSONObject extraObj) {
        Log.d(TAG, router + ": " + content + " " + extraObj);
    }

    @Override
    public void logEventNow(long asyncTimeInMillis, long maxAgeInHour, String router, String content, String retryPolicy, int retryMaxCount, JSONObject extraObj) {
        Log.d(TAG, router + ": " + content + " " + extraObj);
    }

    @Override
    public void reportJson(String logService, JSONObject jsonObject) {
        Log.d(TAG, logService + ": " + jsonObject);
    }

    @Override
    public void reportParams(Context context, Map<String, ?> params) {
        Log.d(TAG, String.valueOf(params));
    }

    /**
     * Appends each parameter to the path as a query parameter.
     */
    @Override
    public String buildUrl(String path, Map<String, String> parms) {
        if (path == null || parms == null || parms.isEmpty()) {
            return path;
        }
        Uri.Builder builder = Uri.parse(path).buildUpon();
        for (Map.Entry<String, String> entry : parms.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public boolean isAllowed(String path) {
        return true;
    }

    /**
     * Nothing to prepare: the app context and identity are set up before the bridge is handed over.
     */
    @Override
    public void prepare() {
    }

    /**
     * The app keeps no network settings of its own, so every setting reads as its default.
     */
    @Override
    public String readSetting(Context context, String settingName, String defaultVal) {
        return defaultVal;
    }
}
