/*
 * Implements ApmEventReporter by handing each event to ApmReporter.reportEvent with its event name
 * and extra object. Any exception thrown while reporting is passed to ExceptionReporter rather
 * than propagating to whoever called report, so a reporting failure never interrupts the caller.
 */
package com.bytedance.android.monitor.webview;

import com.bytedance.android.monitor.util.ExceptionReporter;
import com.bytedance.apm.ApmReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class WebViewApmReporter implements ApmEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void report(String eventName, int reportType,
                       JSONObject category, JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{eventName, new Integer(reportType), category, extra},
                this, changeQuickRedirect, false, 837).isSupported) {
            return;
        }

        try {
            ApmReporter.reportEvent(
                    eventName,
                    null,
                    null,
                    extra
            );
        } catch (Exception e) {
            ExceptionReporter.reportException(e);
        }
    }
}
