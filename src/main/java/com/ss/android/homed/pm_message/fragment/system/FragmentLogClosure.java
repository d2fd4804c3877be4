/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads the
 * captured state and calls SystemRecommendFragment.startModel with the fragment, its view model,
 * the ILogParams argument and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentLogClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned instead of
        // forwarding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48757);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // Slot order is fragment, view model, log params, join point; a different layout breaks
        // the casts.
        SystemRecommendFragment.startModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], (ILogParams) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
