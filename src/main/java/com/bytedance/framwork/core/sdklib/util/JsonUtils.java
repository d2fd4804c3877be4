package com.bytedance.framwork.core.sdklib.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the SDK library.
 */
public class JsonUtils {
    /** A deep copy of the object (null for null), so later changes to the original don't reach it. */
    public static JSONObject copy(JSONObject source) {
        if (source == null) {
            return null;
        }
        try {
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
