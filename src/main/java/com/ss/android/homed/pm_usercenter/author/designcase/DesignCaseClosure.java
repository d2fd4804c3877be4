package com.ss.android.homed.pm_usercenter.author.designcase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure forwarding its captured state to DesignCaseListFragment.
public class DesignCaseClosure extends AroundClosure {
    /**
     * Hot-fix redirect slot read by PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DesignCaseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object obj;
        // A supported patch short-circuits the forward and its result is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 51289);
        if (proxyResult.isSupported) {
            obj = proxyResult.result;
        } else {
            // The state holds only fragment, view model and JoinPoint, because the target takes no
            // extra argument.
            Object[] objArr = this.state;
            DesignCaseListFragment.callWithoutArgs((DesignCaseListFragment) objArr[0], (DesignCaseListViewModel4Fragment) objArr[1], (JoinPoint) objArr[2]);
            // The target is void, so null is returned when no patch applies.
            obj = null;
        }
        return obj;
    }
}
