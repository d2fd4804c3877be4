/*
 * An AspectJ AroundClosure whose run passes the state captured at construction to
 * FavorPacketListFragment$12.shareAdvice and then returns null.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PacketListFragment12ShareInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragment12ShareInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54444);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Five slots in a fixed order: the FavorPacketListFragment$12 instance, the view model, a
        // Context, the ShareInfo and the JoinPoint; each slot is cast to its type, so a different
        // order throws ClassCastException.
        Object[] state=this.state;
        FavorPacketListFragment$12.shareAdvice((FavorPacketListFragment$12) state[0],(FavorPacketListViewModel4Fragment) state[1],(Context) state[2],(ShareInfo) state[3],(JoinPoint) state[4]);
        return null;
    }
}
