/*
 * Runs FavorPacketListDialogFragment.startViewModel as an AspectJ around closure, using the eight
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.status.ProgressCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketListDialogFragmentBundleInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorPacketListDialogFragmentBundleInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and startViewModel is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54612);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Indexes 0 to 7 hold fragment, view model, bundle, two strings, a value passed through
        // org.aspectj.a.a.b.a, progress callback and join point; a different order fails the
        // casts.
        FavorPacketListDialogFragment.startViewModel((FavorPacketListDialogFragment) state[0], (FavorPacketListDialogViewModel4Fragment) state[1], (Bundle) state[2], (String) state[3], (String) state[4], org.aspectj.a.a.b.a(state[5]), (ProgressCallback) state[6], (JoinPoint) state[7]);
        return null;
    }
}
