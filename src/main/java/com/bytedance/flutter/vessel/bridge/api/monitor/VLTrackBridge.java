/*
 * Sends tracking events from the Dart side to the host's IHostTrackService, which is looked up in
 * VesselServiceRegistry on each call. send maps a fixed set of fields onto sendEvent, filling gaps
 * with null or 0. sendV3 passes only an event name and an optional map to sendEventV3. Both return
 * an error result when no service is registered, or when reading parameters or calling the host
 * throws.
 */
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.monitor.IHostTrackService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

public class VLTrackBridge extends BridgeModule {
    /**
     * Passed to each PatchProxy.proxy call below. A supported result replaces the method's own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SubMethod
    public Single<IBridgeResult> send(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9364);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        IHostTrackService service = VesselServiceRegistry.getService(IHostTrackService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            // Only "event" is required. Every other field is checked with GsonUtils.isNull and
            // falls back to null for the strings and the map, and to 0 for the two longs. For
            // example, {"event":"click","value":3} becomes sendEvent("click", null, null, 3, 0,
            // null). extMap must be a JSON object, because getAsJsonObject throws otherwise and
            // the call ends in the catch.
            service.sendEvent(
                    params.get("event").getAsString(),
                    !GsonUtils.isNull(params.get("category")) ? (params.get("category").getAsString()) : null,
                    !GsonUtils.isNull(params.get("label")) ? params.get("label").getAsString() : null,
                    !GsonUtils.isNull(params.get("value")) ? params.get("value").getAsLong() : 0,
                    !GsonUtils.isNull(params.get("extValue")) ? params.get("extValue").getAsLong() : 0,
                    !GsonUtils.isNull(params.get("extMap")) ? GsonUtils.fromJsonToMap(params.get("extMap").getAsJsonObject()) : null
            );
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);

        } catch (Throwable t) {
            return BridgeResult.createSingleErrorBridgeResult(t.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> sendV3(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9365);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        IHostTrackService service = VesselServiceRegistry.getService(IHostTrackService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        try {
            String event = params.get("event").getAsString();
            Map extMap = null;
            if (!GsonUtils.isNull(params.get("extMap"))) {
                // extMap is converted with GsonUtils.fromJson into a raw Map, not with
                // fromJsonToMap as in send. When it is absent, null is passed to sendEventV3.
                extMap = GsonUtils.fromJson(params.get("extMap"), Map.class);
            }
            service.sendEventV3(event, extMap);
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } catch (Throwable t) {
            return BridgeResult.createSingleErrorBridgeResult(t.getMessage());
        }
    }
}
