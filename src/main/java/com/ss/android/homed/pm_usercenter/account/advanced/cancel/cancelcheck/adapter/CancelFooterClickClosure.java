/*
 * Closure passed to the double-click aspect for the footer item's click. Its state array holds the
 * listener, the clicked view and the join point, in that order, and run unpacks them into the
 * static handleClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the footer click body once the AspectJ interceptor lets it proceed.
public class CancelFooterClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CancelFooterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If a patch reports the call as supported, its result is returned in place of the click
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50381);
        if (result.isSupported) {
            return result.result;
        }
        CancelFooterAdapter$CancelFooterViewHolder$1 this_ = (CancelFooterAdapter$CancelFooterViewHolder$1) this.state[0];
        CancelFooterAdapter$CancelFooterViewHolder$1.handleClick(this_, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
