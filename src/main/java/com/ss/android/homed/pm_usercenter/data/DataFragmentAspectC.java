/*
 * Replays a captured DataFragment.goFinishTask call as an AspectJ around closure, rebuilding its
 * arguments from the six-slot state array given at construction.
 */
package com.ss.android.homed.pm_usercenter.data;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.data.adapter.TaskListData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that replays the original DataFragment code with the captured state.
 */
public class DataFragmentAspectC extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public DataFragmentAspectC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of the call; otherwise null is
        // returned after it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 53460);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot 4 holds the int in boxed form, and Conversions.intValue unboxes it, so a boxed
        // Integer 3 arrives as the primitive 3.
        DataFragment.goFinishTask((DataFragment) state[0], (DataViewModel) state[1], (Context) state[2], (TaskListData) state[3],
                Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
