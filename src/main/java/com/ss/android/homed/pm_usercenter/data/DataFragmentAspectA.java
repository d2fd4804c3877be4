/*
 * Replays a captured DataFragment.startModel call as an AspectJ around closure, using state fixed
 * at construction rather than the arguments given to run.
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
public class DataFragmentAspectA extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectA(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and startModel is
        // not called; otherwise run returns null after the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53458);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        DataFragment.startModel((DataFragment) state[0], (DataViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
