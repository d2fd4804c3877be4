/*
 * Lets an AspectJ around advice proceed into FavorContentListFragment.stopViewModel; run checks
 * PatchProxy, then casts the three stored values and calls it.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListViewModelOnlyCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured arguments are stored as closure state for later replay.
     */
    public FavorContentListViewModelOnlyCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54106);
        // A supported proxy result bypasses stopViewModel entirely.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: fragment, view model, join point; run's own args are not read here and only reach
        // the proxy.
        FavorContentListFragment.stopViewModel(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((JoinPoint) tmp[2]));
        return null;
    }
}
