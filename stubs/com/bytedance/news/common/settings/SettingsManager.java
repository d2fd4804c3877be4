// Stand-in for the settings SettingsManager entry (outside code): same as c.
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.annotation.ISettings;

public class SettingsManager {
    public static <T extends ISettings> T obtain(Class<T> clazz) {
        return c.a(clazz);
    }

    public static void registerListener(SettingsListener listener, boolean callOnMain) {
        c.a(listener, callOnMain);
    }

    /** The settings as last stored, without a fetch (null before any). */
    public static com.bytedance.news.common.settings.api.SettingsData obtainSettingsFast(android.content.Context context) {
        return c.currentSettings();
    }
}
