/*
 * An AspectJ around-closure for the view model's adapter binding. run() lets the patch proxy
 * answer first; otherwise it unpacks the captured state and calls the fragment's static bind body.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that forwards the woven call to its original body.
public class AdapterBindAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public AdapterBindAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 48698);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 0 to 3 must hold the fragment, view model, callback and join point in that order,
        // or these casts throw ClassCastException.
        LatestRecommendFragment.bindAdapterAroundBody((LatestRecommendFragment) state[0], (LatestRecommendFragmentViewModel) state[1],
                (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
