/*
 * Replays a captured DataFragment.errRefreshViewModel call as an AspectJ around closure, using the
 * fragment, view model and JoinPoint fixed at construction.
 */
package com.ss.android.homed.pm_usercenter.data;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the original DataFragment code with the captured state.
 */
public class DataFragmentAspectJ extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectJ(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and
        // errRefreshViewModel is skipped; otherwise run returns null after the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53467);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DataFragment.errRefreshViewModel((DataFragment) state[0], (DataViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
