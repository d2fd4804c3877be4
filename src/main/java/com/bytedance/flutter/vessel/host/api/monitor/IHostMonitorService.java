/*
 * Declares the monitoring calls the host app offers the vessel, covering status, duration and
 * performance figures, Dart error reports, log uploads, global tags and dynamic package load
 * times; each call hands its arguments to the host implementation as they are.
 */
package com.bytedance.flutter.vessel.host.api.monitor;

import com.bytedance.transbridgefluimpl.util.Calls;
import java.util.Map;
import org.json.JSONObject;

/** What the host app provides to the Flutter vessel (implemented by HostMonitorImpl). */
public interface IHostMonitorService {
    void monitorStatusRate(String serviceName, int status, JSONObject logExtra);

    void monitorCommonLog(String logType, JSONObject logExtra);

    /**
     * HybridMonitor forwards its events here unchanged, except that it first merges the category
     * into the extra log.
     */
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

    void monitorPerformance(String logType, String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

    void monitorDuration(String serviceName, JSONObject duration, JSONObject logExtra);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra);

    void reportDartError(String error, Map<String, String> tags, Map<String, String> extras, Calls.RCallBack<Boolean> callback);

    void uploadLog(String scene, int beginTime, int endTime, Calls.RCallBack<Boolean> callback);

    void addTags(Map<? extends String, ? extends String> map);

    void ensureNotReachHere(Throwable throwable, String message);

    void dynamicPackageLoadMonitor(String pluginName, int versionCode, long duration, long timestamp, int loadType);
}
