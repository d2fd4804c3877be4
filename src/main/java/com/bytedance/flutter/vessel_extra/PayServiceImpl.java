/*
 * Pay service that checks the request, builds the IWXAPI once, and starts a session through
 * PaySessionManager with the "data" object as JSON text. Errors reach callback.onError as
 * VesselRuntimeException values, whose message is JSON carrying a negative code. A finished
 * payment comes back through PayCallback2.onPayResult. That delivers a code and result map to
 * callback.onResult, then posts a PayCallbackEvent to a bus class looked up by name.
 */
package com.bytedance.flutter.vessel_extra;

import android.app.Activity;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.flutter.vessel.common.VesselRuntimeException;
import com.bytedance.flutter.vessel.host.api.business.IHostPayService;
import com.bytedance.flutter.vessel.host.api.business.PayCallbackEvent;
import com.bytedance.flutter.vessel.utils.GsonUtils;
import com.bytedance.flutter.vessel.utils.ReflectUtils;
import com.bytedance.flutter.vessel_extra.pay.PayCallback2;
import com.bytedance.flutter.vessel_extra.pay.PayException;
import com.bytedance.flutter.vessel_extra.pay.PayRequest;
import com.bytedance.flutter.vessel_extra.pay.PaySessionManager;
import com.bytedance.flutter.vessel_extra.pay.UnsupportedPayException;
import com.bytedance.flutter.vessel_extra.pay.WXNotInstalledException;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PayServiceImpl implements IHostPayService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created at the first pay whose params carry a non-empty wxAppId, then reused, so a different
     * wxAppId on a later call has no effect. Until it is set, null goes to createSession.
     */
    private IWXAPI wxApi;

    /**
     * The message is JSON text: createError(-2, "data is null") gives {"code":-2,"info":"data is
     * null"}.
     */
    VesselRuntimeException createError(int code, String error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, error}, this, changeQuickRedirect, false, 10352);
        if (proxyResult.isSupported) {
            return (VesselRuntimeException) proxyResult.result;
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("info", error);
        return new VesselRuntimeException(result.toString());
    }

    @Override
    public void pay(Activity activity, JsonObject params, JsonElement options, Calls.RCallBack<Map> callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, options, callback}, this, changeQuickRedirect, false, 10351).isSupported) {
            return;
        }
        if (activity == null || params == null) {
            callback.onError(createError(-1, "Activity is null"));
            return;
        }
        // The "data" member is serialized with toString() and passed as the session payload.
        JsonObject payParamsObject = params.getAsJsonObject("data");
        if (payParamsObject == null) {
            callback.onError(createError(-2, "data is null"));
            return;
        }
        if (wxApi == null) {
            String wxAppId = GsonUtils.getString(params, "wxAppId", "");
            if (!StringUtils.isEmpty(wxAppId)) {
                wxApi = WXAPIFactory.createWXAPI(activity, wxAppId, true);
            }
        }

        try {
            PayCallback2 payCallback = new PayCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPayResult(int code, String info) {
                    if (PatchProxy.proxy(new Object[]{code, info}, this, changeQuickRedirect, false, 10349).isSupported) {
                        return;
                    }
                    try {
                        Map<String, Object> result = new HashMap<>();
                        result.put("code", code);
                        result.put("result", info);
                        callback.onResult(result);
                        PayCallbackEvent event = new PayCallbackEvent(code);
                        // If the bus class is absent, Class.forName throws and the catch swallows
                        // it. onResult has already run by then, so the caller still gets the
                        // result.
                        ReflectUtils.invokeMethod(Class.forName("com.ss.android.messagebus.BusProvider"), "post", event);
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            };
            PayRequest request = PaySessionManager.getInstance().createSession(activity, wxApi,
                    payParamsObject.toString(), payCallback);
            // With a null request nothing starts, and the callback gets neither a result nor an
            // error from here.
            if (request != null) {
                request.start2();
            }

        } catch (WXNotInstalledException e) {
            callback.onError(createError(-3, "WX is not install"));
        } catch (UnsupportedPayException e) {
            callback.onError(createError(-5, e.toString()));
        } catch (PayException e) {
            if (e.getErrResId() > 0) {
                // Code -4 carries the error resource id as decimal text in "info".
                callback.onError(createError(-4, String.valueOf(e.getErrResId())));
            }
        }
    }
}
