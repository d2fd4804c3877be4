/*
 * Supplies the splash ad style: getConfig builds a new ADSplashStyle(true, null) on each call,
 * unless PatchProxy reports a supported result, which is returned instead.
 */
package com.ss.android.homed.pm_app_base.ad.splash;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 *    开屏广告配置
 */
public class SplashConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ADSplashStyle getConfig(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39433);
        if (result.isSupported) {
            return (ADSplashStyle) result.result;
        }
        return new ADSplashStyle(true, null);
    }

}
