/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads five state
 * slots and calls SystemRecommendFragment.initModel with the fragment, its view model, a Context,
 * the converted fourth slot and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentShowClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentShowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned and nothing is
        // forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48751);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // The fourth slot holds a boxed value that is unwrapped before the call, so it must not be
        // null.
        SystemRecommendFragment.initModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], (Context) objs[2], org.aspectj.a.a.b.b(objs[3]), (JoinPoint) objs[4]);
        return null;
    }
}
