/*
 * Acts as the proceed step of an AspectJ around advice. It forwards the captured fragment, view
 * model, String and join point to DesignCaseListFragment.callWithOtherString, and returns null
 * unless PatchProxy reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseStringClosureB extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseStringClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51284);
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            Object[] state = this.state;
            // Uses the same state layout as the callWithString closure; only the target method and
            // the PatchProxy id differ.
            DesignCaseListFragment.callWithOtherString((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
            result = null;
        }
        return result;
    }
}
