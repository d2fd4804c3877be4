/*
 * AspectJ around-closure that, when run, unpacks six captured values and passes them to
 * TaskRewardFragment.runInit, so the advised init work goes ahead from inside the advice.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardContextClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardContextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 52225);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Six entries are expected: fragment, view model, Context, two Strings, join point. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        TaskRewardFragment.runInit((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
