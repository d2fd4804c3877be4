package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseStringClosureB extends AroundClosure {
    /**
     * Hot-fix redirect slot read by PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseStringClosureB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object obj;
        // A supported patch short-circuits the forward and its result is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51284);
        if (proxyResult.isSupported) {
            obj = proxyResult.result;
        } else {
            // The state must be fragment, view model, String, JoinPoint; this differs from
            // DesignCaseStringClosureA only in the target method.
            Object[] objArr = this.state;
            DesignCaseListFragment.callWithOtherString((DesignCaseListFragment) objArr[0], (DesignCaseListViewModel4Fragment) objArr[1], (String) objArr[2], (JoinPoint) objArr[3]);
            // The target is void, so null is returned when no patch applies.
            obj = null;
        }
        return obj;
    }
}
