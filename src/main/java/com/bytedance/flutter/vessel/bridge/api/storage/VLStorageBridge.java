/*
 * Exposes four asynchronous storage calls (set, get, remove, clear) to Flutter. Each call reads
 * its arguments from the JSON params, looks up the host's IHostStorageService in
 * VesselServiceRegistry, and hands the work and the callback to that service. If no service is
 * registered, the callback is failed with a VesselRuntimeException; otherwise the callback is
 * passed on, so the host service completes the call on the success path.
 */
package com.bytedance.flutter.vessel.bridge.api.storage;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostStorageService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class VLStorageBridge extends BridgeModule {

    @SubMethod(isAsync = true)
    public void setStorage(IBridgeContext bridgeContext, String bridgeName, JsonObject params, Calls.RCallBack<Boolean> callback) {
        // A missing "key" makes get() return null and getAsString() throw, so the call fails
        // before any service lookup; "data" is passed through as raw JSON and may be null.
        String key = params.get("key").getAsString();
        // The type travels with the data so the host can choose how to store and read it back;
        // "string" is the fallback passed when none is given.
        String type = GsonUtils.getString(params, "type", "string");
        JsonElement data = params.get("data");

        IHostStorageService storageService = VesselServiceRegistry.getService(IHostStorageService.class);
        // Returning right after onError keeps the callback from also being handed to a service
        // that is absent.
        if (storageService == null) {
            callback.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }

        storageService.setStorage(key, data, type, callback);
    }

    @SubMethod(isAsync = true)
    public void getStorage(IBridgeContext bridgeContext, String bridgeName, JsonObject params, Calls.RCallBack<Object> callback) {
        String key = params.get("key").getAsString();
        String type = GsonUtils.getString(params, "type", "string");

        IHostStorageService storageService = VesselServiceRegistry.getService(IHostStorageService.class);
        if (storageService == null) {
            callback.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        storageService.getStorage(key, type, callback);
    }

    @SubMethod(isAsync = true)
    public void removeStorage(IBridgeContext bridgeContext, String bridgeName, JsonObject params, Calls.RCallBack<Boolean> callback) {
        String key = params.get("key").getAsString();

        IHostStorageService storageService = VesselServiceRegistry.getService(IHostStorageService.class);
        if (storageService == null) {
            callback.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        storageService.removeStorage(key, callback);
    }

    @SubMethod(isAsync = true)
    public void clearStorage(IBridgeContext bridgeContext, String bridgeName, JsonObject params, Calls.RCallBack<Boolean> callback) {
        // Reads nothing from params; only the callback reaches the host service.
        IHostStorageService storageService = VesselServiceRegistry.getService(IHostStorageService.class);
        if (storageService == null) {
            callback.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        storageService.clearStorage(callback);
    }
}
