/*
 * Around-closure with the same three-entry state as the load closure: the fragment, its view model
 * and a JoinPoint. When the patch proxy supports the call, run returns its result. Otherwise it
 * calls refreshAroundBody and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFragmentRefreshInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentRefreshInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48580);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only state is read, so the args given to run have no effect on the call.
        InteractionMessageFragment.refreshAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
