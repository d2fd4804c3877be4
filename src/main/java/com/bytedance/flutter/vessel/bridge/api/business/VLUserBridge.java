/*
 * Bridges user account calls to the host's IHostUserService: reading user info, starting a login
 * and checking login state. Each method looks the service up on every call and, when none is
 * registered, answers with the same fixed error message. The two status queries reply
 * synchronously with a Single, while login is async and leaves the reply to the host through the
 * callback.
 */
package com.bytedance.flutter.vessel.bridge.api.business;

import android.app.Activity;

import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.business.IHostUserService;
import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * user
 */

public class VLUserBridge extends BridgeModule {
    @SubMethod
    public Single<IBridgeResult> getUserInfo(IBridgeContext context, String ignoredName, JsonObject param) {
        IHostUserService hostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (hostUserService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        // The host's user info is turned into a map with object2Map and returned as the success
        // payload.
        return BridgeResult.createSingleSuccessBridgeResult(hostUserService.getUserInfo().object2Map());
    }

    @SubMethod(isAsync = true)
    public void login(IBridgeContext context, String ignoredName, JsonObject param, Calls.RCallBack<String> callBack) {
        IHostUserService hostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (null == hostUserService) {
            callBack.onError(new VesselRuntimeException("The host does not implement the interface"));
            return;
        }

        // Login starts from the activity found for the bridge context's view; the parameters are
        // not used.
        Activity activity = BridgeHost.getHostActivity(context.getView());
        hostUserService.login(activity, callBack);
    }

    @SubMethod
    public Single<IBridgeResult> isLogin(IBridgeContext context, String ignoredName, JsonObject param) {
        IHostUserService hostUserService = VesselServiceRegistry.getService(IHostUserService.class);
        if (hostUserService == null) {
            return BridgeResult.createSingleErrorBridgeResult("The host does not implement the interface");
        }

        // The raw parameter object goes to the host, and its boolean is wrapped as the success
        // result.
        boolean result = hostUserService.isLogin(param);
        return BridgeResult.createSingleSuccessBridgeResult(result);
    }
}
