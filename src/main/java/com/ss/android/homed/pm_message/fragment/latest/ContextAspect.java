/*
 * An AspectJ around-closure for setting up the message store. run() lets the patch proxy answer
 * first; otherwise it calls the fragment's static initStore body with the captured fragment, view
 * model, context and join point.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class ContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ContextAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48695);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 0 to 3 must keep this order; a mismatch throws ClassCastException here.
        LatestRecommendFragment.initStoreAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
