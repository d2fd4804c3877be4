/*
 * Routes monitoring events to one process-wide MonitorListener held in a static field.
 * monitorEvent and monitorStatusAndDuration log the payload when WebViewManager reports legacy
 * mode enabled, then forward it to the listener. With no listener set, an event is at most logged
 * and then dropped. monitorEvent, monitorStatusAndDuration and isServiceEnabled first consult
 * PatchProxy.proxy and return at once when it reports the call as supported.
 */
package com.bytedance.bytewebview.monitor;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.core.WebViewManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class MonitorReporter {
    public static ChangeQuickRedirect quickRedirect;
    public static void monitorEvent(String metricName, JSONObject categoryJson,
                                    JSONObject metricJson, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{metricName, categoryJson, metricJson, extraJson}, null, quickRedirect, true, 6145).isSupported) {
            return;
        }
        if (WebViewManager.getInstance().isEnabledLegacy())
            Logger2.debug("bw_BwMonitor", "monitorEvent: serviceName = " + metricName + ", category = " + categoryJson + ", metric = " + metricJson + ", logExtra = " + extraJson);
        // The listener field is static and stays null until setMonitorListener assigns it, so a
        // null check guards every use.
        if (monitorListener != null) {
            monitorListener.onEventReported(metricName, categoryJson, metricJson, extraJson);
        }
    }
    public static void monitorStatusAndDuration(String apiName, int status, JSONObject extraValues, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{apiName, new Integer(status), extraValues, jsonObject}, null, quickRedirect, true, 6149).isSupported) {
            return;
        }
        if (WebViewManager.getInstance().isEnabledLegacy())
            Logger2.debug("bw_BwMonitor", "monitorStatusAndDuration: serviceName = " + apiName + ", status = " + status + ", category = " + extraValues + ", logExtra = " + jsonObject);
        // Status reports follow the same path as monitorEvent but go to onStatusReported with the
        // integer status.
        if (monitorListener != null) {
            monitorListener.onStatusReported(apiName, status, extraValues, jsonObject);
        }
    }

    private static MonitorListener monitorListener;

    /**
     * Replaces any previous listener. Passing null stops forwarding, and isServiceEnabled then
     * returns false for every name.
     */
    public static void setMonitorListener(MonitorListener listener) {
        monitorListener = listener;
    }

    public static boolean isServiceEnabled(String metricName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{metricName}, null, quickRedirect, true, 6147);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With no listener every service counts as disabled; otherwise the listener's answer for
        // metricName is returned unchanged.
        return monitorListener != null && monitorListener.isServiceEnabled(metricName);
    }
}
