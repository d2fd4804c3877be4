/*
 * Routes three asynchronous image bridge calls, which fetch an image, fetch a drawable and read a
 * scale, to the host's IHostImageService found through VesselServiceRegistry. Each method runs the
 * same sequence: look up the service, check its one required parameter, then pass the raw params
 * and the callback to the service, which must complete the callback. Failures found before that
 * step go to callBack.onError, and the method returns without calling the service.
 */
package com.bytedance.flutter.vessel.component.image;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostImageService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import java.util.Map;

public class VLImageBridge extends BridgeModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SubMethod(isAsync = true)
    public void fetchImage(IBridgeContext context, String methodName, JsonObject params, final Calls.RCallBack<Map> callBack) {
        if (PatchProxy.proxy(new Object[]{context, methodName, params, callBack}, this, changeQuickRedirect, false, 9418).isSupported) {
            return;
        }
        // The service is looked up on every call rather than cached, so a null result means none
        // is registered at the time of the call.
        IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        if (service == null) {
            callBack.onError(new IllegalStateException("IHostImageService can not found"));
            return;
        }
        // params.get returns null for an absent key, and GsonUtils.isNull decides whether that
        // value, or a present one, counts as missing.
        if (GsonUtils.isNull(params.get("url"))) {
            callBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        service.fetchImage(params, callBack);
    }

    @SubMethod(isAsync = true)
    public void fetchDrawable(IBridgeContext context, String methodName, JsonObject params, final Calls.RCallBack<Map> callBack) {
        if (PatchProxy.proxy(new Object[]{context, methodName, params, callBack}, this, changeQuickRedirect, false, 9419).isSupported) {
            return;
        }
        IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        if (service == null) {
            callBack.onError(new IllegalStateException("IHostImageService can not found"));
            return;
        }
        if (GsonUtils.isNull(params.get("drawableName"))) {
            callBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        service.fetchDrawable(params, callBack);
    }

    @SubMethod(isAsync = true)
    public void getScale(IBridgeContext context, String methodName, JsonObject params, final Calls.RCallBack<Map> callBack) {
        if (PatchProxy.proxy(new Object[]{context, methodName, params, callBack}, this, changeQuickRedirect, false, 9420).isSupported) {
            return;
        }
        IHostImageService service = VesselServiceRegistry.getService(IHostImageService.class);
        if (service == null) {
            callBack.onError(new IllegalStateException("IHostImageService can not found"));
            return;
        }

        // Checks the same "drawableName" key as fetchDrawable, so a scale is only requested for a
        // named drawable.
        if (GsonUtils.isNull(params.get("drawableName"))) {
            callBack.onError(new IllegalArgumentException("url is null"));
            return;
        }
        service.getScale(params, callBack);
    }
}
