/*
 * Serves as the proceed step of an AspectJ around advice. run passes the captured state on to
 * DesignCaseListFragment.callWithArray and returns null. If the PatchProxy check reports the call
 * as supported, run returns that result instead.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseArrayClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseArrayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51286);
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            Object[] state = this.state;
            // State must hold the fragment, view model, AppInfoProvider array and join point in
            // that order, or the casts throw ClassCastException.
            DesignCaseListFragment.callWithArray((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
            result = null;
        }
        return result;
    }
}
