/*
 * Exposes a bridge sub-method that lets the calling side open the error dialog with a title and
 * log text taken from its JSON parameters. The method checks both fields, finds the host activity
 * through the BridgeHost attached to the context's view, and hands dialog creation to that
 * activity's UI thread. The caller gets success as soon as the task is handed over, not when the
 * dialog appears.
 */
package com.bytedance.flutter.vessel.bridge.extension.error;

import android.app.Activity;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLErrorTraceBridge extends BridgeModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SubMethod
    public Single<IBridgeResult> showExceptionDialog(final IBridgeContext context, String methodName, final JsonObject params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, methodName, params}, this, changeQuickRedirect, false,
                9399);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // An absent key yields null here, so the check below rejects the call unless both "title"
        // and "log" are present.
        String title = BridgeJson.optString(params, "title", null);
        String log = BridgeJson.optString(params, "log", null);

        if (title == null || log == null) {
            return BridgeResult.createSingleErrorBridgeResult("object or log is null");
        }

        BridgeHost host = (BridgeHost) BridgeHost.get(context.getView());

        final Activity activity = host.getHostActivity();

        // The dialog must be built on the UI thread; runOnUiThread runs the task at once if
        // already there and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9398).isSupported) {
                    return;
                }
                // By the time the task runs, the activity may be finishing, so the dialog is
                // skipped rather than attached to a closing window.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new ErrorInformationDialog(activity, title, log).show();
            }
        });
        // Success is returned whether or not the dialog ends up shown.
        return BridgeResult.createSingleSuccessBridgeResult(null);
    }
}
