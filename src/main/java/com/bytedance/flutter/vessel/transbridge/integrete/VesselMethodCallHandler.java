/*
 * Answers every incoming MethodChannel2 call with error code "-1000", message "Interface method
 * not found" and null details, unless PatchProxy.proxy reports isSupported first. The registrar
 * passed to the constructor is not kept.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.PluginRegistry;

public class VesselMethodCallHandler implements MethodChannel2.MethodCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VesselMethodCallHandler(PluginRegistry.Registrar registrar) {
    }

    @Override
    public void onMethodCall(MethodCall2 call, MethodChannel2.ResultCallback result) {

        if (PatchProxy.proxy(new Object[]{call, result}, this, changeQuickRedirect, false, 10262).isSupported) {
            return;
        }
        result.error("-1000", "Interface method not found", null);
    }
}
