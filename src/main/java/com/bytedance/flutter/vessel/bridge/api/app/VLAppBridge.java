/*
 * Exposes app-level calls to the bridge: reporting app info, forwarding a named call to the host,
 * checking whether a package is installed, and opening another app by schema or package name. Each
 * sub-method reads its input from the JSON parameter object. The host-backed calls look up a
 * service in VesselServiceRegistry and fail with a fixed message when none is registered. The
 * synchronous methods answer with a Single built by BridgeResult, while invokeNative is async and
 * replies through its callback.
 */
package com.bytedance.flutter.vessel.bridge.api.app;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostInvokeService;
import com.bytedance.flutter.vessel.host.api.IHostRouteService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.Utils;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLAppBridge extends BridgeModule {

    /**
     * Serializes the shared app info to a JSON tree, reads it back as an object and adds a
     * debugMode flag, so the caller gets every info field plus that boolean.
     */
    @SubMethod
    public Single<IBridgeResult> getAppInfo(IBridgeContext context, String ignoredName, JsonObject jsonObjParam) {
        try {
            JsonElement jsonElement = GsonUtils.toJsonElement(VesselEnvironment.getCommonAppInfo());
            JsonObject jsonObject = GsonUtils.fromJson(jsonElement, JsonObject.class);
            jsonObject.addProperty("debugMode", VesselEnvironment.isApkDebuggable());
            return BridgeResult.createSingleSuccessBridgeResult(jsonObject);
        } catch (Throwable throwable) {
            // Any failure, including one in the conversion, becomes an error result carrying the
            // exception message instead of escaping the bridge.
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    @SubMethod(isAsync = true)
    public void invokeNative(IBridgeContext context, String ignoredName, JsonObject jsonObjParam, Calls.RCallBack<String> callBack) {
        String methodName = jsonObjParam.get("methodName").getAsString();
        JsonElement args = jsonObjParam.get("args");
        IHostInvokeService hostInvokeService = VesselServiceRegistry.getService(IHostInvokeService.class);
        if (null == hostInvokeService) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }
        // The host call gets only the method name and args; the caller is then told it ran.
        hostInvokeService.invokeNative(methodName, args);
        // The empty string is the success payload; no value from the host call is passed back.
        callBack.onResult("");
    }

    @SubMethod
    public Single<IBridgeResult> checkAppInstalled(IBridgeContext context, String ignoredName, JsonObject jsonObjParam) {
        try {
            // A missing pkgName key makes get return null, so getAsString throws and the catch
            // turns it into an error result; an empty value gets its own error instead.
            String pkgNameStr = jsonObjParam.get("pkgName").getAsString();
            if (TextUtils.isEmpty(pkgNameStr)) {
                return BridgeResult.createSingleErrorBridgeResult("Parameter abnormal");
            }
            Context appContext = VesselManager.getInstance().getContext();
            boolean appInstalled = Utils.isAppInstalled(appContext, pkgNameStr);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("installed", appInstalled);

            return BridgeResult.createSingleSuccessBridgeResult(jsonObject);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }

    @SubMethod
    public Single<IBridgeResult> openApp(IBridgeContext context, String ignoredName, JsonObject jsonObjParam) {
        try {
            String schemaStr = jsonObjParam.get("schema").getAsString();
            String pkgNameStr = jsonObjParam.get("pkgName").getAsString();
            // Only one of the two needs content, but both keys must be present, since each get is
            // read without a null check and a missing key ends in the catch.
            if (TextUtils.isEmpty(schemaStr) && TextUtils.isEmpty(pkgNameStr)) {
                return BridgeResult.createSingleErrorBridgeResult("Parameter abnormal");
            }
            IHostRouteService hostRouteService = VesselServiceRegistry.getService(IHostRouteService.class);
            if (null == hostRouteService) {
                return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
            }
            // Schema wins when given; for example schema "" with pkgName "com.example.app" sends
            // "com.example.app" to the host as the target.
            String targetSchemaStr = TextUtils.isEmpty(schemaStr) ? pkgNameStr : schemaStr;
            Context appContext = VesselManager.getInstance().getContext();
            // The third argument is null, and the host's boolean answer is returned as the result
            // field.
            boolean result = hostRouteService.handleSchema(appContext, targetSchemaStr, null);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("result", result);

            return BridgeResult.createSingleSuccessBridgeResult(jsonObject);
        } catch (Throwable throwable) {
            return BridgeResult.createSingleErrorBridgeResult(throwable.getMessage());
        }
    }
}
