/*
 * Builds one JSON object from Build constants, which are always present, and adds screen metrics
 * only when the bridge context has a view whose resources can be read.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * Device bridge ("Device"): the device's make, model, system version and screen metrics.
 */
public class VLDeviceBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> getDeviceInfo(IBridgeContext context, String methodName, JsonObject params) {
        JsonObject result = new JsonObject();
        result.addProperty("brand", Build.BRAND);
        result.addProperty("manufacturer", Build.MANUFACTURER);
        result.addProperty("model", Build.MODEL);
        result.addProperty("platform", "android");
        result.addProperty("systemVersion", Build.VERSION.RELEASE);
        result.addProperty("sdkInt", Build.VERSION.SDK_INT);
        // Without a view the four screen keys are left out entirely rather than sent as zero, so
        // callers must treat them as optional.
        Context viewContext = context.getView() == null ? null : context.getView().getContext();
        if (viewContext != null) {
            DisplayMetrics metrics = viewContext.getResources().getDisplayMetrics();
            result.addProperty("screenWidth", metrics.widthPixels);
            result.addProperty("screenHeight", metrics.heightPixels);
            // density is the scale factor relative to 160 dpi, so densityDpi 480 gives density
            // 3.0.
            result.addProperty("density", metrics.density);
            result.addProperty("densityDpi", metrics.densityDpi);
        }
        return BridgeResult.createSingleSuccessBridgeResult(result);
    }
}
