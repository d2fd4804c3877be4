/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment.refreshAdvice with the state
 * captured when it was built.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragmentRefreshInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragmentRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54470);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The expected slots are the FavorPacketListFragment, the view model, then the JoinPoint;
        // run's own arguments are ignored apart from the PatchProxy check, and the method returns
        // null.
        Object[] state=this.state;
        FavorPacketListFragment.refreshAdvice((FavorPacketListFragment) state[0],(FavorPacketListViewModel4Fragment) state[1],(JoinPoint) state[2]);
        return null;
    }
}
