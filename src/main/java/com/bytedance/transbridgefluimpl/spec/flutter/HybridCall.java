/*
 * Handles each incoming channel call by wrapping its reply callback in a context and dispatching
 * the method name and parameters to the shared Bridges registry.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeCall;
import com.bytedance.transbridgefluimpl.Bridges;
import com.google.gson.JsonObject;

public class HybridCall extends IBridgeCall.BridgeCallStub {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call(String method, JsonObject params, View view, MethodChannel2.ResultCallback result) {
        if (PatchProxy.proxy(new Object[]{method, params, view, result}, this, changeQuickRedirect, false, 27993).isSupported) {
            return;
        }
        // A null view marks a call on the globally bound channel, so such calls get a context
        // without view access.
        if (view == null) {
            Bridges.getInstance().call(method, params, new FlutterBridgeGlobalContext(result));
        } else {
            Bridges.getInstance().call(method, params, new FlutterBridgeContext(view, result));
        }
    }
}
