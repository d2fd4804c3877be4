// Stand-in for the settings SettingsListener (outside code): told when new settings arrive.
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.SettingsData;

public interface SettingsListener {
    void onSettingsUpdate(SettingsData settingsData);
}
