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
}
