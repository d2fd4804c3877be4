// Stand-in for the push SDK's notification builder contract (outside code): the contract the push service copy names.
package com.bytedance.push.interfaze;

import org.json.JSONObject;

public interface NotificationManager2 {
    void showPush(JSONObject push, boolean needAck, String ackUrl);

    void showPush(JSONObject push, boolean needAck, String ackUrl, boolean isChainUpStream);

    /** needAck as the push service manager passes it: non-zero asks for an ack. */
    default void showPush(JSONObject push, int needAck, String ackUrl) {
        showPush(push, needAck != 0, ackUrl);
    }

    default void showPush(JSONObject push, int needAck, String ackUrl, boolean isChainUpStream) {
        showPush(push, needAck != 0, ackUrl, isChainUpStream);
    }
}
