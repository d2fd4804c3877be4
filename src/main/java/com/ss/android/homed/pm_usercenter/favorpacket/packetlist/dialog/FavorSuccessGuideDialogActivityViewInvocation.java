/*
 * Runs FavorSuccessGuideDialogActivity.handleClick as an AspectJ around closure, using the
 * arguments captured in state.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorSuccessGuideDialogActivityViewInvocation extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FavorSuccessGuideDialogActivityViewInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A hotfix patch registered on quickRedirect answers instead, and handleClick is then
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54677);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State order must be activity, clicked view, join point; any other order fails the casts
        // with ClassCastException.
        FavorSuccessGuideDialogActivity.handleClick((FavorSuccessGuideDialogActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
