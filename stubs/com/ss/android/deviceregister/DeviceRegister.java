// Stand-in for the device-registration SDK (outside code): no server registration happens, so no device id is issued and listeners are only stored.
package com.ss.android.deviceregister;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceRegister {
    public interface DeviceRegistrationListener {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onRemoteConfigUpdate(boolean success, boolean noPreviousDid);

        default void onDidLoadLocally(boolean success) {
        }
    }

    static final List<DeviceRegistrationListener> sListeners = new CopyOnWriteArrayList<>();
    private static volatile String sDeviceId;
    private static volatile String sInstallId;

    public static void addDeviceRegistrationListener(DeviceRegistrationListener listener) {
        if (listener != null && !sListeners.contains(listener)) sListeners.add(listener);
    }

    public static void addRegistrationListener(DeviceRegistrationListener listener) {
        addDeviceRegistrationListener(listener);
    }

    public static void removeDeviceRegistrationListener(DeviceRegistrationListener listener) {
        sListeners.remove(listener);
    }

    public static String getDid() {
        return sDeviceId;
    }

    public static String getDeviceId() {
        return sDeviceId;
    }

    public static String getInstallId() {
        return sInstallId;
    }

    public static void getSSIDs(Map<String, String> map) {
        if (map == null) return;
        if (sDeviceId != null && sDeviceId.length() > 0) map.put("device_id", sDeviceId);
        if (sInstallId != null && sInstallId.length() > 0) map.put("install_id", sInstallId);
    }

    public static boolean isRegisterEnabled() {
        return false;
    }

    public static boolean isRegistered() {
        return sDeviceId != null && sDeviceId.length() > 0;
    }

    public static boolean isOpenUdidDisabled() {
        return true;
    }

    public static boolean isNewUserMode(Context context) {
        return false;
    }

    private static volatile boolean sDebugMode;
    private static volatile com.ss.android.deviceregister.base.RegisterConfig sRegisterConfig;
    private static volatile boolean sUseLocalCache;
    private static volatile boolean sEnableLog;
    private static volatile Context sContext;

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void setRegisterConfig(com.ss.android.deviceregister.base.RegisterConfig config) {
        sRegisterConfig = config;
    }

    public static void setUseLocalCache(boolean useLocalCache) {
        sUseLocalCache = useLocalCache;
    }

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    /** Keeps the app context; with no registration server, no device id is issued. */
    public static void register(Context context, boolean daemon) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
