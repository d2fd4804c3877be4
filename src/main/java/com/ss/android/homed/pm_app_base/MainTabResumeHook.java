/*
 * AspectJ around closure that unpacks its saved state and invokes
 * MainTabActivity.hideInspirationRedDot_aroundBody16, returning null, unless the hotfix redirect
 * handles the call first.
 */
package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.hideInspirationRedDot_aroundBody16 的 AspectJ 环绕闭包
 */
public class MainTabResumeHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabResumeHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39239);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State comes from the constructor; slots 0 to 2 must be activity, view model and
        // JoinPoint, or the casts throw ClassCastException.
        Object[] array = this.state;
        MainTabActivity.hideInspirationRedDot_aroundBody16((MainTabActivity) array[0], (MainTabViewModel) array[1], (JoinPoint) array[2]);
        return null;
    }
}
