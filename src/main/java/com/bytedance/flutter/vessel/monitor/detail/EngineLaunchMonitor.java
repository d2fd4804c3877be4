/*
 * Reports one engine startup timing event after the Flutter bundle runs. init hooks a bundle-run
 * listener on the loader, and that listener starts tryReport. tryReport reads timing pairs from
 * the native engine and re-reads after a delay while two given slots are still zero. It then turns
 * each start and end pair into a duration metric sent through VesselMonitor. The shared
 * sTryReporting flag makes bundle runs that overlap skip reporting until the current attempt
 * finishes.
 */
package com.bytedance.flutter.vessel.monitor.detail;

import com.bytedance.flutter.vessel.monitor.MonitorConstants;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.utils.FlutterLoaderUtils;
import com.bytedance.flutter.vessel.utils.ThreadUtil;
import com.bytedance.flutter.vessel.utils.log.VesselLog;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.FlutterLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EngineLaunchMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays true from the listener's compareAndSet until tryReport has sent or rejected the data,
     * including across the delayed retries.
     */
    public static final AtomicBoolean sTryReporting = new AtomicBoolean(false);

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9649).isSupported) {
            return;
        }
        FlutterLoaderUtils.getFlutterLoader().setOnBundleRunListener(new FlutterLoader.onBundleRunListener() {
            @Override
            public void onBundleRun(long[] initInfo) {
                if (PatchProxy.proxy(new Object[]{initInfo}, this, changeQuickRedirect, false, 9645).isSupported) {
                    return;
                }
                // compareAndSet lets only one caller start a report. A bundle run during the retry
                // window is logged and dropped, not queued.
                if (!sTryReporting.compareAndSet(false, true)) {
                    VesselLog.i("EngineLaunchMonitor", "EngineLaunchMonitor is reporting");
                    return;
                }
                tryReport(0);
            }
        });
    }

    private static void tryReport(final int tryTimes) {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTimes)}, null, changeQuickRedirect, true, 9647).isSupported) {
            return;
        }
        VesselLog.i("EngineLaunchMonitor", "try report times: " + tryTimes);
        long[] engineInitInfo = FlutterJNI.nativeGetEngineInitInfo();
        // A retry is needed only while slot 18 and slot 23 both read zero; a nonzero value in
        // either one reports at once.
        boolean needReTry = engineInitInfo[18] == 0 && engineInitInfo[23] == 0;
        if (needReTry && tryTimes < 2) {
            // Try 0 waits 5000 ms and try 1 waits 10000 ms. Try 2 reports whatever it reads, so
            // there are at most three reads spread over about 15 seconds.
            long delay = tryTimes == 0 ? 5000 : 10000;
            ThreadUtil.sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9646).isSupported) {
                        return;
                    }
                    tryReport(tryTimes + 1);
                }
            }, delay);
        } else {
            sendEngineInitEvent(engineInitInfo);
            // The flag is cleared only after the send returns, even when the send rejects the
            // data.
            sTryReporting.set(false);
        }
    }

    public static void sendEngineInitEvent(long[] info) {
        if (PatchProxy.proxy(new Object[]{info}, null, changeQuickRedirect, true, 9648).isSupported) {
            return;
        }
        // The array must hold a start and an end value for each metric key, in key order, so its
        // length is twice the key count.
        if (MonitorConstants.ENGINE_INIT_METRIC_KEYS.length * 2 != info.length) {
            VesselLog.i("EngineLaunchMonitor", "data size is invalid");
            return;
        }
        JSONObject metric = new JSONObject();
        JSONObject category = new JSONObject();
        JSONObject extraLog = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            for (int i = 0; i < MonitorConstants.ENGINE_INIT_METRIC_KEYS.length; i++) {
                // Values are divided by 1000 and truncated. For example, start 5,000,000 and end
                // 5,300,000 give 5000 and 5300, a duration of 300. A raw value below 1000 becomes
                // 0, and its key is skipped.
                long end = info[i * 2 + 1] / 1000;
                long start = info[i * 2] / 1000;
                if (start == 0 || end == 0) {
                    VesselLog.i("EngineLaunchMonitor", "timestamp is invalid: " + MonitorConstants.ENGINE_INIT_METRIC_KEYS[i]);
                    continue;
                }
                long diff = end - start;
                // A single duration above 10000 abandons the whole event, so none of the other
                // keys are sent either.
                if (diff > 10000) {
                    VesselLog.i("EngineLaunchMonitor", "time cost is to long: " + MonitorConstants.ENGINE_INIT_METRIC_KEYS[i]);
                    return;
                }
                extra.put(MonitorConstants.ENGINE_INIT_METRIC_KEYS[i] + "_start", String.valueOf(start));
                extra.put(MonitorConstants.ENGINE_INIT_METRIC_KEYS[i] + "_end", String.valueOf(end));
                metric.put(MonitorConstants.ENGINE_INIT_METRIC_KEYS[i], String.valueOf(diff));
            }
            extraLog.put("flt_extra", extra);
            VesselLog.i("EngineLaunchMonitor", metric.toString());
            VesselLog.i("EngineLaunchMonitor", extraLog.toString());
            // The extra log has no "vessel_appid", so VesselMonitor routes this event to its
            // default monitor, and the category stays empty.
            VesselMonitor.getInstance().monitorEvent("bd_flutter_monitor_engine_create", category, metric, extraLog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
