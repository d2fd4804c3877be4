/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads four state
 * slots and calls SystemRecommendFragment.sendStayTimeModel with the fragment, the view model, the
 * converted third slot and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentLoadClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned and the call is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48753);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // The third slot holds a boxed value that is unwrapped before the call, so it must not be
        // null.
        SystemRecommendFragment.sendStayTimeModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], org.aspectj.a.a.b.b(objs[2]), (JoinPoint) objs[3]);
        return null;
    }
}
