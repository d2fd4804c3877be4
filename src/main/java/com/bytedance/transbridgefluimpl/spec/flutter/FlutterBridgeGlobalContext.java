/*
 * Context for calls that arrive with no view: it passes a null view to its parent and refuses view
 * access.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class FlutterBridgeGlobalContext extends FlutterBridgeContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlutterBridgeGlobalContext(MethodChannel2.ResultCallback result) {
        super(null, result);
    }

    @Override
    public View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27979);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Because the inherited sendEvent calls getView(), sending an event from a global context
        // also throws this exception.
        throw new IllegalArgumentException("Global Context Cannot get View.");
    }
}
