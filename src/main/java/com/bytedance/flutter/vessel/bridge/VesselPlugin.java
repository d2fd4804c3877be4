/*
 * Plugin entry point: registerWith passes the registrar straight to
 * VesselBridgeManager.registerPlugin, unless the patch proxy reports the call as supported, in
 * which case it returns without registering.
 */
package com.bytedance.flutter.vessel.bridge;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.flutter.plugin.common.PluginRegistry;

public class VesselPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerWith(PluginRegistry.Registrar registrar) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{registrar}, null, changeQuickRedirect, true, 9305);
        if (proxy.isSupported) {
            return;
        }

        VesselBridgeManager.registerPlugin(registrar);
    }
}
