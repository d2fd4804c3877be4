// Stand-in for the account SDK tracker contract (outside code): user/session updates and events go to the host.
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface c {
    void a(long userId, String sessionKey);

    void a(String event, JSONObject params);
}
