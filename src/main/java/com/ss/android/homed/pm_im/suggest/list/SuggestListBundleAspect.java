/*
 * Runs SuggestListFragment.startAroundBody when the around advice proceeds, unpacking from state
 * the fragment, view model, log params, bundle, a boolean and the join point, in that order.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure that runs the original body with the arguments captured in state
public class SuggestListBundleAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestListBundleAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy hook reports isSupported, its result is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48229);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The run arguments are ignored, state[4] is unboxed through Conversions.booleanValue, and
        // the method always returns null.
        SuggestListFragment.startAroundBody((SuggestListFragment) state[0], (SuggestFragmentViewModel) state[1],
                (ILogParams) state[2], (Bundle) state[3], Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
