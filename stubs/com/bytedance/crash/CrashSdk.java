// Stand-in for the crash SDK's global holder (outside code): the app context, its config (not debug) and common params (no device id).
package com.bytedance.crash;

import android.content.Context;

public final class CrashSdk {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static ConfigManager getConfigManager() {
        return new ConfigManager();
    }

    public static CommonParams getCommonParams() {
        return new CommonParams();
    }

    public static class ConfigManager {
        public boolean isDebugMode() {
            return false;
        }
    }

    public static class CommonParams {
        public String getDeviceId() {
            return null;
        }
    }
}
