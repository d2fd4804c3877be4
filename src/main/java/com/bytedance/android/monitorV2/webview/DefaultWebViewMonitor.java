/*
 * Implements DisLikeData.upload by passing service, metrics and extra to com.bytedance.apm.b_2.a,
 * with null in the second slot, and then logging the service name.
 */
package com.bytedance.android.monitorV2.webview;

import com.bytedance.android.monitorV2.log.MonitorLog;
import com.bytedance.android.monitorV2.util.ExceptionUtil;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

public class DefaultWebViewMonitor implements DisLikeData {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void upload(String service, int category, JSONObject metrics, final JSONObject extra) {
        if (PatchProxy.proxy(new Object[]{service, new Integer(category), metrics, extra}, this, quickRedirect, false, 1540).isSupported) {
            return;
        }
        try {
            // Category is not passed on; metrics and extra are.
            com.bytedance.apm.b_2.a(service, null, metrics, extra);
            MonitorLog.info("WebViewMonitorDefault", "apm upload: " + service);
        } catch (Throwable e) {
            ExceptionUtil.handleException(e);
        }
    }
}
