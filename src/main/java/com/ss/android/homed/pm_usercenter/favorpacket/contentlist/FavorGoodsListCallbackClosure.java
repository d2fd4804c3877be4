/*
 * Completes an AspectJ around closure by calling FavorGoodsListFragment.adviceBindData with the
 * fragment, view model, DataCallback and join point captured in state, then returns null. When
 * PatchProxy reports isSupported, its result short-circuits the call.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorGoodsListCallbackClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorGoodsListCallbackClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54256);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The DataCallback is cast raw, so no type argument is checked here; only the slot order
        // decides which object lands in which parameter.
        FavorGoodsListFragment.adviceBindData((FavorGoodsListFragment) state[0], (FavorGoodsListViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
