/*
 * Holds the arguments of an intercepted FavorPacketListFragment call so that AspectJ around advice
 * can proceed into FavorPacketListFragment.bindInfoLayoutAdvice. The constructor stores the
 * argument array as closure state, and run unpacks it by position.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListFragmentClosure3 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorPacketListFragmentClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports a replacement, its result is returned and the advice target
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54476);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The indexes must match the caller's array: fragment, view model, data callback, join
        // point.
        FavorPacketListFragment.bindInfoLayoutAdvice((FavorPacketListFragment) state[0], (FavorPacketListViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
