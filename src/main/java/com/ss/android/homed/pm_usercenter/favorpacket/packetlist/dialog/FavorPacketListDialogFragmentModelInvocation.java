/*
 * Runs FavorPacketListDialogFragment.bindViewModelData as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentModelInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentModelInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and bindViewModelData is
        // then skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54613);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State must hold fragment, view model, data callback and join point in that order, or the
        // casts throw ClassCastException; run always returns null.
        FavorPacketListDialogFragment.bindViewModelData((FavorPacketListDialogFragment) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
