/*
 * Around-closure whose state holds the fragment, its view model, six strings and a JoinPoint. run
 * returns the patch proxy's result when one is supported. Otherwise it unpacks state[0..8] in that
 * order, calls filterAroundBody and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFragmentFilterInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentFilterInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48581);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // state[2] to state[7] must all be String or null, and the JoinPoint must sit at index 8,
        // or a cast fails.
        InteractionMessageFragment.filterAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (String) this.state[2], (String) this.state[3], (String) this.state[4], (String) this.state[5], (String) this.state[6], (String) this.state[7], (JoinPoint) this.state[8]);
        return null;
    }
}
