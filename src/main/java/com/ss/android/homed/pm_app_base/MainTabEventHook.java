/*
 * AspectJ around closure that unpacks its saved state and invokes
 * MainTabActivity.refreshInspirationEntrance_aroundBody12, always returning null, unless the
 * hotfix redirect handles the call first and supplies the result.
 */
package com.ss.android.homed.pm_app_base;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.refreshInspirationEntrance_aroundBody12 的 AspectJ 环绕闭包
 */
public class MainTabEventHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabEventHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39241);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State comes from the constructor; slots 0 to 3 must be activity, view model, Context and
        // JoinPoint, or the casts throw ClassCastException.
        Object[] array = this.state;
        MainTabActivity.refreshInspirationEntrance_aroundBody12((MainTabActivity) array[0], (MainTabViewModel) array[1], (Context) array[2], (JoinPoint) array[3]);
        return null;
    }
}
