/*
 * Wraps a call to DraftListFragment.bindData in an AspectJ around-closure, so advice can resume
 * the call through run. The state array fixes the arguments in slots zero to three: fragment, view
 * model, span click listener and join point.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.info.SpanHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DraftListFragmentClosure1 extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraftListFragmentClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and bindData is
        // not reached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53744);
        if (proxy.isSupported) {
            return proxy.result;
        }
        DraftListFragment.bindData((DraftListFragment) this.state[0], (DraftListFragmentViewModel) this.state[1], (SpanHelper.SpanClickListener) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
