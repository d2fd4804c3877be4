/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads the
 * captured state and calls SystemRecommendFragment$4.loadNextPageModel with the inner-class
 * instance, the view model and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned instead of
        // forwarding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48747);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // Slot order is inner-class instance, view model, join point; any other layout fails the
        // casts.
        SystemRecommendFragment$4.loadNextPageModel((SystemRecommendFragment$4) objs[0], (SystemRecommendFragmentViewModel) objs[1], (JoinPoint) objs[2]);
        return null;
    }
}
