/*
 * Forwards toast and loading-indicator requests from Flutter to the host's IHostUIService, using
 * the Context of the view attached to the bridge call. Each method passes the full params object
 * along and replies with a success result carrying JSON null as soon as the host call returns,
 * without waiting for anything the host shows.
 */
package com.bytedance.flutter.vessel.bridge.api.ui;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostUIService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLUIBridge extends BridgeModule {

    /**
     * 显示toast
     */
    @SubMethod
    public Single<IBridgeResult> showToast(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        // Both title and duration must be present and non-null; otherwise an error result is
        // returned and the host is never called.
        if (GsonUtils.isNull(params.get("title")) || GsonUtils.isNull(params.get("duration"))) {
            return BridgeResult.createSingleErrorBridgeResult("invalid error params in [text, during]");
        }
        IHostUIService hostUIService = VesselServiceRegistry.getService(IHostUIService.class);
        String title = params.get("title").getAsString();
        // getAsInt throws if duration is not numeric, for example "abc"; the unit of duration is
        // left to the host.
        int duration = params.get("duration").getAsInt();
        // params is passed in full so the host can read options beyond title and duration.
        hostUIService.showToast(bridgeContext.getView().getContext(), title, duration, params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    /**
     * 隐藏toast
     */
    @SubMethod
    public Single<IBridgeResult> hideToast(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        // Unlike showToast, this and the loading methods read no fields, so they build no error
        // result themselves.
        IHostUIService hostUIService = VesselServiceRegistry.getService(IHostUIService.class);
        hostUIService.hideToast(bridgeContext.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> showLoading(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostUIService hostUIService = VesselServiceRegistry.getService(IHostUIService.class);
        hostUIService.showLoading(bridgeContext.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> hideLoading(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostUIService hostUIService = VesselServiceRegistry.getService(IHostUIService.class);
        hostUIService.hideLoading(bridgeContext.getView().getContext(), params);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }


}
