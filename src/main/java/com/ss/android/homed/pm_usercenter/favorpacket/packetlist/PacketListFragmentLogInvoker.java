/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment.urlClickAdvice with a Context,
 * a String and ILogParams captured at construction.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragmentLogInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragmentLogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54472);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Six slots in order: the fragment, the view model, the Context, the String, the
        // ILogParams and the JoinPoint; each slot is cast to that type, so a different order
        // throws ClassCastException.
        Object[] state=this.state;
        FavorPacketListFragment.urlClickAdvice((FavorPacketListFragment) state[0],(FavorPacketListViewModel4Fragment) state[1],(Context) state[2],(String) state[3],(ILogParams) state[4],(JoinPoint) state[5]);
        return null;
    }
}
