/*
 * Exposes host networking to bridge callers: multipart posts, generic requests, file downloads and
 * file uploads, each delegated to the host network service looked up per call. The two async
 * sub-methods answer through the supplied callback, while download and upload return at once with
 * the host's task id. Each checks only that the service exists and a url field is present; the
 * whole JSON object and the context's view go to the host.
 */
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.network.IHostNetworkService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

import java.util.Map;

public class VLNetworkBridge extends BridgeModule {

    /**
     * Async: the result goes through rCallBack, so each early exit must call onError and then
     * return, or the host would still be invoked after the error was reported.
     */
    @SubMethod(isAsync = true)
    public void postMultiPart(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject, Calls.RCallBack<Map> rCallBack) {
        IHostNetworkService networkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (networkService == null) {
            rCallBack.onError(new IllegalStateException("IHostNetworkService can not found"));
            return;
        }
        if (GsonUtils.isNull(jsonObject.get("url"))) {
            rCallBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        // The host gets the full request object and completes rCallBack itself; nothing here waits
        // for or reads the response.
        networkService.postMultiPart(bridgeContext.getView(), jsonObject, rCallBack);
    }

    @SubMethod(isAsync = true)
    public void doRequest(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject, Calls.RCallBack<Map> rCallBack) {
        IHostNetworkService networkService = VesselServiceRegistry.getService(IHostNetworkService.class);
        if (networkService == null) {
            rCallBack.onError(new IllegalStateException("IHostNetworkService can not found"));
            return;
        }
        if (GsonUtils.isNull(jsonObject.get("url"))) {
            rCallBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        networkService.request(bridgeContext.getView(), jsonObject, rCallBack);
    }

    @SubMethod
    public Single<IBridgeResult> doDownloadFile(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);

        if (hostNetworkService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        //参数校验
        if (GsonUtils.isNull(jsonObject.get("url"))) {
            return BridgeResult.createSingleErrorBridgeResult("invalid download params in [url]");
        }
        // The host starts the download and returns its id straight away, so the Single succeeds
        // before any data arrives; the id reaches the caller as a JSON number.
        int downloadId = hostNetworkService.doDownloadFile(bridgeContext.getView(), jsonObject);
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(downloadId));
    }

    @SubMethod
    public Single<IBridgeResult> doUploadFile(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {
        IHostNetworkService hostNetworkService = VesselServiceRegistry.getService(IHostNetworkService.class);

        if (hostNetworkService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }
         //参数校验
        if (GsonUtils.isNull(jsonObject.get("url"))) {
            return BridgeResult.createSingleErrorBridgeResult("invalid upload params in [url]");
        }
        // Unlike the int download id, the upload id comes back from the host as a long and is
        // wrapped the same way.
        long requestId = hostNetworkService.doUploadFile(bridgeContext.getView(), jsonObject);
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(requestId));
    }

}
