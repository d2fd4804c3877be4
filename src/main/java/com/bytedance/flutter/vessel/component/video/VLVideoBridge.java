/*
 * A single async sub-method carries every video call: the method name and params go unchanged to
 * the host's IHostVideoService, which answers through the callback.
 */
package com.bytedance.flutter.vessel.component.video;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.video.IHostVideoService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

/**
 * Video component bridge ("Video"), registered with each vessel plug-in registrar: its calls are
 * passed on to the host's IHostVideoService.
 */
public class VLVideoBridge extends BridgeModule {

    /**
     * Registers a new instance under the module name "Video" with the shared Bridges singleton
     * each time it is called.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        Bridges.getInstance().register("Video", VLVideoBridge.class, new VLVideoBridge());
    }

    @SubMethod(isAsync = true)
    public void invoke(IBridgeContext context, String methodName, JsonObject params, Calls.RCallBack<Map> callBack) {
        IHostVideoService service = VesselServiceRegistry.getService(IHostVideoService.class);
        if (service == null) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        // methodName is forwarded so the host can dispatch by it; an unavailable service is
        // reported through onError instead.
        service.handle(methodName, params, callBack);
    }
}
