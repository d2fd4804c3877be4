/*
 * The aroundGetViewModel advice uses this closure to proceed with the ICP-record click. run
 * forwards the captured state to LicenseFragment.openIcpRecordAdvice, which opens the record page
 * through LicenseFragmentViewModel.openIcpRecord.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IcpRecordClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public IcpRecordClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 50104);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The args passed to run are unused. The four values come from the array that
        // LicenseFragment.onClickAdvice supplied.
        Object[] state = this.state;
        LicenseFragment.openIcpRecordAdvice((LicenseFragment) state[0], (LicenseFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
