/*
 * Replays a captured DataFragment.bindDataBinder call as an AspectJ around closure, passing the
 * fragment, view model, ResultCallback and JoinPoint from the state array.
 */
package com.ss.android.homed.pm_usercenter.data;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that replays the original DataFragment code with the captured state.
 */
public class DataFragmentAspectG extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectG(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53464);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state order must be fragment, view model, ResultCallback, JoinPoint; any other
        // layout fails with ClassCastException. A supported PatchProxy result skips this call;
        // otherwise null is returned.
        DataFragment.bindDataBinder((DataFragment) state[0], (DataViewModel) state[1],
                (ResultCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
