/*
 * Receives method calls from a channel and forwards each one to an IBridgeCall, with its arguments
 * normalised to a Gson JsonObject, together with the host view and the channel's result callback.
 * Calls with a null or empty name are answered as not implemented. The host is held weakly, so the
 * handler does not keep the view alive and may pass null once the view is collected.
 */
package com.bytedance.transbridge.core;

import android.view.View;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.utils.BridgeJson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class AbsBridgetMethodCallHandler extends MethodChannel2.UnsupportedCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final IBridgeCall bridge;
    protected final WeakReference<View> host;

    public AbsBridgetMethodCallHandler(View host, IBridgeCall bridge) {
        this.host = new WeakReference<>(host);
        this.bridge = bridge;
    }

    @Override
    public void onMethodCall(MethodCall2 call, MethodChannel2.ResultCallback result) {
        if (!PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 27856).isSupported) {
            if (call.name() != null && call.name().length() != 0) {
                // Arguments start as an empty object; a JsonObject is used as is and a Map is
                // converted through BridgeJson. Any other type, including JsonNull, leaves the
                // empty object.
                JsonObject params = new JsonObject();
                if (call.arguments() instanceof JsonNull) {
                    params = new JsonObject();
                }

                if (call.arguments() instanceof JsonObject) {
                    params = (JsonObject)call.arguments();
                }

                if (call.arguments() instanceof Map) {
                    params = (JsonObject) BridgeJson.toJsonElement(call.arguments());
                }

                this.bridge.call(call.name(), params, this.host.get(), result);
            } else {
                result.notImplemented();
            }

        }
    }

    public static class DefaultMethodCallHandler extends AbsBridgetMethodCallHandler {
        public DefaultMethodCallHandler(View host, IBridgeCall bridge) {
            super(host, bridge);
        }
    }
}
