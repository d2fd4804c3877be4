package com.ss.android.homed.pm_app_base;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.refreshInspirationEntrance_aroundBody14 的 AspectJ 环绕闭包
 */
public class MainTabSelectHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabSelectHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        // If the hotfix redirect supports this call, its result replaces the forward to the
        // target.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39242);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The state array holds activity, view model, context and join point, in that order. The casts
        // depend on that packing.
        Object[] array = this.state;
        MainTabActivity.refreshInspirationEntrance_aroundBody14((MainTabActivity) array[0], (MainTabViewModel) array[1], (Context) array[2], (JoinPoint) array[3]);
        // The target returns nothing, so null is returned.
        return null;
    }
}
