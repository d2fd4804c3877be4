/*
 * Receives each event and status that MonitorReporter forwards, and decides per service name what
 * MonitorReporter.isServiceEnabled returns.
 */
package com.bytedance.bytewebview.monitor;

import org.json.JSONObject;

public interface MonitorListener {
    void onEventReported(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

    void onStatusReported(String serviceName, int status, JSONObject category, JSONObject logExtra);

    boolean isServiceEnabled(String serviceName);
}
