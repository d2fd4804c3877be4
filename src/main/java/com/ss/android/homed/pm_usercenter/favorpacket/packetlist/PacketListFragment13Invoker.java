/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment$13.cancelShareAdvice with the
 * values stored in its state array at construction.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragment13Invoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragment13Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54448);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The slots are the FavorPacketListFragment$13 instance, the
        // FavorPacketListViewModel4Fragment and the JoinPoint, in that order; a supported
        // PatchProxy result is returned instead of making this call.
        Object[] state=this.state;
        FavorPacketListFragment$13.cancelShareAdvice((FavorPacketListFragment$13) state[0],(FavorPacketListViewModel4Fragment) state[1],(JoinPoint) state[2]);
        return null;
    }
}
