/*
 * Sink that receives monitor events as a category name plus a JSON payload.
 */
package com.bytedance.flutter.dynamicart.monitor;

import org.json.JSONObject;

public interface MonitorReporter {

    void report(String category, JSONObject messages);

}
