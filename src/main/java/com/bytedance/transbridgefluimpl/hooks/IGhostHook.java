/*
 * Declares a handler that receives a bridge call by method name with its JSON params and answers
 * asynchronously with one bridge result.
 */
package com.bytedance.transbridgefluimpl.hooks;

import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public interface IGhostHook {

    /**
     * @param name  方法名称
     */
    Single<IBridgeResult> onGhostHooks(IBridgeContext context, String name, JsonObject params);
}
