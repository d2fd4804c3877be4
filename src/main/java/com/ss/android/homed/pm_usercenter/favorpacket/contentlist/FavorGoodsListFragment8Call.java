/*
 * Closure for an around advice that calls the static adviceNextPage on FavorGoodsListFragment$8
 * with the stored instance, view model and join point, after PatchProxy is consulted.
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
public class FavorGoodsListFragment8Call extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorGoodsListFragment8Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54241);
        // Supported proxy results are returned as is, so adviceNextPage never runs.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Three slots; slot 0 is the FavorGoodsListFragment$8 instance rather than the fragment
        // itself.
        FavorGoodsListFragment$8.adviceNextPage(((FavorGoodsListFragment$8) tmp[0]), ((FavorGoodsListViewModel4Fragment) tmp[1]), ((JoinPoint) tmp[2]));
        return null;
    }
}
