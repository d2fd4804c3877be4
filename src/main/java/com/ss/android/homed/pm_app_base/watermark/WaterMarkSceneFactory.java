/*
 * Builds the fallback WaterMarkScene that the settings getter uses when nothing is stored: unless
 * the patch proxy supplies a result, createDefault returns a new scene whose styles all hold their
 * field defaults.
 */
package com.ss.android.homed.pm_app_base.watermark;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class WaterMarkSceneFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public WaterMarkScene createDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                42171);
        if (proxy.isSupported) {
            return (WaterMarkScene) proxy.result;
        }
        return new WaterMarkScene();
    }
}
