/*
 * Resumes FavorContentListFragment.saveViewModelState from inside an AspectJ around advice, after
 * giving PatchProxy the first chance to answer the call.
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
public class FavorContentListBundleCallB extends AroundClosure {
    /**
     * Static redirect handle passed to PatchProxy.proxy on each run; all instances of this closure
     * share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListBundleCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54107);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // The run argument array is only forwarded to the proxy; the delegate receives this.state
        // unpacked as fragment, view model, Bundle and join point.
        FavorContentListFragment.saveViewModelState(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Bundle) tmp[2]), ((JoinPoint) tmp[3]));
        return null;
    }
}
