/*
 * Carries an intercepted link click back into PrivacyPolicyClickListener: run unpacks the state
 * array built in that listener's onClick and calls its static handleClick, unless a hot patch
 * supplies the result first.
 */
package com.ss.android.homed.pm_app_base.statement;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public PrivacyClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 41698);
        if (!proxy.isSupported) {
            // The index order of listener, view, then join point must match the array built in
            // PrivacyPolicyClickListener.onClick.
            Object[] objArr = this.state;
            PrivacyPolicyClickListener.handleClick((PrivacyPolicyClickListener) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
            return null;
        }
        return proxy.result;
    }
}
