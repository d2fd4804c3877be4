// Stand-in for the crash SDK's upload response (outside code).
package com.bytedance.crash.upload;

import org.json.JSONObject;

public class UploadResponse {
    public boolean isValid() {
        return false;
    }

    public boolean isSuccess() {
        return false;
    }

    public JSONObject getJson() {
        return null;
    }
}
