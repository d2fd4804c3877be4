/*
 * Holds the arguments of an intercepted FavorPacketListFragment call so that AspectJ around advice
 * can proceed into FavorPacketListFragment.startAdvice. The constructor stores the argument array
 * as closure state, and run unpacks it by position.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListFragmentClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorPacketListFragmentClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports a replacement, its result is returned and startAdvice is
        // not called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54474);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The indexes must match the array the caller built: fragment, view model, bundle, two
        // strings, a value passed through org.aspectj.a.a.b.a, then the join point.
        FavorPacketListFragment.startAdvice((FavorPacketListFragment) state[0], (FavorPacketListViewModel4Fragment) state[1], (Bundle) state[2], (String) state[3], (String) state[4], org.aspectj.a.a.b.a(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
