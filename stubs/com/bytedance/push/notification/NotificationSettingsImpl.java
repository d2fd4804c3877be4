// Stand-in for the push SDK's notification settings (outside code): nothing of its own to keep.
package com.bytedance.push.notification;

import com.bytedance.push.interfaze.NotificationSettings;

public class NotificationSettingsImpl implements NotificationSettings {
}
