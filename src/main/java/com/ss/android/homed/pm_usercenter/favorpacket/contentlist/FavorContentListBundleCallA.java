/*
 * Closure an AspectJ around advice proceeds through to reach
 * FavorContentListFragment.startViewModel; the constructor hands the captured arguments to
 * AroundClosure as state, which run reads back unless PatchProxy supplies the result.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListBundleCallA extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListBundleCallA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54100);
        // With isSupported set, the proxy's result is returned as is and the Bundle is never
        // touched.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // State slots are fragment, view model, Bundle and join point, cast in that order.
        FavorContentListFragment.startViewModel(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Bundle) tmp[2]), ((JoinPoint) tmp[3]));
        return null;
    }
}
