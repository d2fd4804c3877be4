// Stand-in for the BD uploader's UploadEventManager (outside code): the uploader's pending log events, handed out once.
package com.ss.bduploader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UploadEventManager {
    public static final UploadEventManager instance = new UploadEventManager();

    private final List<JSONObject> events = new ArrayList<>();

    /** All events logged since the last call, or null when there are none. */
    public synchronized JSONArray popAllEvents() {
        if (events.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (JSONObject event : events) {
            array.put(event);
        }
        events.clear();
        return array;
    }
}
