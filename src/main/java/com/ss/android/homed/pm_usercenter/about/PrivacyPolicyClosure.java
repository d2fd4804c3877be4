/*
 * Completes an AspectJ around advice on the privacy-policy call by forwarding the captured
 * fragment, view model, context and join point to AboutFragment.openPrivacyPolicyAdvice.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyPolicyClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public PrivacyPolicyClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50079);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The values come from the state captured at construction, not from the args run receives.
        // A state array in any other order throws ClassCastException.
        Object[] state = this.state;
        AboutFragment.openPrivacyPolicyAdvice((AboutFragment) state[0], (AboutViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
