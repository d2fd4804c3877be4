// Stand-in for the account SDK carrier-auth error (outside code): i holds the carrier's raw answer, if any.
package com.bytedance.sdk.account.platform.a;

import org.json.JSONObject;

public class f extends b {
    public JSONObject i;
}
