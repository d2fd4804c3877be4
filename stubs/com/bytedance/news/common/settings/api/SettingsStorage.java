// Stand-in for the settings SDK's storage contract (outside code): where a settings class keeps its values.
package com.bytedance.news.common.settings.api;

public interface SettingsStorage {
    boolean contains(String key);

    String getString(String key);

    void putString(String key, String value);

    void commit();
}
