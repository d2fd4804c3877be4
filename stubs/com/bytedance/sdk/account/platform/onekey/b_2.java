// Stand-in for the account SDK one-key-login event tracker (outside code): a(event, params) hands a tracking event to the host.
package com.bytedance.sdk.account.platform.onekey;

import org.json.JSONObject;

public interface b_2 {
    void a(String eventName, JSONObject params);
}
