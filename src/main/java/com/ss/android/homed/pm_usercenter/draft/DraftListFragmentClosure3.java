/*
 * AspectJ around-closure that resumes DraftListFragment.loadDrafts, rebuilding its four arguments
 * from the state array: fragment, view model, DataCallback and join point.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DraftListFragmentClosure3 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraftListFragmentClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits run, so loadDrafts is then not reached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53746);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The casts throw ClassCastException if the state slots are filled in a different order.
        DraftListFragment.loadDrafts((DraftListFragment) this.state[0], (DraftListFragmentViewModel) this.state[1], (DataCallback) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
