/*
 * Watches message dispatch on a looper by installing a Printer whose println lines mark the start
 * ('>') and end ('<') of each dispatch, and passes those edges on to registered SwitchMonitor
 * recorders. install() must run before any events arrive. Recorders can be added or removed at any
 * time through a copy-on-write list. An optional main recorder is enabled before the list on a
 * start and disabled after it on an end. Each dispatch also stamps the static SwitchMonitor
 * session fields, and when cost collection is on it sums the time spent in dispatchMessage and
 * reports it through the callback in batches.
 */
package com.bytedance.monitor.collector;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageLooperMonitor {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Set to true by the first install() that passes its checks; later calls see it and return
     * without building another printer.
     */
    private static volatile boolean printerHooked;
    private static Printer printer;
    private static SwitchMonitor mainRecorder;
    private static volatile CostCallback costCallback;

    private static final CopyOnWriteArrayList<SwitchMonitor> recorders = new CopyOnWriteArrayList<>();

    /**
     * When true, dispatchMessage adds its own running time to totalCost; it switches itself back
     * off after one batch is reported.
     */
    private static volatile boolean collectCost = false;

    /**
     * Nanoseconds spent in dispatchMessage since the last report; setCollectCost does not reset
     * it.
     */
    private static long totalCost = 0;

    private static int callCount = 0;

    public interface CostCallback {
        void onCost(long cost);
    }

    public static void setCollectCost(boolean collectCost) {
        MessageLooperMonitor.collectCost = collectCost;
    }

    public static void setCostCallback(CostCallback costCallback) {
        MessageLooperMonitor.costCallback = costCallback;
    }

    public static void install() {
        // Returns without hooking when the patch proxy handles the call, when the collector flag
        // disables the looper printer, or when a printer is already installed.
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 21321).isSupported || CollectorFlags.looperPrinterDisabled || printerHooked) {
            return;
        }
        printerHooked = true;

        printer = new Printer() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void println(String x) {
                // TextUtils.isEmpty covers both null and "", so charAt(0) below only runs on a
                // string of at least one character; lines starting with any other character are
                // ignored.
                if (PatchProxy.proxy(new Object[]{x}, this, changeRedirect, false, 21320).isSupported || TextUtils.isEmpty(x)) {
                    return;
                }
                // '>' marks the start of a message dispatch, '<' its end
                if (x.charAt(0) == '>') {
                    dispatchMessage(true, x);
                } else if (x.charAt(0) == '<') {
                    dispatchMessage(false, x);
                }
            }
        };
        com.bytedance.common.utility.h.a();
        com.bytedance.common.utility.h.a(printer);
    }

    public static void setMainRecorder(SwitchMonitor recorder) {
        mainRecorder = recorder;
    }

    public static void addRecorder(SwitchMonitor recorder) {
        if (PatchProxy.proxy(new Object[]{recorder}, null, changeRedirect, true, 21322).isSupported) {
            return;
        }
        // The list is already copy-on-write; the lock only serialises add and remove against each
        // other, while dispatchMessage reads the list without it.
        synchronized (recorders) {
            recorders.add(recorder);
        }
    }

    public static void removeRecorder(SwitchMonitor recorder) {
        if (PatchProxy.proxy(new Object[]{recorder}, null, changeRedirect, true, 21325).isSupported) {
            return;
        }
        if (recorder == null) {
            return;
        }
        synchronized (recorders) {
            recorders.remove(recorder);
        }
    }

    public static void dispatchMessage(boolean isBegin, String val) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBegin ? (byte) 1 : (byte) 0), val}, null, changeRedirect, true, 21323).isSupported) {
            return;
        }
        // Taken once so the same instant feeds both the session start, converted to milliseconds,
        // and the cost measurement at the end.
        long nanoTime = System.nanoTime();
        //save current time
        SwitchMonitor.sessionStart = nanoTime / 1000000;
        // sessionEnd receives the calling thread's CPU time in milliseconds, not a wall-clock
        // time.
        SwitchMonitor.sessionEnd = SystemClock.currentThreadTimeMillis();
        if (isBegin && mainRecorder != null && mainRecorder.isEnabled()) {
            //dispatch to main monitor first
            mainRecorder.enable(val);
        }
        List<SwitchMonitor> tmp = recorders;
        for (int i = 0; i < tmp.size(); i++) {
            SwitchMonitor monitor = tmp.get(i);
            if (monitor != null && monitor.isEnabled()) {
                // The enabled field tracks whether this recorder is inside a dispatch, so a begin
                // only enables an idle recorder and an end only disables an active one; a repeated
                // '>' line does not restart a running session.
                if (isBegin) {
                    if (!monitor.enabled) {
                        monitor.enable(val);
                    }
                } else {
                    if (monitor.enabled) {
                        monitor.disable(val);
                    }
                }
            } else if (!isBegin && monitor.enabled) {
                monitor.disable("");
            }
        }

        // The main recorder closes after the list recorders, mirroring how it opens before them on
        // the begin edge.
        if (!isBegin && mainRecorder != null && mainRecorder.isEnabled()) {
            mainRecorder.disable("");
        }

        if (collectCost) {
            long cost = System.nanoTime() - nanoTime;
            totalCost += cost;
            // Post-increment returns early while the old count is 0 to 999. On the 1001st call the
            // count read is 1000, so the callback receives the summed cost of 1001 dispatches,
            // then the counters reset and collection switches off until setCollectCost(true) is
            // called again.
            if (callCount++ < 1000) {
                return;
            }

            if (costCallback != null) {
                costCallback.onCost(totalCost);
            }
            callCount = 0;
            totalCost = 0;
            collectCost = false;
        }
    }
}
