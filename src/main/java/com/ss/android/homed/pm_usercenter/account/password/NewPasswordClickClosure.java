package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that unpacks its state array as [listener, view, joinPoint] and runs the
 * back-click body of NewPasswordFragment$1.
 */
public class NewPasswordClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPasswordClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 50546);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The index order must match the array built where this closure is created. A mismatch
        // fails the casts at run time.
        Object[] objArr2 = this.state;
        NewPasswordFragment$1.onBackClickAspect((NewPasswordFragment$1) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
