// Stand-in for the push SDK's keep-alive settings (outside code): the flags the push manager writes.
package com.bytedance.push.settings;

public interface AliveOnlineSettings extends ISettings {
    void setAliveEnabled(boolean enabled);

    void setAliveFlag(boolean flag);

    void setAliveOption(boolean option);

    void setAliveExtra(boolean extra);
}
