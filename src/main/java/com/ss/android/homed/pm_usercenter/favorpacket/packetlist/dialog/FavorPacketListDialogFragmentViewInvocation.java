/*
 * Runs FavorPacketListDialogFragment.handleCloseClick as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentViewInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentViewInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and handleCloseClick is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54609);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State order must be fragment, clicked view, join point; any other order fails the casts
        // with ClassCastException.
        FavorPacketListDialogFragment.handleCloseClick((FavorPacketListDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
