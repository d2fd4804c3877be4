// Stand-in for the tracing SDK's span log event (outside code): a named event at a time, written as JSON.
package com.bytedance.tracing.event;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceEvent {
    public final String name;
    public final long timestamp;

    public TraceEvent(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
