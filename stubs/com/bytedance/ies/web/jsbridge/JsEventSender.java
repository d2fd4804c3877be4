// Stand-in for the ies old JS bridge event sender (outside code): sends an event to the named routes of the page.
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

import java.util.List;

public interface JsEventSender {
    void sendJsEvent(List<String> namedRoutes, JsEventTarget target, JSONObject args);
}
