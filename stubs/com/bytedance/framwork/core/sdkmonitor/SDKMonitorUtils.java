// Stand-in for the SDK monitor (outside code): a(aid) gives a monitor whose a(...) writes the log to android.util.Log.
package com.bytedance.framwork.core.sdkmonitor;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMonitorUtils {
    private static final Map<String, SDKMonitorUtils> sMonitors = new ConcurrentHashMap<>();
    private final String aid;

    private SDKMonitorUtils(String aid) {
        this.aid = aid;
    }

    public static SDKMonitorUtils a(String aid) {
        if (aid == null) return null;
        SDKMonitorUtils monitor = sMonitors.get(aid);
        if (monitor == null) {
            monitor = new SDKMonitorUtils(aid);
            sMonitors.put(aid, monitor);
        }
        return monitor;
    }

    /** Records one monitor event. */
    public void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.d("SDKMonitor", "aid=" + aid + " service=" + serviceName + " category=" + category
                + " metric=" + metric + " extra=" + extra);
    }
}
