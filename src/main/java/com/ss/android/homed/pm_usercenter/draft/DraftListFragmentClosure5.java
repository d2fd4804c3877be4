/*
 * AspectJ around-closure that resumes DraftListFragment.nextDraftList from three state slots: an
 * uncast Object, the view model and the join point.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DraftListFragmentClosure5 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraftListFragmentClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy handles the call, its result is returned and nextDraftList is skipped;
        // otherwise run returns null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53739);
        if (proxy.isSupported) {
            return proxy.result;
        }
        DraftListFragment.nextDraftList(this.state[0], (DraftListFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
