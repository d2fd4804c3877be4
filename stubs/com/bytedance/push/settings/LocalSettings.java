// Stand-in for the push SDK's local settings (outside code): the values the push manager keeps on the device.
package com.bytedance.push.settings;

public interface LocalSettings extends ILocalSettings {
    boolean isLocalAliveEnabled();

    boolean isEnabled();

    void setValue(String value);

    String getValue();

    void setToken(String token);

    String getToken();

    void setIntValue(int value);

    int getIntValue();

    void setAutoSyncEnabled(boolean enabled);

    void setBadgeEnabled(boolean enabled);
}
