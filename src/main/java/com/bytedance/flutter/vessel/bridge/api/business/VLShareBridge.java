/*
 * Shows the host's share panel for a bridge call, passing the whole parameter object through so
 * the host reads its own share fields. Without a registered IHostShareService the callback gets an
 * error and the method returns at once.
 */
package com.bytedance.flutter.vessel.bridge.api.business;

import android.app.Activity;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.business.IHostShareService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

/**
 * share
 */

public class VLShareBridge extends BridgeModule {

    @SubMethod(isAsync = true)
    public void showSharePanel(IBridgeContext context, String ignoredName, JsonObject jsonObjParam, Calls.RCallBack<String> callBack) {
        IHostShareService hostShareService = VesselServiceRegistry.getService(IHostShareService.class);
        if (null == hostShareService) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }

        // The panel is shown from the activity found for the bridge context's view.
        Activity activity = BridgeHost.getHostActivity(context.getView());
        // The callback is handed to the host, so this method never answers on success itself.
        hostShareService.showSharePanel(activity, jsonObjParam, callBack);
    }
}
