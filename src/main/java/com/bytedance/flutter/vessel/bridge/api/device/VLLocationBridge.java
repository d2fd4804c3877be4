/*
 * Three async sub-methods share one pattern: fetch IHostLocationService at call time, report a
 * VesselRuntimeException through the callback when the host has none, and otherwise hand the raw
 * params and the callback to the host. The host alone decides when, and for startLocation how
 * often, the callback fires.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.device.IHostLocationService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Location bridge ("Location"): one-shot and continuous location, passed on to the host's
 * IHostLocationService (continuous updates arrive as "vessel_location" events).
 */
public class VLLocationBridge extends BridgeModule {

    @SubMethod(isAsync = true)
    public void getLocation(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<Map> callBack) {
        IHostLocationService service = VesselServiceRegistry.getService(IHostLocationService.class);
        if (service == null) {
            // The return right after onError keeps the callback from being reached a second time
            // through the service.
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        // params are passed through unparsed, so the keys they must hold are defined by the host's
        // implementation.
        service.getLocation(params, callBack);
    }

    @SubMethod(isAsync = true)
    public void startLocation(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<Map> callBack) {
        IHostLocationService service = VesselServiceRegistry.getService(IHostLocationService.class);
        if (service == null) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        service.startLocation(params, callBack);
    }

    /**
     * Unlike the other two, this callback is typed for a String result rather than a Map.
     */
    @SubMethod(isAsync = true)
    public void stopLocation(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<String> callBack) {
        IHostLocationService service = VesselServiceRegistry.getService(IHostLocationService.class);
        if (service == null) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        service.stopLocation(params, callBack);
    }
}
