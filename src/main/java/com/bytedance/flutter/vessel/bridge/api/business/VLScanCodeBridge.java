/*
 * Opens the host's code scanner from a bridge call, handing the scan result back through the
 * caller's callback. When no IHostScanCodeService is registered the callback receives an error
 * right away.
 */
package com.bytedance.flutter.vessel.bridge.api.business;

import android.app.Activity;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.business.IHostScanCodeService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/**
 * scanCode
 */

public class VLScanCodeBridge extends BridgeModule {
    @SubMethod(isAsync = true)
    public void openScanCode(IBridgeContext context, String ignoredName, JsonObject jsonObjParam, Calls.RCallBack<String> callBack) {
        IHostScanCodeService hostScanCodeService = VesselServiceRegistry.getService(IHostScanCodeService.class);
        if (null == hostScanCodeService) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }

        // The scanner is started from the activity found for the bridge context's view; the JSON
        // parameters are not read.
        Activity activity = BridgeHost.getHostActivity(context.getView());
        // Completion is left to the host, which owns the callback from here.
        hostScanCodeService.openScanCode(activity, callBack);
    }
}
