// Stand-in for the crash SDK's event file parser (outside code): reads back what Event.toJSONObject wrote.
package com.bytedance.crash.event;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class EventParser {
    public static Event parse(String path) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Event event = new Event();
            event.crashType = json.optString("crash_type");
            event.event = json.optString("event");
            event.uuid = json.optString("uuid");
            event.eventTime = json.optLong("event_time");
            return event;
        } catch (Exception e) {
            return null;
        }
    }
}
