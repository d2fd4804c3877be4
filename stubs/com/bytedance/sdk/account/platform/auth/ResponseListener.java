// Stand-in for the account SDK's platform sign-in contract (outside code).
package com.bytedance.sdk.account.platform.auth;

import android.os.Bundle;

import org.json.JSONObject;

public interface ResponseListener {
    void authorize(Bundle bundle);

    void deliverResult(PlatformError error);

    JSONObject getJsonData();
}
