/*
 * Lets an AspectJ around advice resume the body behind FavorContentListFragment.handleAction; run
 * returns a PatchProxy result when one is supported, otherwise it unpacks the stored arguments and
 * calls that static method.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListAdArrayCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorContentListAdArrayCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54099);
        // A supported proxy result short-circuits run, so the static method is skipped and the
        // state is never read.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots are fragment, view model, AppInfoProvider array and join point; any other order
        // throws ClassCastException here.
        FavorContentListFragment.handleAction(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((AppInfoProvider[]) tmp[2]), ((JoinPoint) tmp[3]));
        return null;
    }
}
