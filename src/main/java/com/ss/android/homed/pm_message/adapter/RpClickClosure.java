/*
 * AroundClosure that the click advice runs to execute the body of RpAdapter$RpViewHolder$1. It
 * unpacks the listener, view and join point from the state array that onClick filled.
 */
package com.ss.android.homed.pm_message.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RpClickClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public RpClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 48478);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        } else {
            Object[] state = this.state;
            // Indexes 0, 1 and 2 follow onClick's packing order; args is only forwarded to
            // PatchProxy, and null is returned because the body is void.
            Object listener = state[0];
            Object view = state[1];
            RpAdapter$RpViewHolder$1.onClickBody((RpAdapter$RpViewHolder$1) listener, (View) view, (JoinPoint) state[2]);
            return null;
        }
    }
}
