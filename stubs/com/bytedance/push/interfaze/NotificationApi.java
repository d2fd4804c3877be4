// Stand-in for the push SDK's notification API contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

import android.content.Context;

public interface NotificationApi {
    String checkAndGetValidChannelId(Context context, String channelId);

    void createDefaultChannel(Context context);
}
