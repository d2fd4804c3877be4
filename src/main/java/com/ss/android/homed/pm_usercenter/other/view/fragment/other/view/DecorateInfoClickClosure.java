/*
 * Hands a click wrapped by an aspect back to DecorateInfoLayout$1.onClick_AOP_ADJ. The state array
 * given at construction holds the listener, the clicked View and the JoinPoint; run passes them on
 * in that order and returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DecorateInfoClickClosure extends AroundClosure {

    public DecorateInfoClickClosure(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63613);
        if (result.isSupported) {
            return result.result;
        }
        // Each index must match that order, or the casts throw ClassCastException.
        Object[] state = this.state;
        DecorateInfoLayout$1.onClick_AOP_ADJ((DecorateInfoLayout$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
