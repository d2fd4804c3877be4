package com.bytedance.android.monitor.webview;

import org.json.JSONObject;

/**
 * Where the WebView monitor hands its events: the event name, the report type, and the category
 * and extra JSON.
 */
public interface ApmEventReporter {
    void report(String eventName, int reportType, JSONObject category, JSONObject extra);
}
