/*
 * AspectJ around closure that unpacks the saved state and invokes
 * MainTabActivity.start_aroundBody0, returning null, unless the hotfix redirect handles the call
 * first.
 */
package com.ss.android.homed.pm_app_base;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.start_aroundBody0 的 AspectJ 环绕闭包
 */
public class MainTabCreateHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabCreateHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39238);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State comes from the constructor; slots 0 to 4 must be activity, view model, Context,
        // String and JoinPoint, or the casts throw ClassCastException.
        Object[] array = this.state;
        MainTabActivity.start_aroundBody0((MainTabActivity) array[0], (MainTabViewModel) array[1], (Context) array[2], (String) array[3], (JoinPoint) array[4]);
        return null;
    }
}
