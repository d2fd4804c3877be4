// Stand-in for the push SDK's notification builder contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

import org.json.JSONObject;

public interface NotificationManager2 {
    void showPush(JSONObject push, boolean needAck, String ackUrl);

    void showPush(JSONObject push, boolean needAck, String ackUrl, boolean isChainUpStream);
}
