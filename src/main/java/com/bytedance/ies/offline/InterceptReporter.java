/*
 * Forwards each interception log entry, together with the WebView it came from, to a single
 * process-wide listener held in a static field. setListener replaces any earlier listener, and
 * report does nothing while no listener is set. A supported PatchProxy result short-circuits
 * report.
 */
package com.bytedance.ies.offline;

import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.offline.model.InterceptLog;

public class InterceptReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static ReportListener listener;

    public static void setListener(ReportListener reportListener) {
        listener = reportListener;
    }

    public static void report(WebView webView, InterceptLog.Entry data) {
        if (PatchProxy.proxy(new Object[]{webView, data}, null, changeQuickRedirect, true, 14865).isSupported) {
            return;
        }
        if(listener != null) {
            listener.onReport(webView, data);
        }
    }

    public interface ReportListener {
        void onReport(WebView webView, InterceptLog.Entry data);
    }

}
