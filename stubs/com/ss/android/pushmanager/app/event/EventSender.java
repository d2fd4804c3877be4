// Stand-in for the push manager's event sender contract (outside code): sends a named event with its parameters.
package com.ss.android.pushmanager.app.event;

import org.json.JSONObject;

public interface EventSender {
    void sendEvent(String event, JSONObject params);
}
