/*
 * Closure behind the around advice on FavorContentListFragment.openImageFavoriteList; run consults
 * PatchProxy and, when no supported result comes back, replays the stored call.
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
public class FavorContentListContextCall extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The args array becomes the closure's state and must already hold the four values run casts.
     */
    public FavorContentListContextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54092);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Casts follow the fixed slot order fragment, view model, Context, join point; the
        // delegate's return, if any, is dropped and run yields null.
        FavorContentListFragment.openImageFavoriteList(((FavorContentListFragment) tmp[0]), ((FavorContentListViewModel4Fragment) tmp[1]), ((Context) tmp[2]), ((JoinPoint) tmp[3]));
        return null;
    }
}
