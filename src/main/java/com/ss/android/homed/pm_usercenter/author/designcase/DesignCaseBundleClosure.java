/*
 * Acts as the proceed step of an AspectJ around advice. It forwards the captured state to
 * DesignCaseListFragment.callWithBundle and returns null, unless the PatchProxy check supplies a
 * result first.
 */
package com.ss.android.homed.pm_usercenter.author.designcase;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result;
        // The args given to run only reach the PatchProxy check; every forwarded value comes from
        // state.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51288);
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            Object[] state = this.state;
            // Slot 2 must hold a Bundle, with the join point in the last slot.
            DesignCaseListFragment.callWithBundle((DesignCaseListFragment) state[0], (DesignCaseListViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
            result = null;
        }
        return result;
    }
}
