// Stand-in for the push SDK's monitor service contract (outside code): reports a monitor event with its categories.
package com.bytedance.push.interfaze;

import org.json.JSONObject;

public interface MonitorService2 {
    void monitorEvent(String event, JSONObject defaultCategory, JSONObject customCategory, JSONObject extraValue);
}
