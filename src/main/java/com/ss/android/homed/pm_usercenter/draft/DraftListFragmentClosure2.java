/*
 * AspectJ around-closure that resumes DraftListFragment.start with the fragment and view model
 * from state slots zero and one and the join point from slot two. The args passed to run only go
 * to PatchProxy.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DraftListFragmentClosure2 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraftListFragmentClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53745);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // run returns null whatever the resumed call does.
        DraftListFragment.start((DraftListFragment) this.state[0], (DraftListFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
