/*
 * Forwards a payment request from the bridge to the host's pay service and lets that service
 * answer the caller. If no IHostPayService is registered, the callback gets an error and nothing
 * else runs.
 */
package com.bytedance.flutter.vessel.bridge.api.business;

import android.app.Activity;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.business.IHostPayService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * pay
 */

public class VLPayBridge extends BridgeModule {

    @SubMethod(isAsync = true)
    public void pay(IBridgeContext context, String ignoredName, JsonObject jsonObjParam, Calls.RCallBack<Map> callBack) {
        IHostPayService hostPayService = VesselServiceRegistry.getService(IHostPayService.class);
        if (null == hostPayService) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        // payInfo must be a JSON object; extra is passed on as whatever element it is, or null
        // when the key is absent.
        JsonObject payInfo = jsonObjParam.getAsJsonObject("payInfo");
        JsonElement extra = jsonObjParam.get("extra");

        Activity activity = BridgeHost.getHostActivity(context.getView());
        // The callback is handed over, so the host decides when and how the result reaches the
        // caller.
        hostPayService.pay(activity, payInfo, extra, callBack);
    }
}
