/*
 * Runs FavorPacketListDialogScrollListener.loadMore as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragment6Invocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragment6Invocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and loadMore is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54601);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State order must be listener, view model, join point; any other order fails the casts
        // with ClassCastException, and the args array reaches only the patch hook.
        FavorPacketListDialogScrollListener.loadMore((FavorPacketListDialogScrollListener) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
