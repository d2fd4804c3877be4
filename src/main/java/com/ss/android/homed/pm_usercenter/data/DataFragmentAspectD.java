/*
 * Replays a captured DataFragment.requestRaiseShow call as an AspectJ around closure, reading the
 * fragment, view model, an int and the JoinPoint from the state array.
 */
package com.ss.android.homed.pm_usercenter.data;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that replays the original DataFragment code with the captured state.
 */
public class DataFragmentAspectD extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectD(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53461);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The int argument sits boxed in slot 2 and is unboxed by Conversions.intValue; the args
        // given to run go only to PatchProxy, and null is returned.
        DataFragment.requestRaiseShow((DataFragment) state[0], (DataViewModel) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
