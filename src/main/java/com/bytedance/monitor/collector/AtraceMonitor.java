/*
 * Collects atrace event data through native MonitorJni calls, tagged "atrace_event". Each method
 * except onRunModeChanged first consults PatchProxy with atraceRedirect, then does nothing or
 * returns null unless MonitorManager.libraryLoaded is set. collect and collectRange wrap the
 * private dump helpers' strings in a Pair of tag and text, and swallow any Throwable so callers
 * see null instead of an exception.
 */
package com.bytedance.monitor.collector;

import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AtraceMonitor extends AbsMonitor {

    public static ChangeQuickRedirect atraceRedirect;

    public AtraceMonitor(int runMode) {
        super(runMode, "atrace_event");
    }

    @Override
    Pair<String, ?> collect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, atraceRedirect, false, 21229);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }

        try {
            if (!MonitorManager.libraryLoaded) {
                return null;
            }
            return new Pair<String, String>(tag, dumpAtrace());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    Pair<String, ?> collectRange(long start, long end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(start), Long.valueOf(end)}, this, atraceRedirect, false, 21222);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }

        try {
            if (!MonitorManager.libraryLoaded) {
                return null;
            }
            // start and end go to the native side unchanged; nothing here checks their order.
            return new Pair<String, String>(tag, dumpAtraceRange(start, end));
        } catch (Throwable e) {
            return null;
        }
    }

    public void enableAtrace(long traceEvents) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(traceEvents)}, this, atraceRedirect, false, 21226).isSupported) {
            return;
        }
        try {
            if (!MonitorManager.libraryLoaded) {
                return;
            }
            // Passes the monitor's current runMode, which setRunMode may have changed, together
            // with the traceEvents value.
            MonitorJni.doEnableAtrace(runMode, traceEvents);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRunModeChanged(int runMode) {

    }

    public void enableLock() {
        if (PatchProxy.proxy(new Object[0], this, atraceRedirect, false, 21228).isSupported) {
            return;
        }
        try {
            if (!MonitorManager.libraryLoaded) {
                return;
            }
            MonitorJni.doEnableLock();
        } catch (Throwable e) {
        }

    }

    private String dumpAtrace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, atraceRedirect, false, 21227);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // collect has already checked this flag, but the guard keeps the helper from reaching
        // native code on its own.
        if (!MonitorManager.libraryLoaded) {
            return null;
        }
        return MonitorJni.doDumpAtrace();
    }

    private String dumpAtraceRange(long start, long end) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(start), Long.valueOf(end)}, this, atraceRedirect, false, 21225);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!MonitorManager.libraryLoaded) {
            return null;
        }
        return MonitorJni.doDumpAtraceRange(start, end);
    }

}
