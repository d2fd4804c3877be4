// Stand-in for the AppLog SDK core (outside code): keeps ids and settings in memory and writes events to android.util.Log; no server registration happens.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import com.ss.android.common.AppContext;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final String TAG = "AppLog";

    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getEventV3Switch();

        boolean getRecoverySwitch();
    }

    public interface ILogSessionHook {
        void onLogSessionStart(long sessionId);

        void onLogSessionBatchEvent(long sessionId, String session, JSONObject appLog);

        void onLogSessionTerminate(long sessionId, String session, JSONObject appLog);
    }

    public interface ConfigUpdateListener {
        void onConfigUpdate();

        void onRemoteConfigUpdate(boolean changed);
    }

    public interface ConfigUpdateListenerEnhanced extends ConfigUpdateListener {
        void handleConfigUpdate(JSONObject config);
    }

    static volatile AppContext sAppContext;
    static volatile Context sContext;
    private static volatile long sUserId;
    private static volatile String sSessionKey;
    private static volatile String sServerDeviceId;
    private static volatile String sInstallId;
    private static volatile boolean sTouristMode;
    private static volatile boolean sEnableEventInTouristMode = true;
    private static volatile boolean sUseGoogleAdId;
    private static volatile String sLanguage;
    private static volatile String sRegion;
    private static volatile String sDbName;
    private static volatile String sSpName;
    private static volatile String sEncryptCountSpName;
    static final List<ConfigUpdateListener> sConfigListeners = new CopyOnWriteArrayList<>();
    static final List<ILogSessionHook> sSessionHooks = new CopyOnWriteArrayList<>();

    public static void setUserId(long userId) {
        sUserId = userId;
    }

    public static long getUserId() {
        return sUserId;
    }

    static void setSessionKey(String sessionKey) {
        sSessionKey = sessionKey;
    }

    static String getSessionKey() {
        return sSessionKey;
    }

    public static void setTouristMode(boolean touristMode) {
        sTouristMode = touristMode;
    }

    public static void setEnableEventInTouristMode(boolean enable) {
        sEnableEventInTouristMode = enable;
    }

    public static void setUseGoogleAdId(boolean use) {
        sUseGoogleAdId = use;
    }

    public static void setAppLanguageAndRegion(String language, String region) {
        sLanguage = language;
        sRegion = region;
    }

    public static void setDBNamme(String dbName) {
        sDbName = dbName;
    }

    public static void setSPName(String spName) {
        sSpName = spName;
    }

    public static void setEncryptCountSPName(String spName) {
        sEncryptCountSpName = spName;
    }

    public static void addSessionHook(ILogSessionHook hook) {
        if (hook != null) sSessionHooks.add(hook);
    }

    /** The device id the server gave; none is issued by this stand-in, so it stays empty. */
    public static String getServerDeviceId() {
        return sServerDeviceId == null ? "" : sServerDeviceId;
    }

    public static String getInstallId() {
        return sInstallId == null ? "" : sInstallId;
    }

    public static int getAppId() {
        AppContext appContext = sAppContext;
        return appContext == null ? 0 : appContext.getAid();
    }

    public static boolean isBadDeviceId(String deviceId) {
        return NetUtil.isBadId(deviceId);
    }

    /** The url with the common query parameters appended. */
    public static String addCommonParams(String url, boolean isApi) {
        if (url == null) return null;
        return NetUtil.addCommonParams(url, true);
    }

    public static void onQuit() {
        Log.i(TAG, "onQuit");
    }

    static boolean canRecordEvent() {
        return !sTouristMode || sEnableEventInTouristMode;
    }

    static void logEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        if (!canRecordEvent()) return;
        Log.d(TAG, "event category=" + category + " tag=" + tag + " label=" + label + " value=" + value
                + " ext_value=" + extValue + (extJson == null ? "" : " ext=" + extJson));
    }

    static void putSSIDs(Map<String, String> map) {
        if (map == null) return;
        if (sServerDeviceId != null && sServerDeviceId.length() > 0) map.put("device_id", sServerDeviceId);
        if (sInstallId != null && sInstallId.length() > 0) map.put("install_id", sInstallId);
    }
}
