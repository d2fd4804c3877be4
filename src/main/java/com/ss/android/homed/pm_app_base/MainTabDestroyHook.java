/*
 * AspectJ around closure that unpacks its saved state and invokes
 * MainTabActivity.release_aroundBody8, returning null, unless the hotfix redirect handles the call
 * first.
 */
package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.release_aroundBody8 的 AspectJ 环绕闭包
 */
public class MainTabDestroyHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabDestroyHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39246);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State comes from the constructor; slots 0 to 2 must be activity, view model and
        // JoinPoint, or the casts throw ClassCastException.
        Object[] array = this.state;
        MainTabActivity.release_aroundBody8((MainTabActivity) array[0], (MainTabViewModel) array[1], (JoinPoint) array[2]);
        return null;
    }
}
