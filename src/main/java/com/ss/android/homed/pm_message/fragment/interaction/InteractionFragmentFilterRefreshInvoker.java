/*
 * Around-closure with the same state shape as the filter closure: the fragment, its view model,
 * six strings and a JoinPoint. run returns a supported patch result when there is one. Otherwise
 * it forwards the nine entries to filterRefreshAroundBody and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFragmentFilterRefreshInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentFilterRefreshInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48582);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The cast order has to match how the state array was built; any shift throws
        // ClassCastException.
        InteractionMessageFragment.filterRefreshAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (String) this.state[2], (String) this.state[3], (String) this.state[4], (String) this.state[5], (String) this.state[6], (String) this.state[7], (JoinPoint) this.state[8]);
        return null;
    }
}
