// Stand-in for the push SDK's withdraw event listener contract (outside code): told of a withdrawn push before its event is sent.
package com.bytedance.push.interfaze;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface WithdrawEventListener {
    void onWithdrawEvent(JSONObject event, PushBody revoked, PushBody revoke);
}
