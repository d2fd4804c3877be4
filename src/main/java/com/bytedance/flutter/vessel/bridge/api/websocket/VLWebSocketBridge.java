/*
 * Bridges Flutter WebSocket calls to the host's IHostWebSocketService and records which view
 * opened each socket. connect stores a weak reference to the calling view under the socket id the
 * host returns, and disconnect removes it. The static getView lets other code find the view for an
 * id. The map is static, so every instance of the bridge shares it.
 */
package com.bytedance.flutter.vessel.bridge.api.websocket;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

import java.lang.ref.WeakReference;

public class VLWebSocketBridge extends BridgeModule {
    /**
     * Keyed by the host's socket id and created lazily on the first connect that returns normally,
     * so it stays null until then. Weak references keep a closed page's view collectable even if
     * disconnect is never called.
     */
    private static SparseArray<WeakReference<View>> sViewSparseArray;

    @SubMethod
    public Single<IBridgeResult> connect(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostWebSocketService hostWebSocketService = VesselServiceRegistry.getService(IHostWebSocketService.class);
        if (hostWebSocketService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }
        // This sentinel is kept when connect throws: the exception is only printed, no view is
        // recorded, and the caller still gets a success result holding -9999.
        int socketId = -9999;
        try {
            socketId = hostWebSocketService.connect(params.getAsJsonObject("config"));
            if (sViewSparseArray == null) {
                sViewSparseArray = new SparseArray<>();
            }
            // If the host reuses an id, the newer view replaces the older entry.
            sViewSparseArray.put(socketId, new WeakReference<View>(bridgeContext.getView()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(socketId));
    }

    @SubMethod
    public Single<IBridgeResult> disconnect(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostWebSocketService hostWebSocketService = VesselServiceRegistry.getService(IHostWebSocketService.class);
        if (hostWebSocketService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        // A missing socketId throws here, before the host is asked to disconnect.
        int socketId = params.get("socketId").getAsInt();
        hostWebSocketService.disconnect(socketId);
        if (sViewSparseArray != null) {
            // This is only reached if the host disconnect returns normally; afterwards getView for
            // this id returns null.
            sViewSparseArray.delete(socketId);
        }
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> isConnected(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostWebSocketService hostWebSocketService = VesselServiceRegistry.getService(IHostWebSocketService.class);
        if (hostWebSocketService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        int socketId = params.get("socketId").getAsInt();
        boolean isConnected = hostWebSocketService.isConnected(socketId);
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(isConnected));
    }

    @SubMethod
    public Single<IBridgeResult> sendPayload(IBridgeContext bridgeContext, String bridgeName, JsonObject params) {
        IHostWebSocketService hostWebSocketService = VesselServiceRegistry.getService(IHostWebSocketService.class);
        if (hostWebSocketService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        int socketId = params.get("socketId").getAsInt();
        // A missing payload reaches the host as null, while a non-object value such as a string
        // makes getAsJsonObject throw.
        JsonObject payload = params.getAsJsonObject("payload");
        boolean result = hostWebSocketService.sendPayload(socketId, payload);

        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(result));
    }

    public static View getView(int socketId) {
        // Returns null in three cases: the map was never created, no entry exists for the id, or
        // the view has been garbage-collected.
        if (sViewSparseArray == null) {
            return null;
        }
        WeakReference<View> viewWeakReference = sViewSparseArray.get(socketId);
        if (viewWeakReference == null || viewWeakReference.get() == null) {
            return null;
        }

        return viewWeakReference.get();
    }
}
