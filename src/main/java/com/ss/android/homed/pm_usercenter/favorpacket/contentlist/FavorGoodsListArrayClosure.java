/*
 * Lets an AspectJ around closure reach FavorGoodsListFragment.adviceHandleAction. run ignores its
 * args, unpacks the four values captured in state and returns null, or returns the PatchProxy
 * result when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListArrayClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListArrayClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54254);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Expected state layout is fragment, view model, AppInfoProvider array, join point; a
        // mismatch throws ClassCastException before the advice runs.
        FavorGoodsListFragment.adviceHandleAction((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
