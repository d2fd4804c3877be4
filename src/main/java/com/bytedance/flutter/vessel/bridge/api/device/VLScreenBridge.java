/*
 * Lets the Dart side turn the keep-screen-on window flag of the hosting Activity on or off, and
 * read its current state. Both sub-methods find the Activity through the parent of the bridge's
 * view. Both call isEnabled, which reads the flag straight from the window attributes, so the
 * reported state comes from the window itself and not from a stored copy.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

public class VLScreenBridge extends BridgeModule {
    /**
     * Passed to every PatchProxy.proxy call below. When a call's result reports isSupported, the
     * method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isEnabled(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9343);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Masks the window's flags word with FLAG_KEEP_SCREEN_ON. Any flags word with that bit set
        // gives a nonzero AND and returns true, and one without it gives 0 and false.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @SubMethod
    public Single<IBridgeResult> setKeepScreenOn(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9344);
        if (proxyResult.isSupported) {
            return (Single<IBridgeResult>) proxyResult.result;
        }
        // The Activity comes from the context of the view's parent, so the bridge view must
        // already sit inside a parent View. This step is outside any try, so a failure here is not
        // turned into an error result.
        final Context pContext = ((View) context.getView().getParent()).getContext();
        if (!(pContext instanceof Activity)) {
            return BridgeResult.createSingleErrorBridgeResult("Context is not an Activity");
        }
        // The "enable" key must be present. A missing key makes get return null, and the call
        // throws rather than returning an error result.
        boolean enable = params.get("enable").getAsBoolean();
        Activity activity = (Activity) pContext;
        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("main activity is released");
        }
        // Reads the current state first so the window is only touched when it has to change.
        // Setting enable=true on a window that already has the flag, or enable=false on one
        // without it, leaves the window as it is and still reports success.
        boolean isEnabled = isEnabled(activity);
        if (enable) {
            if (!isEnabled) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else {
            if (isEnabled) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        // Success carries JSON null; the new state is not echoed back, and callers can query
        // isKeepScreenOn for it.
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    @SubMethod
    public Single<IBridgeResult> isKeepScreenOn(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9342);
        if (proxyResult.isSupported) {
            return (Single<IBridgeResult>) proxyResult.result;
        }
        final Context pContext = ((View) context.getView().getParent()).getContext();
        if (!(pContext instanceof Activity)) {
            return BridgeResult.createSingleErrorBridgeResult("Context is not an Activity");
        }
        Activity activity = (Activity) pContext;
        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("main activity is released");
        }
        // Wraps the flag check in a JsonPrimitive, so the Dart side gets a plain true or false.
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(isEnabled(activity)));
    }
}
