/*
 * Resolves the host activity from the bridge view, validates the "orientation" parameter, maps its
 * string to an ActivityInfo constant and applies it, returning JSON null on success.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bytedance.flutter.vessel.transbridge.BridgeMethod;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * "Orientation.setDeviceOrientation": sets the host activity's requested orientation from
 * "orientation" (portrait, portraitUpsideDown, landscapeLeft, landscapeRight; anything else lets the
 * sensor decide).
 */
public class VLDeviceOrientationBridge extends BridgeMethod {
    @Override
    public Single<IBridgeResult> call(IBridgeContext context, String methodName, JsonObject params) {
        // Checked first, so a released activity reports that error even when the orientation
        // parameter is also missing.
        Activity activity = BridgeHost.getHostActivity(context.getView());
        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("main activity is released");
        }
        // Covers a null params object, an absent key and an explicit JSON null alike.
        if (params == null || params.get("orientation") == null || params.get("orientation").isJsonNull()) {
            return BridgeResult.createSingleErrorBridgeResult("must have orientation param");
        }
        int requested;
        // Matching is exact and case-sensitive: "Portrait" or a number such as 1, read as "1",
        // falls to the default and lets the sensor decide.
        switch (params.get("orientation").getAsString()) {
            case "portrait":
                requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case "portraitUpsideDown":
                requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            // landscapeLeft maps to the reverse landscape constant and landscapeRight to the plain
            // one; swapping them flips which side the device is expected to rotate to.
            case "landscapeLeft":
                requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case "landscapeRight":
                requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
        }
        activity.setRequestedOrientation(requested);
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }
}
