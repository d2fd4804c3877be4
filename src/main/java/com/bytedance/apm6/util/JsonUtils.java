package com.bytedance.apm6.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    /** True for null or an array with no items. */
    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /** True for null or an object with no keys. */
    public static boolean isEmpty(JSONObject object) {
        return object == null || object.length() == 0;
    }
}
