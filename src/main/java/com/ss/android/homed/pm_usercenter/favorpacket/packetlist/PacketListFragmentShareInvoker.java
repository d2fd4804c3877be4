package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs shareAdvice of FavorPacketListFragment. The state array must hold, in order, the fragment,
 * view model, Context, ShareInfo and join point.
 */
public class PacketListFragmentShareInvoker extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PacketListFragmentShareInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When a hotfix patch supports this closure, the patch result replaces the advice call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args},this, changeQuickRedirect, false,54471);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr=this.state;
        FavorPacketListFragment.shareAdvice((FavorPacketListFragment) objArr[0],(FavorPacketListViewModel4Fragment) objArr[1],(Context) objArr[2],(ShareInfo) objArr[3],(JoinPoint) objArr[4]);
        return null;
    }
}
