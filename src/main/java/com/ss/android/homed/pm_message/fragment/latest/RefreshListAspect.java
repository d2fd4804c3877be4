/*
 * An AspectJ around-closure for list refreshing. run() lets the patch proxy answer first;
 * otherwise it calls the fragment's static refreshList body with the captured fragment, view model
 * and join point.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class RefreshListAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public RefreshListAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48700);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // A patched result is returned as it is, while the forwarded path always yields null.
        LatestRecommendFragment.refreshListAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
