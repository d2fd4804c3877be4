/*
 * Runs FavorPacketListDialogFragment.callFavorFirstPacket as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentFourStringInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentFourStringInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and callFavorFirstPacket is
        // then skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54610);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Indexes 0 and 1 are fragment and view model, 2 to 5 the four strings in the order the
        // target declares them, and 6 the join point.
        FavorPacketListDialogFragment.callFavorFirstPacket((FavorPacketListDialogFragment) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (String) state[2], (String) state[3], (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
