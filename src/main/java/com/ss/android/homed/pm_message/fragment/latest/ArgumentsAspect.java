/*
 * An AspectJ around-closure for passing page parameters. run() lets the patch proxy answer first;
 * otherwise it unpacks six captured values and calls the fragment's static setParams body.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class ArgumentsAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArgumentsAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48697);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The slot order is fixed: fragment, view model, two strings, bundle, join point. A null
        // slot passes through its cast unchanged.
        LatestRecommendFragment.setParamsAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (String) state[2], (String) state[3], (Bundle) state[4], (JoinPoint) state[5]);
        return null;
    }
}
