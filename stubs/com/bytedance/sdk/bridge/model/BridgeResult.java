// Stand-in for the bridge SDK's BridgeResult (outside code): the data and message a JS call is answered with.
package com.bytedance.sdk.bridge.model;

import org.json.JSONObject;

public class BridgeResult {
    public static final Companion Companion = new Companion();

    private final JSONObject data;
    private final String message;

    public BridgeResult(JSONObject data, String message) {
        this.data = data;
        this.message = message;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static final class Companion {
        public BridgeResult createResult(JSONObject data, String message) {
            return new BridgeResult(data, message);
        }
    }
}
