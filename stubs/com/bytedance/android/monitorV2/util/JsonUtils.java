// Stand-in for the hybrid monitor SDK's JSON helper (outside code).
package com.bytedance.android.monitorV2.util;

import org.json.JSONObject;

public final class JsonUtils {
    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
