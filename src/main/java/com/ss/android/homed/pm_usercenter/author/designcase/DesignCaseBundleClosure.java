package com.ss.android.homed.pm_usercenter.author.designcase;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseBundleClosure extends AroundClosure {
    /**
     * Hot-fix redirect slot read by PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object obj;
        // A supported patch short-circuits the forward and its result is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51288);
        if (proxyResult.isSupported) {
            obj = proxyResult.result;
        } else {
            // The state must be fragment, view model, Bundle, JoinPoint; index 2 must be a Bundle
            // for the cast to succeed.
            Object[] objArr = this.state;
            DesignCaseListFragment.callWithBundle((DesignCaseListFragment) objArr[0], (DesignCaseListViewModel4Fragment) objArr[1], (Bundle) objArr[2], (JoinPoint) objArr[3]);
            // The target is void, so null is returned when no patch applies.
            obj = null;
        }
        return obj;
    }
}
