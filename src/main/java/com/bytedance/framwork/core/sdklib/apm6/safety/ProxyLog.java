/*
 * A ConsoleLog whose two error methods first log through the parent and then hand the same tag,
 * message and throwable, null in the two-argument form, to ErrorReporter.report; every other level
 * behaves as in ConsoleLog. One instance is made lazily through a holder class, and its methods
 * check patchRedirect7, a field separate from ConsoleLog's patchRedirect.
 */
package com.bytedance.framwork.core.sdklib.apm6.safety;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ProxyLog extends SafeLog.ConsoleLog {
    public static ChangeQuickRedirect patchRedirect7;

    private static class ProxyLogHolder {
        public static final ProxyLog INSTANCE = new ProxyLog();
    }

    public static ProxyLog getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect7, true, 11232);
        if (proxy.isSupported) {
            return (ProxyLog) proxy.result;
        }
        return ProxyLogHolder.INSTANCE;
    }

    @Override
    public void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, patchRedirect7, false, 11230).isSupported) {
            return;
        }
        // The parent writes to the console only once ApmContext is initialized, but the report
        // below runs either way.
        super.error(tag, msg);
        ErrorReporter.report(tag, msg, null);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, tr}, this, patchRedirect7, false, 11233).isSupported) {
            return;
        }
        super.error(tag, msg, tr);
        ErrorReporter.report(tag, msg, tr);
    }
}
