/*
 * Closure an AspectJ around advice uses to reach FavorContentListFragment.reloadViewModel;
 * PatchProxy is asked first, otherwise the stored fragment and view model are passed on.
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
public class FavorContentListViewModelAltCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * State must hold three values: fragment, view model, join point.
     */
    public FavorContentListViewModelAltCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54091);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // No arguments beyond that pair and the join point; the delegate's outcome is discarded
        // and run yields null.
        FavorContentListFragment.reloadViewModel(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((JoinPoint) tmp[2]));
        return null;
    }
}
