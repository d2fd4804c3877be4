/*
 * Each sub-method looks up IHostConnectivityService from the registry on every call rather than
 * caching it, and returns an error result with the same message when the host has registered none.
 * Otherwise the service's answer is wrapped as the success payload of a Single.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.device.IHostConnectivityService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

/**
 * Connectivity bridge ("Connectivity"): the connection type (a ConnectivityResult ordinal: wifi 0,
 * mobile 1, none 2) and the Wi-Fi name, read through the host's IHostConnectivityService.
 */
public class VLConnectivityBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> checkConnectivity(IBridgeContext context, String methodName, JsonObject params) {
        // A null service means the host never registered an implementation; the error result is
        // returned before anything else is read.
        IHostConnectivityService service = VesselServiceRegistry.getService(IHostConnectivityService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }
        // The int from checkConnectivity goes out as a plain JSON number, for example 0 for wifi.
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(service.checkConnectivity()));
    }

    @SubMethod
    public Single<IBridgeResult> getWifiName(IBridgeContext context, String methodName, JsonObject params) {
        IHostConnectivityService service = VesselServiceRegistry.getService(IHostConnectivityService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }
        // A missing Wi-Fi name becomes JSON null instead of an error, since Gson's JsonPrimitive
        // does not accept a null string.
        String name = service.getWifiName();
        return BridgeResult.createSingleSuccessBridgeResult(name == null ? JsonNull.INSTANCE : new JsonPrimitive(name));
    }
}
