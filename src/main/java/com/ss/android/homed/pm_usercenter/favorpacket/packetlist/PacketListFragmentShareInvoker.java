/*
 * An AspectJ AroundClosure whose run calls FavorPacketListFragment.shareAdvice with a Context and
 * a ShareInfo captured at construction.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragmentShareInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragmentShareInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54471);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Five slots in order: the FavorPacketListFragment, the FavorPacketListViewModel4Fragment,
        // the Context, the ShareInfo and the JoinPoint; a supported PatchProxy result replaces
        // this call.
        Object[] state=this.state;
        FavorPacketListFragment.shareAdvice((FavorPacketListFragment) state[0],(FavorPacketListViewModel4Fragment) state[1],(Context) state[2],(ShareInfo) state[3],(JoinPoint) state[4]);
        return null;
    }
}
