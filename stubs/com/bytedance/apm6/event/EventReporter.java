// Stand-in for the APM 6 event reporter (outside code): each event is written to the APM log, not uploaded.
package com.bytedance.apm6.event;

import com.bytedance.apm6.util.log.Logger2;

import org.json.JSONObject;

public class EventReporter {
    public static void report(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Logger2.debug("APM-Event", serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
