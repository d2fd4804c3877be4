/*
 * Replays FavorContentListFragment.loadViewModel from an AspectJ around advice, using the
 * fragment, view model and join point captured when the closure was built.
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
public class FavorContentListViewModelCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListViewModelCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54090);
        // If PatchProxy supports the call, its result is returned and loadViewModel is not
        // reached.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Same three-slot layout as the reloadViewModel closure, but a different target.
        FavorContentListFragment.loadViewModel(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((JoinPoint) tmp[2]));
        return null;
    }
}
