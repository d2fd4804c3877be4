/*
 * An AspectJ around-closure for the load-more listener. run() lets the patch proxy answer first;
 * otherwise it calls the listener's static next-page body with the captured listener, view model
 * and join point.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class RefreshAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public RefreshAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48691);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot 0 must hold the load-more listener here, not the fragment that most of the sibling
        // closures expect.
        LatestRecommendLoadMoreListener.loadNextPageModel((LatestRecommendLoadMoreListener) state[0], (LatestRecommendFragmentViewModel) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
