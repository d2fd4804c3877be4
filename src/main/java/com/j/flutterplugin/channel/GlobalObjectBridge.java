package com.j.flutterplugin.channel;

import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonObject;
import com.obrelia.flutterplugin.channel.GlobalObjectStore;

import io.reactivex.Single;

/**
 * "GlobalObject" bridge method: answers a Flutter page with the host's shared value under the
 * "key" argument, or all shared values when no key is given.
 */
public class GlobalObjectBridge extends BridgeMethods.PublicMethod {
    @Override
    public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
        String key = params != null && params.has("key") && !params.get("key").isJsonNull() ? params.get("key").getAsString() : null;
        Object value = key == null ? GlobalObjectStore.all() : GlobalObjectStore.get(key);
        return BridgeResult.createSingleSuccessBridgeResult(GsonUtils.toJsonElement(value));
    }
}
