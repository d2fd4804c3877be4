/*
 * Converts a JSON array into a String array of the same length, returning null for a null input.
 */
package com.alvabex.xg_base_video_player.util;

import org.json.JSONArray;

public final class JsonUrlParser {

    public static String[] toStringArray(JSONArray a) {
        if (a == null) return null;
        String[] strs = new String[a.length()];
        for (int i = 0; i < strs.length; i++) {
            // optString does not throw for slots that are not strings.
            strs[i] = a.optString(i);
        }
        return strs;
    }
}
