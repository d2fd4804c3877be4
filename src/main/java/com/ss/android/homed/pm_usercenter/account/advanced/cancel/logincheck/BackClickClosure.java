/*
 * Closure for the toolbar back listener in CancelGiveUpFragment$1. The double-click aspect
 * receives it, and run unpacks the state as listener, view and join point and calls onBackClicked.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the toolbar back click body once the AspectJ interceptor lets it proceed.
public class BackClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If a patch handles the call, its result is returned and onBackClicked is not reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50400);
        if (result.isSupported) {
            return result.result;
        }
        CancelGiveUpFragment$1 this_ = (CancelGiveUpFragment$1) this.state[0];
        CancelGiveUpFragment$1.onBackClicked(this_, (View) this.state[1], (JoinPoint) this.state[2]);
        // Null, since the click handler it wraps returns void.
        return null;
    }
}
