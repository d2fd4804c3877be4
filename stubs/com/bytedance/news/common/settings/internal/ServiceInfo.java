// Stand-in for the settings SDK's settings-service info store (outside code): keeps the token of the last settings per settings id.
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.bytedance.news.common.settings.api.SettingsData;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceInfo {
    private static final ServiceInfo INSTANCE = new ServiceInfo();
    private final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();

    public static ServiceInfo getInstance(Context context) {
        return INSTANCE;
    }

    public void update(SettingsData settingsData, String settingsId) {
        if (settingsData.getToken() != null) {
            tokens.put(settingsId, settingsData.getToken());
        }
    }
}
