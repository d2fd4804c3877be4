/*
 * Runs FavorPacketListDialogFragment.retryViewModel as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentPlainInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentPlainInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and retryViewModel is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54608);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State order must be fragment, view model, join point; any other order fails the casts
        // with ClassCastException.
        FavorPacketListDialogFragment.retryViewModel((FavorPacketListDialogFragment) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
