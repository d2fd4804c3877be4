/*
 * Reads feature-switch settings from the host settings service for bridge callers. getSettings
 * fetches one named value, passing an isFreeze flag that defaults to false, and converts it to a
 * JSON string, number or boolean. getAllSettings returns the host's complete settings value
 * wrapped in a single JSON primitive. Both look up the service on each call and report a missing
 * service as an error result.
 */
package com.bytedance.flutter.vessel.bridge.api.settings;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostSettingsService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Single;

/**
 * 获取 功能开关
 */
public class VLSettingsBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> getSettings(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {
        // optString with a null default yields null when name is missing, which the check below
        // turns into an error before the service is looked up.
        String key = BridgeJson.optString(jsonObject, "name", null);
        boolean isFreeze = BridgeJson.optBoolean(jsonObject, "isFreeze", false);
        if (key == null) {
            return BridgeResult.createSingleErrorBridgeResult("settings key is null");
        }

        IHostSettingsService settingsService = VesselServiceRegistry.getService(IHostSettingsService.class);
        if (settingsService == null) {
            return BridgeResult.createSingleErrorBridgeResult("settings service is null");
        }

        Object result = settingsService.getSettings(jsonObject.get("name").getAsString(), isFreeze);
        // Only String, Number and Boolean map onto a JSON primitive: an Integer 3 becomes the JSON
        // number 3, while a null result or any other type, such as a Map, falls to the error
        // branch.
        JsonPrimitive resultElement;
        if (result instanceof String) {
            resultElement = new JsonPrimitive((String) result);
        } else if (result instanceof Number) {
            resultElement = new JsonPrimitive((Number) result);
        } else if (result instanceof Boolean) {
            resultElement = new JsonPrimitive((Boolean) result);
        } else {
            return BridgeResult.createSingleErrorBridgeResult("UnSupported result type");
        }
        return BridgeResult.createSingleSuccessBridgeResult(resultElement);
    }

    @SubMethod
    public Single<IBridgeResult> getAllSettings(IBridgeContext bridgeContext, String methodName, JsonObject jsonObject) {

        IHostSettingsService settingsService = VesselServiceRegistry.getService(IHostSettingsService.class);
        if (settingsService == null) {
            return BridgeResult.createSingleErrorBridgeResult("settings service is null");
        }
        // Whatever getAllSettings returns is wrapped as one JSON primitive rather than a JSON
        // object, so the caller receives a single value to parse.
        return BridgeResult.createSingleSuccessBridgeResult(new JsonPrimitive(settingsService.getAllSettings()));
    }
}
