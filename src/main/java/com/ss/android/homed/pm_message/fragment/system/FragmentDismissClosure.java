/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads the
 * captured state and calls SystemRecommendFragment.stayTimeLogModel with the fragment, its view
 * model and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentDismissClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentDismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned and nothing is
        // forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48754);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // The forwarded call's result is discarded and run always returns null here.
        SystemRecommendFragment.stayTimeLogModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
