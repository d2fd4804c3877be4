package com.bytedance.apm6.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a batch of events in the report envelope that names their log type.
 */
public class DisLikeData {
    public static JSONObject wrap(String logType, JSONArray events) {
        JSONObject json = new JSONObject();
        try {
            json.put("log_type", logType);
            json.put("events", events);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
