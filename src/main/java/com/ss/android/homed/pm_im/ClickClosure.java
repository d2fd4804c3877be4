/*
 * Connects the click aspect back to the link-opening code. MyURLSpan.onClick stores the span, the
 * clicked view and the join point at indexes 0, 1 and 2 of the state array, and run unpacks them
 * in that order to call openWebAndTrack.
 */
package com.ss.android.homed.pm_im;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the whole body, so the link is neither opened nor
        // logged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 43983);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        IMUtils.MyURLSpan.openWebAndTrack((IMUtils.MyURLSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
