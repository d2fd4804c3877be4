package com.ss.android.homed.pm_app_base;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.onPause_aroundBody6 的 AspectJ 环绕闭包
 */
public class MainTabReloadHook extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MainTabReloadHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        // A supported hotfix redirect returns its result in place of the forwarded call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {infos}, this, patchRedirect, false, 39245);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The state array holds activity, view model and join point, in that order, matching
        // onPause_aroundBody6.
        Object[] array = this.state;
        MainTabActivity.onPause_aroundBody6((MainTabActivity) array[0], (MainTabViewModel) array[1], (JoinPoint) array[2]);
        // The target is void, so null is returned.
        return null;
    }
}
