/*
 * Acts as the proceed step of an AspectJ around advice. It calls
 * DesignCaseListFragment.callWithoutArgs with the captured fragment, view model and join point,
 * and returns null unless PatchProxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51289);
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            Object[] state = this.state;
            // Only three state slots are used here, so the join point sits at index 2 rather than
            // 3.
            DesignCaseListFragment.callWithoutArgs((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (JoinPoint) state[2]);
            result = null;
        }
        return result;
    }
}
