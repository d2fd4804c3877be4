// Stand-in for the crash SDK's client event (outside code): its type, name, id and time as JSON.
package com.bytedance.crash.event;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    public String crashType;
    public String event;
    public String uuid;
    public long eventTime;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("crash_type", crashType).put("event", event).put("uuid", uuid).put("event_time", eventTime);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
