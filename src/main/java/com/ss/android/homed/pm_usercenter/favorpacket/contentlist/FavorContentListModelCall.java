/*
 * Closure an AspectJ around advice uses to reach FavorContentListFragment.bindViewModelData,
 * passing along a DataCallback held in the closure state unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListModelCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListModelCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54105);
        // When the proxy handles the call, the DataCallback is not forwarded from here.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots: fragment, view model, DataCallback, join point.
        FavorContentListFragment.bindViewModelData(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((DataCallback) tmp[2]), ((JoinPoint) tmp[3]));
        // Always null on this path, regardless of the delegate.
        return null;
    }
}
