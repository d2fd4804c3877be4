/*
 * AspectJ around-closure that resumes DraftListFragment.deleteDraft with the values held in its
 * state array.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DraftListFragmentClosure4 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraftListFragmentClosure4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53735);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot zero passes as a plain Object without a cast. Slot two holds the int argument
        // boxed, and Conversions.intValue unboxes it. The view model and join point sit in slots
        // one and three.
        DraftListFragment.deleteDraft(this.state[0], (DraftListFragmentViewModel) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
