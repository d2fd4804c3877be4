/*
 * Forwards log lines from the Dart side to the host's log service at five levels: debug, info,
 * warn, verbose and error. Each sub-method hands printInternal an anonymous Callback that only
 * chooses which level method to call. printInternal does the shared work: it looks up
 * IHostAlogService in VesselServiceRegistry, reads "tag" and "message" from the parameters, and
 * turns the outcome into a bridge result. A new level is added by writing another sub-method with
 * its own Callback, leaving printInternal unchanged.
 */
package com.bytedance.flutter.vessel.bridge.api.log;

import com.bytedance.flutter.vessel.host.VesselServiceRegistry;
import com.bytedance.flutter.vessel.host.api.IHostAlogService;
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

import io.reactivex.Single;

public class VLALogBridge extends BridgeModule {
    /**
     * Passed to every PatchProxy.proxy call in this class and its callbacks. When a result reports
     * isSupported, that result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SubMethod
    public Single<IBridgeResult> debug(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9350);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        // Everything beyond choosing the level happens in printInternal. This Callback is invoked
        // at most once, after the service lookup has succeeded and both strings have been read.
        return printInternal(params, new Callback() {
            @Override
            public void onCall(IHostAlogService service, String tag, String message) {
                // The callback runs its own PatchProxy check. When that check is supported, the
                // level method is skipped, but printInternal still returns a success result
                // because onCall returns normally.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{service, tag, message}, this, changeQuickRedirect, false, 9345);
                if (result.isSupported) {
                    return;
                }
                service.debug(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> info(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9353);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return printInternal(params, new Callback() {
            @Override
            public void onCall(IHostAlogService service, String tag, String message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{service, tag, message}, this, changeQuickRedirect, false, 9346);
                if (result.isSupported) {
                    return;
                }
                service.info(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> warn(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9351);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return printInternal(params, new Callback() {
            @Override
            public void onCall(IHostAlogService service, String tag, String message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{service, tag, message}, this, changeQuickRedirect, false, 9347);
                if (result.isSupported) {
                    return;
                }
                service.warn(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> verbose(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9352);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return printInternal(params, new Callback() {
            @Override
            public void onCall(IHostAlogService service, String tag, String message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{service, tag, message}, this, changeQuickRedirect, false, 9348);
                if (result.isSupported) {
                    return;
                }
                service.verbose(tag, message);
            }
        });
    }

    @SubMethod
    public Single<IBridgeResult> error(IBridgeContext context, String methodName, JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false, 9354);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        return printInternal(params, new Callback() {
            @Override
            public void onCall(IHostAlogService service, String tag, String message) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{service, tag, message}, this, changeQuickRedirect, false, 9349);
                if (result.isSupported) {
                    return;
                }
                service.error(tag, message);
            }
        });
    }

    /**
     * Reports failure as an error result instead of throwing, in two cases: no registered service,
     * or any Throwable raised while reading the parameters or inside the log call.
     */
    private Single<IBridgeResult> printInternal(JsonObject params, Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 9355);
        if (result.isSupported) {
            return (Single<IBridgeResult>) result.result;
        }
        // A host that registers no IHostAlogService makes every level fail with the same error
        // message, before any parameter is read.
        IHostAlogService service = VesselServiceRegistry.getService(IHostAlogService.class);
        if (service == null) {
            return BridgeResult.createSingleErrorBridgeResult("Interface method not found");
        }
        try {
            // The arguments are evaluated before onCall runs. A missing "tag" or "message" makes
            // get return null and throws here, so the log call never happens; for example, params
            // of {"tag":"net"} alone yield an error result.
            callback.onCall(service, params.get("tag").getAsString(), params.get("message").getAsString());
        } catch (Throwable e) {
            // The Throwable's message becomes the error text passed back to the Dart side.
            return BridgeResult.createSingleErrorBridgeResult(e.getMessage());
        }
        // Success carries JSON null; nothing from the log service is returned.
        return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
    }

    /**
     * Common callbacks
     */
    interface Callback {
        /**
         * Forwards the tag and message to the given log service.
         */
        void onCall(IHostAlogService service, String tag, String message);
    }

}
