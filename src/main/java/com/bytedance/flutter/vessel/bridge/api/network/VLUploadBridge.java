/*
 * Cancels a host upload task by its integer id for a bridge caller, looking up the host task
 * service on every call. A missing service or id yields an error Single, and success carries a
 * JSON null payload.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLUploadBridge extends BridgeMethods.PublicMethod {

    @Override
    public Single<IBridgeResult> call(IBridgeContext bridgeContext, String methodName, JsonObject params) {
        IHostTaskService taskService = VesselServiceRegistry.getService(IHostTaskService.class);
        if (taskService == null) {
            return BridgeResult.createSingleErrorBridgeResult("IHostTaskService can not find");
        }
        // params.get returns null for an absent key, so the id must be checked before getAsInt
        // runs.
        if (GsonUtils.isNull(params.get("id"))) {
            return BridgeResult.createSingleErrorBridgeResult("must have id param");
        }
        // Whatever cancelUpload does or does not find, the result is not inspected and the method
        // reports success.
        taskService.cancelUpload(params.get("id").getAsInt());
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}
