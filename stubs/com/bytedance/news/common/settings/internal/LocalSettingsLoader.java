// Stand-in for the settings SDK's local settings loader (outside code): the settings last fetched and stored on this device.
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.bytedance.news.common.settings.SettingsManager;
import com.bytedance.news.common.settings.api.SettingsData;

public class LocalSettingsLoader {
    private static volatile LocalSettingsLoader sInstance;
    private final Context mContext;

    private LocalSettingsLoader(Context context) {
        mContext = context;
    }

    public static LocalSettingsLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocalSettingsLoader.class) {
                if (sInstance == null) sInstance = new LocalSettingsLoader(context);
            }
        }
        return sInstance;
    }

    /** The stored settings (null before any fetch); settingsId names the settings set, "" the app's. */
    public SettingsData loadSettings(String settingsId) {
        return SettingsManager.obtainSettingsFast(mContext);
    }
}
