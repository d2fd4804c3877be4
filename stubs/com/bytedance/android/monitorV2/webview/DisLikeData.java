// Stand-in for the hybrid monitor SDK's web view uploader contract (outside code, obfuscated-looking name).
package com.bytedance.android.monitorV2.webview;

import org.json.JSONObject;

public interface DisLikeData {
    void upload(String service, int category, JSONObject metrics, JSONObject extra);
}
