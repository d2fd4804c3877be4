/*
 * Replays FavorContentListFragment.initViewModel for an AspectJ around advice, pulling its nine
 * arguments out of the closure state unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕闭包,转调原方法体
 */
public class FavorContentListContextStringsCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * State must be a nine-element array in the order run reads it.
     */
    public FavorContentListContextStringsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54089);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slots 0 to 5 are fragment, view model, Context and three Strings; slots 6 and 7 pass
        // through org.aspectj.a.a.b.a instead of a plain cast; slot 8 is the join point.
        FavorContentListFragment.initViewModel(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((String) tmp[3]), ((String) tmp[4]), ((String) tmp[5]), org.aspectj.a.a.b.a(tmp[6]), org.aspectj.a.a.b.a(tmp[7]), ((JoinPoint) tmp[8]));
        return null;
    }
}
