/*
 * Hands a click wrapped by an aspect back to OtherHeaderLayout.InnerClickListener.handleClick. The
 * state array given at construction holds the listener, the clicked View and the JoinPoint; run
 * casts them in that order, passes them on and returns null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherHeaderInnerClickClosure extends AroundClosure {

    public OtherHeaderInnerClickClosure(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63635);
        if (result.isSupported) {
            return result.result;
        }
        // A different order in the state array makes these casts throw ClassCastException.
        Object[] state = this.state;
        OtherHeaderLayout.InnerClickListener.handleClick((OtherHeaderLayout.InnerClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
