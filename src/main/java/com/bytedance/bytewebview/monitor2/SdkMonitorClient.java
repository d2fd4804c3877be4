/*
 * Adapts the MonitorListener callbacks to the `monitor` object of type g: event reports, status
 * reports and service-enabled queries are each passed on to one of its `a` overloads with the same
 * arguments. Each method first offers its call to PatchProxy.proxy with its own id and runs the
 * local body only when the returned result is not supported; getInstance and isServiceEnabled
 * return the proxied result in that case.
 */
package com.bytedance.bytewebview.monitor2;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.bytewebview.monitor.MonitorListener;
import com.bytedance.framwork.core.sdkmonitor.g;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class SdkMonitorClient implements MonitorListener {
    public static ChangeQuickRedirect quickRedirect;

    private static SdkMonitorClient instance;
    private g monitor;

    public static SdkMonitorClient getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 6175);
        if (proxy.isSupported) {
            return (SdkMonitorClient) proxy.result;
        }
        // While no instance has been stored this throws IllegalStateException instead of returning
        // null, so callers get a failure rather than a null client.
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("not initClient!");
    }

    @Override
    public void onEventReported(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        if (!PatchProxy.proxy(new Object[]{serviceName, category, metric, logExtra}, this, quickRedirect, false, 6176).isSupported) {
            this.monitor.a(serviceName, category, metric, logExtra);
        }
    }

    @Override
    public void onStatusReported(String serviceName, int status, JSONObject category, JSONObject logExtra) {
        if (!PatchProxy.proxy(new Object[]{serviceName, new Integer(status), category, logExtra}, this, quickRedirect, false, 6181).isSupported) {
            this.monitor.a(serviceName, status, category, logExtra);
        }
    }

    @Override
    public boolean isServiceEnabled(String serviceName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceName}, this, quickRedirect, false, 6178);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The switch value is logged at debug level before it is returned, so each query leaves a
        // trace of the service name and its answer.
        boolean enabled = this.monitor.a(serviceName);
        Logger2.debug("bw_SdkSlardarMonitor", "getServiceSwitch " + serviceName + " " + enabled);
        return enabled;
    }
}
