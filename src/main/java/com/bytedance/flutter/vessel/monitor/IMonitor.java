package com.bytedance.flutter.vessel.monitor;

import org.json.JSONObject;

/** Where the vessel's monitor events (service name, categories, metrics, extra log) are sent. */
public interface IMonitor {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extraLog);
}
