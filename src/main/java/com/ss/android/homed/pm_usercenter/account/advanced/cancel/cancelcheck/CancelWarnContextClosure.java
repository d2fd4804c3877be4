/*
 * Carries a four-item state into an around advice and, when run, calls
 * CancelWarnFragment$3.callCancelConfirm with the captured target, view model, context and join
 * point.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelWarnContextClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public CancelWarnContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // A handled patch short-circuits the call and returns its own result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parameters}, this, patchRedirect, false, 50351);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] objects = this.state;
        // Unlike the view closures, state holds four items here: the Context is third and the join
        // point is last.
        CancelWarnFragment$3.callCancelConfirm((CancelWarnFragment$3) objects[0], (CancelWarnFragmentViewModel) objects[1], (Context) objects[2], (JoinPoint) objects[3]);
        return null;
    }
}
