/*
 * Wraps a forwarding call as an AspectJ around-closure. When advice proceeds, run reads the
 * captured state and calls SystemRecommendFragment.showArticleModel with the fragment, its view
 * model, a SystemMessageItem2 and the join point.
 */
package com.ss.android.homed.pm_message.fragment.system;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentTipClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentTipClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] fs) {
        // If a hotfix patch reports support for this index, its result is returned instead of
        // forwarding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fs}, this, quickRedirect, false, 48756);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objs = this.state;
        // Slot order is fragment, view model, message item, join point; the item may still be null
        // after the cast.
        SystemRecommendFragment.showArticleModel((SystemRecommendFragment) objs[0], (SystemRecommendFragmentViewModel) objs[1], (SystemMessageItem2) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
