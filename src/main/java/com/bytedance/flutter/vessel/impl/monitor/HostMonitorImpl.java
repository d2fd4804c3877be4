/*
 * Feeds Flutter build facts and monitoring calls into the static entry points m.a, b.a, a.a and
 * com.bytedance.services.apm.api.a.a. Construction runs initializeFlutterInfoForMonitor, so every
 * instance has already pushed the engine revision and framework details through m.a. The monitor*
 * methods forward their arguments straight to b.a overloads, while reportDartError and uploadLog
 * report back later through the caller's Calls.RCallBack. Each method body first calls
 * PatchProxy.proxy and returns without doing its own work when that result reports isSupported.
 */
package com.bytedance.flutter.vessel.impl.monitor;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.a.e;
import com.bytedance.crash.l;
import com.bytedance.crash.m;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.detail.PageLaunchMonitor;
import com.bytedance.flutter.vessel.utils.FlutterHelper;
import com.bytedance.flutter.vessel.utils.FlutterVersion;
import com.bytedance.framwork.core.monitor.a;
import com.bytedance.framwork.core.monitor.b;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.ss.android.agilelogger.ALog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HostMonitorImpl implements IHostMonitorService {
    /**
     * Handed to the PatchProxy.proxy check at the top of this class's own methods; the anonymous
     * classes below each hold a separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Because the build info is pushed from the constructor, creating a second instance sends it
     * to m.a again.
     */
    public HostMonitorImpl() {
        initializeFlutterInfoForMonitor();
    }

    /**
     * Each flag is stored as the string "true" or "false", not as a Boolean, before the map goes
     * to m.a.
     */
    private void initializeFlutterInfoForMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9596).isSupported) {
            return;
        }
        String engineRevision = FlutterHelper.getEngineRevision();
        // A null or empty revision becomes "unknown", so the three m.a calls and the log line
        // below never receive an empty value.
        if (TextUtils.isEmpty(engineRevision)) {
            engineRevision = "unknown";
        }
        String isDynamicEngine = FlutterHelper.isDynamicEngine() ? "true" : "false";
        String isPrecompiledEngine = FlutterHelper.isPrecompiledEngine() ? "true" : "false";
        // Written with the negation first, but it maps the same way as the two lines above: debug
        // mode enabled gives "true".
        String isDebugMode = !FlutterHelper.isFlutterDebugModeEnable() ? "false" : "true";
        String flutterChannel = FlutterVersion.getFlutterChannel();
        String dartSdkVersion = FlutterVersion.getDartSdkVersion();
        String frameworkCommitDate = FlutterVersion.getFrameworkCommitDate();
        String frameworkRevision = FlutterVersion.getFrameworkRevision();
        String frameworkVersion = FlutterVersion.getFrameworkVersion();
        // The FlutterVersion values are stored unchanged, including any null; only the engine
        // revision gets a fallback.
        HashMap flutterInfo = new HashMap();
        flutterInfo.put("flutter_is_dynamic_engine", isDynamicEngine);
        flutterInfo.put("flutter_is_precompiled_engine", isPrecompiledEngine);
        flutterInfo.put("flutter_is_debug_mode", isDebugMode);
        flutterInfo.put("flutter_channel", flutterChannel);
        flutterInfo.put("flutter_dart_sdk_version", dartSdkVersion);
        flutterInfo.put("flutter_framework_commit_date", frameworkCommitDate);
        flutterInfo.put("flutter_framework_revision", frameworkRevision);
        flutterInfo.put("flutter_framework_version", frameworkVersion);
        m.a(flutterInfo);
        m.a(2180, engineRevision);
        m.a(3523, engineRevision);
        m.a(4908, engineRevision);
        Log.d("HostMonitorImpl", "initializeFlutterInfoForMonitor() ok, flutter_revision: " + engineRevision);
    }

    /**
     * This and the next five monitor* methods add no logic of their own: after the PatchProxy
     * check they pass every argument, in the same order, to the matching b.a overload, so null
     * handling is whatever b.a does.
     */
    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorStatusRate(String serviceName, int status, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{serviceName, Integer.valueOf(status), logExtra}, this, changeQuickRedirect, false, 9594).isSupported) {
            return;
        }
        b.a(serviceName, status, logExtra);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorCommonLog(String logType, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{logType, logExtra}, this, changeQuickRedirect, false, 9598).isSupported) {
            return;
        }
        b.a(logType, logExtra);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{serviceName, category, metric, logExtra}, this, changeQuickRedirect, false, 9595).isSupported) {
            return;
        }
        b.a(serviceName, category, metric, logExtra);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorPerformance(String logType, String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{logType, serviceName, category, metric, logExtra}, this, changeQuickRedirect, false, 9590).isSupported) {
            return;
        }
        b.a(logType, serviceName, category, metric, logExtra);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorDuration(String serviceName, JSONObject duration, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{serviceName, duration, logExtra}, this, changeQuickRedirect, false, 9600).isSupported) {
            return;
        }
        b.a(serviceName, duration, logExtra);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
        if (PatchProxy.proxy(new Object[]{serviceName, Integer.valueOf(status), duration, logExtra}, this, changeQuickRedirect, false, 9601).isSupported) {
            return;
        }
        b.a(serviceName, status, duration, logExtra);
    }

    /**
     * Adds the page category to tags when it can be found, then hands the error to m.a; callback
     * later gets the upload's success flag from afterUpload.
     */
    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void reportDartError(String error, final Map<String, String> tags, Map<String, String> extras, final Calls.RCallBack<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{error, tags, extras, callback}, this, changeQuickRedirect, false, 9593).isSupported) {
            return;
        }
        try {
            // The page comes from the flt_page_name tag; if that is missing or empty,
            // PageLaunchMonitor.currentTopUniquePageName is used, so tags {flt_page_name: ""}
            // resolves to the top page.
            String pageName = tags != null ? tags.get("flt_page_name") : null;
            JSONObject category = PageLaunchMonitor.getCategory(TextUtils.isEmpty(pageName) ? PageLaunchMonitor.currentTopUniquePageName : pageName);
            // flt_category is only written for a non-empty category, and it is stored as the JSON
            // text of that object.
            if (category != null && category.length() > 0) {
                tags.put("flt_category", category.toString());
            }
        } catch (Throwable ignored) {
        }
        // Any Throwable from the category step above is swallowed, so the error is still passed to
        // m.a with tags as they stand.
        m.a(error, tags, extras, new l() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.crash.l
            public void afterUpload(boolean success) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9588).isSupported) {
                    return;
                }
                // The success flag of the upload is passed on to the caller as a Boolean; onError
                // is never called on this path.
                callback.onResult(Boolean.valueOf(success));
            }
        });
    }

    /**
     * Checks the ALog configuration on the calling thread, then flushes and uploads the log range
     * for scene on a background thread.
     */
    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void uploadLog(final String scene, final int beginTime, final int endTime, final Calls.RCallBack<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{scene, Integer.valueOf(beginTime), Integer.valueOf(endTime), callback}, this, changeQuickRedirect, false, 9592).isSupported) {
            return;
        }
        // With no ALog config, or an empty value from sConfig.f(), the method throws
        // VesselRuntimeException to its caller and queues nothing, instead of using callback.
        if (ALog.sConfig == null || TextUtils.isEmpty(ALog.sConfig.f())) {
            throw new VesselRuntimeException("Alog Configuration file exception");
        }
        // Work runs on AsyncTask's shared pool, so callback is invoked from a pool thread rather
        // than the caller's thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9589).isSupported) {
                    return;
                }
                // Flush, then force sharding, both before the upload reads ALog.sConfig.f(); any
                // exception here ends the task through onError and skips the upload.
                try {
                    ALog.flush();
                    ALog.forceLogSharding();
                    Thread.sleep(1000);
                } catch (Exception e) {
                    // Thread.sleep clears the interrupt flag when it throws InterruptedException,
                    // so it is set again before the error is reported.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    callback.onError(e);
                    return;
                }
                // Both bounds are divided by 1000 with integer division, dropping remainders:
                // beginTime 2500 and endTime 7999 become 2 and 7. The e passed here has an empty
                // flushAlogDataToFile; the flush has already run above.
                a.a(ALog.sConfig.f(), beginTime / 1000, endTime / 1000, scene, new e() {
                    @Override // com.bytedance.apm.a.e
                    public void flushAlogDataToFile() {
                    }
                });
                // Reached whenever a.a returns without throwing, and the reported result is always
                // true.
                callback.onResult(true);
            }
        });
    }

    /**
     * The caller's map goes unchanged to m.a, the same entry that receives the Flutter build info
     * in the constructor.
     */
    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void addTags(Map<? extends String, ? extends String> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9591).isSupported) {
            return;
        }
        m.a(map);
    }

    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void ensureNotReachHere(Throwable throwable, String message) {
        if (PatchProxy.proxy(new Object[]{throwable, message}, this, changeQuickRedirect, false, 9599).isSupported) {
            return;
        }
        com.bytedance.services.apm.api.a.a(throwable, message);
    }

    /**
     * Builds one JSON record of a dynamic package load and sends it through monitorCommonLog under
     * the log type flutter_plugin_monitor.
     */
    @Override // com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService
    public void dynamicPackageLoadMonitor(String pluginName, int versionCode, long duration, long timestamp, int loadType) {
        if (PatchProxy.proxy(new Object[]{pluginName, Integer.valueOf(versionCode), new Long(duration), new Long(timestamp), Integer.valueOf(loadType)}, this, changeQuickRedirect, false, 9597).isSupported) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a null pluginName leaves plugin_name out; load_type
            // below uses put, which always writes the int.
            json.putOpt("timestamp", Long.valueOf(timestamp));
            json.putOpt("plugin_name", pluginName);
            json.putOpt("version_code", Integer.valueOf(versionCode));
            json.putOpt("status", 30000);
            json.putOpt("duration", Long.valueOf(duration));
            json.put("load_type", loadType);
            Log.d("dynamicPackageLoad", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls this class's own monitorCommonLog, so its PatchProxy check applies as well.
        monitorCommonLog("flutter_plugin_monitor", json);
    }
}
