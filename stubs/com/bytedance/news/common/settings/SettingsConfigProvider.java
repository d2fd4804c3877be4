// Stand-in for the settings SettingsConfigProvider (outside code): the host supplies the settings config through the service manager.
package com.bytedance.news.common.settings;

public interface SettingsConfigProvider {
    SettingsConfig getConfig();
}
