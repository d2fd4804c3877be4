/*
 * AspectJ around closure that unpacks its saved state and invokes
 * MainTabActivity.onPause_aroundBody6, returning null, unless the hotfix redirect handles the call
 * first.
 */
package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.onPause_aroundBody6 的 AspectJ 环绕闭包
 */
public class MainTabPauseHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabPauseHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39244);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The local shadows the inherited field; slots 0 to 2 must be activity, view model and
        // JoinPoint, or the casts throw ClassCastException.
        Object[] state = this.state;
        MainTabActivity.onPause_aroundBody6((MainTabActivity) state[0], (MainTabViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
