/*
 * Lets an around advice resume the static adviceDelete helper on FavorGoodsListFragment$10, unless
 * PatchProxy supplies a supported result.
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
public class FavorGoodsListFragment10Call extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The five captured values are held as closure state until run.
     */
    public FavorGoodsListFragment10Call(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args},
                this,
                changeQuickRedirect,
                false,
                54245);
        // The proxy result, when supported, is returned and adviceDelete is skipped.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] tmp = this.state;
        // Slot 0 is the FavorGoodsListFragment$10 instance; then the goods view model, two Strings
        // and the join point.
        FavorGoodsListFragment$10.adviceDelete(((FavorGoodsListFragment$10) tmp[0]), ((FavorGoodsListViewModel4Fragment) tmp[1]), ((String) tmp[2]), ((String) tmp[3]), ((JoinPoint) tmp[4]));
        return null;
    }
}
