package com.bytedance.apm6.monitor;

import org.json.JSONObject;

/**
 * A record the monitor reports: its log type, whether it is worth reporting, and its JSON form.
 */
public interface MonitorData {
    String getLogType();

    boolean isValid();

    JSONObject toJsonObject();
}
