// Stand-in for the IM SDK event tracker (outside code): builds a module/event with params and writes it to the log.
package com.bytedance.im.core.monitor;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventTracker {
    private String module;
    private String event;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static EventTracker create() { return new EventTracker(); }

    public EventTracker module(String module) { this.module = module; return this; }
    public EventTracker event(String event) { this.event = event; return this; }
    public EventTracker put(String key, Object value) { params.put(key, value); return this; }

    public void report() { Log.i("IMEvent", module + "/" + event + " " + params); }
}
