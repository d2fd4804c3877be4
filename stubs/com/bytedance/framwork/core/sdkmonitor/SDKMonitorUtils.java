// Stand-in for the SDK monitor (outside code): a(aid) gives aid's monitor (a g) whose a(...) writes the log to android.util.Log and which reports a service once report URLs are set; a/b(aid, urls) and a(context, aid, header, host) keep its set-up.
package com.bytedance.framwork.core.sdkmonitor;

import android.util.Log;

import org.json.JSONObject;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMonitorUtils {
    private static final Map<String, List<String>> sConfigUrls = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> sReportUrls = new ConcurrentHashMap<>();
    private static final Map<String, g.a> sHosts = new ConcurrentHashMap<>();

    private static final Map<String, Monitor> sMonitors = new ConcurrentHashMap<>();

    public static g a(String aid) {
        if (aid == null) return null;
        Monitor monitor = sMonitors.get(aid);
        if (monitor == null) {
            monitor = new Monitor(aid);
            sMonitors.put(aid, monitor);
        }
        return monitor;
    }

    /** Sets the settings (config) URLs for aid's monitor. */
    public static void a(String aid, List<String> urls) {
        if (aid != null && urls != null) sConfigUrls.put(aid, urls);
    }

    /** Sets the report URLs for aid's monitor. */
    public static void b(String aid, List<String> urls) {
        if (aid != null && urls != null) sReportUrls.put(aid, urls);
    }

    /** Starts aid's monitor with the host's parameters; the events are only logged here. */
    public static void a(Context context, String aid, JSONObject headerInfo, g.a host) {
        if (aid == null) return;
        if (host != null) sHosts.put(aid, host);
        a(aid);
    }

    private static class Monitor extends g {
        private final String aid;

        Monitor(String aid) {
            this.aid = aid;
        }

        /** A service is reported once aid's monitor has report URLs. */
        @Override
        public boolean a(String serviceName) {
            List<String> urls = sReportUrls.get(aid);
            return serviceName != null && urls != null && !urls.isEmpty();
        }

        /** Records one monitor event. */
        @Override
        public void a(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
            Log.d("SDKMonitor", "aid=" + aid + " service=" + serviceName + " category=" + category
                    + " metric=" + metric + " extra=" + extra);
        }
    }
}
