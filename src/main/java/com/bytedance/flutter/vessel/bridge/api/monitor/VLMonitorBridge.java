/*
 * Lets the Dart side report monitoring data: durations, status rates, combined status and
 * duration, common logs, performance metrics, custom events, Dart errors and log uploads. Most
 * sub-methods look up IHostMonitorService in VesselServiceRegistry and stop with an error when the
 * host has not registered one. They then read their values from the JSON parameters and call the
 * matching host method inside a try that turns any Throwable into an error. monitorEvent instead
 * goes to the VesselMonitor singleton and needs no host service. The two async methods report
 * through the callback they receive, which they hand on to the host service.
 */
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostMonitorService;
import com.bytedance.flutter.vessel.monitor.CategoryUtil;
import com.bytedance.flutter.vessel.monitor.VesselMonitor;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class VLMonitorBridge extends BridgeModule {
    /**
     * Passed to every PatchProxy.proxy call below. When a result reports isSupported, that result
     * is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SubMethod
    public Single<IBridgeResult> monitorDuration(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9356);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        // The lookup happens on each call. A null result means no monitor service is registered,
        // and the call ends with an error before any parameter is read.
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Only "serviceName" is read with a plain get, so its absence throws and lands in the
            // catch. "duration" and "extraLog" go through GsonUtils.getJSONObject with a null
            // fallback. extraLog also passes through CategoryUtil.addCategoryToExtraLog before it
            // reaches the host.
            service.monitorDuration(params.get("serviceName").getAsString(), GsonUtils.getJSONObject(params, "duration", null), CategoryUtil.addCategoryToExtraLog(GsonUtils.getJSONObject(params, "extraLog", null)));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            // Any Throwable, whether from parameter parsing or from the host, becomes an error
            // result carrying its message, so the Dart caller receives a failed result instead of
            // an exception.
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> monitorStatusRate(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9361);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }

        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Both "serviceName" and "status" are required here. status is converted with
            // getAsInt, so a value such as "ok" that cannot be parsed as a number throws into the
            // catch.
            service.monitorStatusRate(params.get("serviceName").getAsString(), params.get("status").getAsInt(), CategoryUtil.addCategoryToExtraLog(GsonUtils.getJSONObject(params, "extraLog", null)));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> monitorStatusAndDuration(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9363);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Combines the two previous calls: the required serviceName and status come first,
            // then the duration object and the category-augmented extraLog, in that order for the
            // host method.
            service.monitorStatusAndDuration(params.get("serviceName").getAsString(), params.get("status").getAsInt(), GsonUtils.getJSONObject(params, "duration", null), CategoryUtil.addCategoryToExtraLog(GsonUtils.getJSONObject(params, "extraLog", null)));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> monitorCommonLog(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9357);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Keyed by "logType" rather than "serviceName", with only the category-augmented
            // extraLog object alongside it.
            service.monitorCommonLog(params.get("logType").getAsString(), CategoryUtil.addCategoryToExtraLog(GsonUtils.getJSONObject(params, "extraLog", null)));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> monitorEvent(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9359);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }

        // Unlike its siblings, this path skips the host service lookup and hands the values to the
        // VesselMonitor singleton, so it does not fail when the host has no IHostMonitorService.
        // category is passed as its own object here rather than merged into extraLog by
        // CategoryUtil.
        try {
            String serviceName = params.get("serviceName").getAsString();
            JSONObject category = GsonUtils.getJSONObject(params, "category", null);
            JSONObject metric = GsonUtils.getJSONObject(params, "metric", null);
            JSONObject extraLog = GsonUtils.getJSONObject(params, "extraLog", null);
            VesselMonitor.getInstance().monitorEvent(serviceName, category, metric, extraLog);
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> monitorPerformance(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9358);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }

        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Here the category is added to "extMap" rather than "extraLog". The optional
            // "metricSwitchName" is read as a string through GsonUtils.getString with a null
            // fallback, and values and statuses travel as two separate objects.
            service.monitorPerformance(params.get("serviceName").getAsString(), GsonUtils.getString(params, "metricSwitchName", null), GsonUtils.getJSONObject(params, "extraValuesMap", null), GsonUtils.getJSONObject(params, "extraStatusMap", null), CategoryUtil.addCategoryToExtraLog(GsonUtils.getJSONObject(params, "extMap", null)));
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable e) {
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
    }

    /**
     * Runs asynchronously: the result goes through callBack instead of a returned Single. callBack
     * is handed to reportDartError, which is left to complete it. This method calls onError itself
     * only when the service is missing or something throws first.
     */
    @SubMethod(isAsync = true)
    public void monitorDartError(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<Boolean> callBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params, callBack}, this, changeQuickRedirect, false, 9362);
        if (result.isSupported) {
            return;
        }
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            // The missing service is wrapped in a VesselRuntimeException so the callback receives
            // a Throwable rather than a plain message.
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        try {
            String error = params.get("error").getAsString();
            JsonElement customData = params.get("customData");
            Map customDataMap = null;
            // "error" is required, but customData and customLongData are each optional. Each is
            // converted to a raw Map only when GsonUtils.isNull returns false for it; otherwise
            // null is passed to the host.
            if (!GsonUtils.isNull(customData)) {
                customDataMap = GsonUtils.fromJson(customData, Map.class);
            }
            JsonElement customLongData = params.get("customLongData");
            Map customLongDataMap = null;
            if (!GsonUtils.isNull(customLongData)) {
                customLongDataMap = GsonUtils.fromJson(customLongData, Map.class);
            }
            service.reportDartError(error, customDataMap, customLongDataMap, callBack);
        } catch (Throwable t) {
            callBack.onError(t);
        }
    }

    @SubMethod(isAsync = true)
    public void uploadALog(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<Boolean> callBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params, callBack}, this, changeQuickRedirect, false, 9360);
        if (result.isSupported) {
            return;
        }
        IHostMonitorService service = VesselServiceRegistry.getService(IHostMonitorService.class);
        if (service == null) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        try {
            // "scene", "beginTime" and "endTime" are all required, and the two times are read as
            // int values. The host's uploadLog receives callBack and is left to complete it.
            service.uploadLog(params.get("scene").getAsString(), params.get("beginTime").getAsInt(), params.get("endTime").getAsInt(), callBack);
        } catch (Throwable t) {
            callBack.onError(t);
        }
    }
}
