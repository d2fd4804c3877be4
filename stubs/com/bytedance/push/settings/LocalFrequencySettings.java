// Stand-in for the push SDK's local frequency settings (outside code): the notification channels last saved, as JSON, and the recent withdraw records.
package com.bytedance.push.settings;

public interface LocalFrequencySettings extends ILocalSettings {
    String getLocalChannelsJson();

    java.util.List<com.bytedance.push.model.WithdrawRecord> getWithdrawRecords();

    void setWithdrawRecords(java.util.List<com.bytedance.push.model.WithdrawRecord> records);
}
