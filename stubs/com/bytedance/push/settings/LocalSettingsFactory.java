// Stand-in for the push SDK's local-settings factory (outside code): one settings object per interface, kept through the given storage factory.
package com.bytedance.push.settings;

import android.content.Context;

public class LocalSettingsFactory {
    private final SettingsProxies proxies;

    public LocalSettingsFactory(StorageFactory storageFactory) {
        this.proxies = new SettingsProxies(storageFactory);
    }

    public <T> T getSettings(Context context, Class<T> type) {
        return proxies.get(context, type);
    }
}
