/*
 * Resumes VerifyCodeFragment$1.onBackClick under AspectJ around advice. The instance, the View and
 * the JoinPoint are taken by position from the state array given to the constructor.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code VerifyCodeFragment$1.onBackClick}.
 */
public class VerifyCodeFragment1ViewClickAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VerifyCodeFragment1ViewClickAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The run argument is wrapped for PatchProxy.proxy only and never reaches onBackClick.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50653);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        VerifyCodeFragment$1.onBackClick((VerifyCodeFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
