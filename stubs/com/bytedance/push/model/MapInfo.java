// Stand-in for the push SDK's settings model MapInfo (outside code): a keyed entry of the push settings' map lists. No caller reads its fields, so it keeps
// the JSON object it was read from and writes it back unchanged.
package com.bytedance.push.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MapInfo {
    private final JSONObject json;

    public MapInfo(JSONObject json) {
        this.json = json;
    }

    /** @return the entry, or null for a null object. */
    public static MapInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new MapInfo(new JSONObject(json.toString()));
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        return json;
    }
}
