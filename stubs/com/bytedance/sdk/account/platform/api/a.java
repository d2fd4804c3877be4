// Stand-in for the account SDK platform login entry (outside code): starts a login with the given parameters.
package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

public interface a {
    void a(JSONObject params);
}
