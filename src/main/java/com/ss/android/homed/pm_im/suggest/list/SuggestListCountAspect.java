/*
 * Resumes SuggestListFragment.requestSuggestAfterAddAroundBody for an around advice, reading the
 * fragment, view model, a boolean and the join point from state positions 0 to 3.
 */
package com.ss.android.homed.pm_im.suggest.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure that runs the original body with the arguments captured in state
public class SuggestListCountAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestListCountAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy hook reports isSupported, its result is returned and the body below never
        // runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48234);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Only the captured state is used, never the run arguments, and null is returned.
        SuggestListFragment.requestSuggestAfterAddAroundBody((SuggestListFragment) state[0], (SuggestFragmentViewModel) state[1],
                Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
