// Stand-in for the push SDK's settings provider contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

public interface SettingsProvider {
    void tryUpdateSender(boolean force);
}
