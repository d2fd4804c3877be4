/*
 * An AspectJ around-closure for the fragment's load call. run() lets the patch proxy answer first;
 * otherwise it calls the static load body with the captured fragment, view model and join point.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class LoadAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public LoadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48699);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Only three slots are read; any extra entries in state are ignored.
        LatestRecommendFragment.loadAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
