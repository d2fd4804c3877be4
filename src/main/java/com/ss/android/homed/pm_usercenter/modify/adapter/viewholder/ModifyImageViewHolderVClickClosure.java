/*
 * Carries one intercepted click through an AspectJ around advice: state holds a
 * ModifyImageViewHolderV$1 at index 0, the clicked View at 1 and the JoinPoint at 2, and run casts
 * them back into a call to its static handleClick.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyImageViewHolderVClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModifyImageViewHolderVClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When PatchProxy reports support, its result is returned instead and the click body is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56783);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Runs the original click body once the aspect lets the click through
        ModifyImageViewHolderV$1.handleClick((ModifyImageViewHolderV$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
