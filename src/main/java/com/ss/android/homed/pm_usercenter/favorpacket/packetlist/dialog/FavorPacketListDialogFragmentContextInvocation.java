/*
 * Runs FavorPacketListDialogFragment.initViewModel as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentContextInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentContextInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and initViewModel is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54607);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State must hold fragment, view model, context and join point in that order, or the casts
        // throw ClassCastException; run always returns null.
        FavorPacketListDialogFragment.initViewModel((FavorPacketListDialogFragment) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
