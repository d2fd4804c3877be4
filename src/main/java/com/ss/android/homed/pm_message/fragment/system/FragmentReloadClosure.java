/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads the
 * captured state and calls SystemRecommendFragment.retryModel with the fragment, its view model
 * and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentReloadClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentReloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned in place of the
        // call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48760);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // The state must hold fragment, view model and join point in that order.
        SystemRecommendFragment.retryModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
