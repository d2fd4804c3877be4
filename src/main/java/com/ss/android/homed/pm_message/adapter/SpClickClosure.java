package com.ss.android.homed.pm_message.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that, when the aspect proceeds, forwards to
 * SpAdapter$SpViewHolder$1.onClickBody.
 */
public class SpClickClosure extends AroundClosure {

    public static ChangeQuickRedirect patchRedirect;

    public SpClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 48486);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        } else {
            Object[] state = this.state;
            // Slots 0, 1 and 2 match the state array built in the listener's onClick; args is
            // ignored.
            Object listener = state[0];
            Object view = state[1];
            SpAdapter$SpViewHolder$1.onClickBody((SpAdapter$SpViewHolder$1) listener, (View) view, (JoinPoint) state[2]);
            return null;
        }
    }
}
