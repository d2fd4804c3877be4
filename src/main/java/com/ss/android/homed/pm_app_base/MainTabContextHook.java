package com.ss.android.homed.pm_app_base;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.requestBusinessStatus_aroundBody10 的 AspectJ 环绕闭包
 */
public class MainTabContextHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabContextHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        // When the hotfix redirect reports support, its result is used and the target is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39240);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The state array holds activity, view model and join point, in that order. Any
        // other order throws ClassCastException at these casts.
        Object[] array = this.state;
        MainTabActivity.requestBusinessStatus_aroundBody10((MainTabActivity) array[0], (MainTabViewModel) array[1], (JoinPoint) array[2]);
        // The target is void, so null is always returned.
        return null;
    }
}
