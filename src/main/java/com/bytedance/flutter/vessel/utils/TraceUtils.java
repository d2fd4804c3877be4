/*
 * Times tagged spans with SystemClock.uptimeMillis and collects the costs in one shared static
 * map. flushTrace reports that map as a single monitor event and then empties it. traceBegin
 * stores a start time under the tag plus "_st_", and traceEnd replaces it with the elapsed
 * milliseconds under the bare tag.
 */
package com.bytedance.flutter.vessel.utils;

import android.os.SystemClock;

import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TraceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, Long> traceMap = new HashMap<>();

    public static long traceBegin(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 10326);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long st = SystemClock.uptimeMillis();
        // Calling traceBegin again for the same tag overwrites the earlier start time.
        traceMap.put(tag + "_st_", st);
        return st;
    }

    public static long traceEnd(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 10328);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (!traceMap.containsKey(tag + "_st_")) {
            return -1;
        }
        // Example: a begin at 1000 and an end at 1250 store 250 under the tag; a second traceEnd
        // without a new begin returns -1.
        long cost = SystemClock.uptimeMillis() - traceMap.get(tag + "_st_");
        traceMap.put(tag, cost);
        traceMap.remove(tag + "_st_");
        return cost;
    }

    public static void flushTrace() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10327).isSupported) {
            return;
        }
        if (traceMap == null || traceMap.size() == 0) {
            return;
        }
        // Start entries for spans that never ended are sent as well, since the whole map is
        // converted.
        VesselMonitor.getInstance().monitorEvent("flutter_vessel_analysis", null, new JSONObject(traceMap), null);
        traceMap.clear();
    }

}
