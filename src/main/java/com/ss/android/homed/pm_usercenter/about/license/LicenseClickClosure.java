/*
 * Proceed closure for ViewDoubleClickInterceptAspect.aroundViewClick around
 * LicenseFragment.onClick. run hands the captured fragment, clicked view and join point to
 * LicenseFragment.onClickAdvice, which picks a page by comparing the view against the three row
 * layouts.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LicenseClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public LicenseClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50105);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Three entries only, matching the array built in onClick.
        Object[] state = this.state;
        LicenseFragment.onClickAdvice((LicenseFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
