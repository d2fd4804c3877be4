// Stand-in for the push SDK's online-settings holder (outside code): one settings object per interface, kept in SharedPreferences.
package com.bytedance.push.settings;

import android.content.Context;

import com.bytedance.push.settings.storage.SettingsStorageFactory;

public class SettingsHolder {
    private final SettingsProxies proxies = new SettingsProxies(new SettingsStorageFactory());

    public <T> T getSettings(Context context, Class<T> type) {
        return proxies.get(context, type);
    }
}
