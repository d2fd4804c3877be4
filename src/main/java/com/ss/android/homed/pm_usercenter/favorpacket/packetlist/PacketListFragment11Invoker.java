/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment$11.refreshAdvice with the
 * values captured in its state array at construction.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragment11Invoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragment11Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54440);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state order is fixed: the FavorPacketListFragment$11 instance, the
        // FavorPacketListViewModel4Fragment, then the JoinPoint, and any other order fails the
        // casts; run's own arguments reach only PatchProxy.
        Object[] state=this.state;
        FavorPacketListFragment$11.refreshAdvice((FavorPacketListFragment$11) state[0],(FavorPacketListViewModel4Fragment) state[1],(JoinPoint) state[2]);
        return null;
    }
}
