/*
 * Invokes FavorGoodsListFragment.adviceStop for an AspectJ around closure, reading the fragment,
 * view model and join point from state rather than from run's args; run returns null.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListPlainClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListPlainClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54257);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // state needs at least three slots in this order, or this read throws
        // ArrayIndexOutOfBoundsException or ClassCastException.
        FavorGoodsListFragment.adviceStop((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
