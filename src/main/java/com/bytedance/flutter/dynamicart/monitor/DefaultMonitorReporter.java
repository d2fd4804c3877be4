/*
 * Default MonitorReporter: unless PatchProxy reports isSupported, each report hands its category
 * and JSON payload, unchanged and unchecked, to the static call b.a.
 */
package com.bytedance.flutter.dynamicart.monitor;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class DefaultMonitorReporter implements MonitorReporter {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void report(String category, JSONObject messages) {
        if (PatchProxy.proxy(new Object[]{category, messages}, this, quickRedirect, false, 9204).isSupported) {
            return;
        }
        com.bytedance.framwork.core.monitor.b.a(category, messages);
    }
}
