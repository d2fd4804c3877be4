// Stand-in for the settings SDK's per-manager config that SettingsRegistry reads (outside code): its settings id and storage provider.
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.SettingsStorageProvider;

public class DisLikeData {
    private final String id;
    private final SettingsStorageProvider storageProvider;

    public DisLikeData(String id, SettingsStorageProvider storageProvider) {
        this.id = id;
        this.storageProvider = storageProvider;
    }

    public String getId() {
        return id;
    }

    public SettingsStorageProvider getStorageProvider() {
        return storageProvider;
    }
}
