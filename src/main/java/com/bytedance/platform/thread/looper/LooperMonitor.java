/*
 * Measures how long each message takes on monitored HandlerThreads. monitorLooper installs a
 * Printer on the thread's Looper. The Looper calls that Printer on its own thread before and after
 * each dispatch, and each pair of calls becomes elapsed wall time and thread CPU time. The totals
 * build up in statsByThread, keyed by thread name.
 */
package com.bytedance.platform.thread.looper;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Printer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class LooperMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<ThreadPoolExecutor> threadPools = new ArrayList<>();
    private static List<HandlerThread> handlerThreads = new ArrayList<>();
    public static Map<String, LooperStat> statsByThread = new ConcurrentHashMap<>();
    private static Map<ThreadPoolExecutor, Object> monitoredPools = new ConcurrentHashMap<>();
    private static boolean started = false;
    private static boolean enabled = true;

    /**
     * 收集HandlerThread每个消息的执行统计数据
     *
     * @param thread 需要监控的HandlerThread
     */
    public static void monitorLooper(final HandlerThread thread) {
        // When the PatchProxy redirect reports isSupported, the call is handled there and nothing
        // below runs.
        if (PatchProxy.proxy(new Object[]{thread}, null, changeQuickRedirect, true, 23117).isSupported) {
            return;
        }
        if (!enabled) {
            return;
        }
        // Each thread gets at most one Printer, so a repeat call for the same thread does nothing;
        // Looper.setMessageLogging replaces any Printer already set on that looper.
        if (!handlerThreads.contains(thread)) {
            // HandlerThread.getLooper returns null for a thread that is not alive, so the thread
            // must be started before it is passed in.
            handlerThreads.add(thread);
            // The looper logs one line before and one after every dispatched message
            thread.getLooper().setMessageLogging(new Printer() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static final String startX = ">>>>> Dispatching";
                private static final String finishX = "<<<<< Finished";
                long startCpu;
                long startWall;
                long endCpu;
                long endWall;

                @Override
                public void println(String x) {
                    if (PatchProxy.proxy(new Object[]{x}, this, changeQuickRedirect, false, 23104).isSupported) {
                        return;
                    }
                    if (x.startsWith(startX)) {
                        // currentThreadTimeMillis counts only the looper thread's CPU time, so
                        // time spent blocked shows up in wall time but not here.
                        startCpu = SystemClock.currentThreadTimeMillis();
                        startWall = SystemClock.elapsedRealtime();
                    } else if (x.startsWith(finishX)) {
                        endCpu = SystemClock.currentThreadTimeMillis();
                        endWall = SystemClock.elapsedRealtime();
                        String name = thread.getName();
                        LooperStat stat = statsByThread.get(name);
                        // A stat is created on the first finished message, and two threads with
                        // the same name share one LooperStat.
                        if (stat == null) {
                            stat = new LooperStat(name);
                            statsByThread.put(name, stat);
                        }
                        stat.count++;
                        // Example: a start at 500 CPU and 1000 wall, then a finish at 520 and
                        // 1040, adds 1 to count, 20 to cpuTime and 40 to wallTime.
                        stat.cpuTime += (endCpu - startCpu);
                        stat.wallTime += (endWall - startWall);
                    }
                }
            });
        }
    }
}
