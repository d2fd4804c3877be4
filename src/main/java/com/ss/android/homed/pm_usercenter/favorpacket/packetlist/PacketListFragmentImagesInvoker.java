/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment.handleActionAdvice, passing an
 * AppInfoProvider array from its captured state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragmentImagesInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragmentImagesInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54473);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 2 must hold an AppInfoProvider array rather than a single provider; the fragment
        // and the view model come first and the JoinPoint comes last, and any mismatch fails the
        // casts.
        Object[] state=this.state;
        FavorPacketListFragment.handleActionAdvice((FavorPacketListFragment) state[0],(FavorPacketListViewModel4Fragment) state[1],(AppInfoProvider[]) state[2],(JoinPoint) state[3]);
        return null;
    }
}
