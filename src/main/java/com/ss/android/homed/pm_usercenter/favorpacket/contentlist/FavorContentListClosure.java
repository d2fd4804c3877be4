/*
 * Bridges an AspectJ around closure to FavorContentListFragment$10.loadNextPage. run takes every
 * input from the state array fixed at construction and not from its args, calls that static method
 * and returns null.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorContentListClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorContentListClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54072);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // state must hold the FavorContentListFragment$10 instance, the view model and the join
        // point in this order; any other layout fails the casts with ClassCastException.
        FavorContentListFragment$10.loadNextPage((FavorContentListFragment$10) state[0], (FavorContentListViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
