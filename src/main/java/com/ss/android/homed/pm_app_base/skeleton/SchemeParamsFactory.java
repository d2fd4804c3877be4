/*
 * Builds a SkeletonConfig constructed with false unless the hotfix proxy supplies a replacement;
 * each unpatched call returns a new object.
 */
package com.ss.android.homed.pm_app_base.skeleton;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * app骨架屏
 */
public class SchemeParamsFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SkeletonConfig createSchemeParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41683);
        if (proxy.isSupported) {
            return (SkeletonConfig) proxy.result;
        }
        return new SkeletonConfig(false);
    }
}
