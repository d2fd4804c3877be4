// Stand-in for the AppLog TeaAgent facade (outside code): forwards to the AppLog stand-in; events go to android.util.Log.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class TeaAgent {
    private static final String TAG = "TeaAgent";
    private static volatile String sAbSdkVersion;
    private static volatile String sClientUdid;

    public static void init(TeaConfig config) {
        if (config == null) return;
        AppLog.sContext = config.getContext();
        AppLog.sAppContext = config.getAppContext();
        if (config.isTouristMode()) AppLog.setTouristMode(true);
        NetUtil.setAppContext(config.getAppContext());
    }

    public static void setConfigUpdateListener(AppLog.ConfigUpdateListener listener) {
        if (listener != null && !AppLog.sConfigListeners.contains(listener)) {
            AppLog.sConfigListeners.add(listener);
        }
    }

    public static void setAbSDKVersion(String version) {
        sAbSdkVersion = version;
    }

    public static String getAbSDKVersion() {
        return sAbSdkVersion;
    }

    public static void setSessionKey(String sessionKey) {
        AppLog.setSessionKey(sessionKey);
    }

    public static String getSessionKey() {
        return AppLog.getSessionKey();
    }

    public static String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    public static void getSSIDs(Map<String, String> map) {
        AppLog.putSSIDs(map);
    }

    /** A random id made once on this device and kept in its own preferences. */
    public static String getClientUDID() {
        if (sClientUdid == null) {
            Context context = AppLog.sContext;
            if (context == null) return "";
            SharedPreferences sp = context.getSharedPreferences("tea_agent_udid", Context.MODE_PRIVATE);
            String udid = sp.getString("clientudid", null);
            if (udid == null) {
                udid = UUID.randomUUID().toString();
                sp.edit().putString("clientudid", udid).apply();
            }
            sClientUdid = udid;
        }
        return sClientUdid;
    }

    /** Waits for device registration; nothing registers here, so it returns at once. */
    public static void tryWaitDeviceInit() {
    }

    public static void activeUser(Context context) {
        Log.d(TAG, "activeUser");
    }

    public static void onActivityCreate(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String event) {
        AppLog.logEvent("umeng", event, null, 0, 0, null);
    }

    public static void onEvent(Context context, String event, String label) {
        AppLog.logEvent("umeng", event, label, 0, 0, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue) {
        AppLog.logEvent(category, tag, label, value, extValue, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        AppLog.logEvent(category, tag, label, value, extValue, extJson);
    }
}
