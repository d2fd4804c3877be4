// Stand-in for the socialbase downloader's global settings (outside code): no host settings are handed over, so each switch answers its default.
package com.ss.android.socialbase.downloader.setting;

public class DownloadGlobalSetting {
    private static final DownloadGlobalSetting GLOBAL = new DownloadGlobalSetting();

    public static DownloadGlobalSetting getGlobal() {
        return GLOBAL;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
