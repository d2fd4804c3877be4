// Stand-in for the push SDK's notification settings contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

public interface NotificationSettings {
}
