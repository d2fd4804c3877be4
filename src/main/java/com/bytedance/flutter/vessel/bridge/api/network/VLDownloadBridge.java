/*
 * Cancels a host download task by its integer id for a bridge caller, looking up the host task
 * service on every call. Failures come back as an error Single instead of being thrown, and
 * success carries a JSON null payload.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostTaskService;
import com.bytedance.flutter.vessel.transbridge.BridgeMethod;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLDownloadBridge extends BridgeMethod {
    @Override
    public Single<IBridgeResult> call(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {
        IHostTaskService taskService = VesselServiceRegistry.getService(IHostTaskService.class);
        if (taskService == null) {
            return BridgeResult.createSingleErrorBridgeResult("IHostTaskService can not find");
        }
        // Gson's get returns null for an absent key, so the id is checked before getAsInt reads
        // it.
        if (GsonUtils.isNull(jsonObject.get("id"))) {
            return BridgeResult.createSingleErrorBridgeResult("must have id param");
        }
        // The return value of cancelDownload is not used, so success is reported whether or not a
        // task with that id existed.
        taskService.cancelDownload(jsonObject.get("id").getAsInt());
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}
