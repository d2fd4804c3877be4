// Stand-in for the app-download SDK's JSON helper (outside code): a long read from a JSON object, 0 when missing.
package com.ss.android.downloadlib.utils;

import org.json.JSONObject;

public class JsonUtils {
    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key);
    }
}
