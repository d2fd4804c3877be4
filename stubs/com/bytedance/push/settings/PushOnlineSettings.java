// Stand-in for the push SDK's online push settings (outside code): the switches the server would send.
package com.bytedance.push.settings;

public interface PushOnlineSettings extends ISettings {
    boolean isPushEnabled();

    boolean isAliveEnabled();

    boolean isSwitchOn();

    int getInterval();

    IntelligenceSettings getIntelligenceSettings();

    class IntelligenceSettings {
        public boolean enabled;
    }
}
