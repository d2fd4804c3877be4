// Stand-in for the push SDK's local frequency settings (outside code): the notification channels last saved, as JSON.
package com.bytedance.push.settings;

public interface LocalFrequencySettings extends ILocalSettings {
    String getLocalChannelsJson();
}
