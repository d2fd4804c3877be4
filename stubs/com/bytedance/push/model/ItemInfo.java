// Stand-in for the push SDK's settings model ItemInfo (outside code): an item of the push settings' item lists. No caller reads its fields, so it keeps
// the JSON object it was read from and writes it back unchanged.
package com.bytedance.push.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemInfo {
    private final JSONObject json;

    public ItemInfo(JSONObject json) {
        this.json = json;
    }

    /** @return the entry, or null for a null object. */
    public static ItemInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new ItemInfo(new JSONObject(json.toString()));
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        return json;
    }
}
