// Stand-in for the settings SDK's storage provider contract (outside code): the storage behind each settings key.
package com.bytedance.news.common.settings.api;

public interface SettingsStorageProvider {
    SettingsStorage getStorage(String storageKey);
}
