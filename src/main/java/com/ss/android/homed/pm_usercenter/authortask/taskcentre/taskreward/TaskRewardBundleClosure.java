/*
 * AspectJ around-closure that, when run, unpacks its captured state array and passes it to
 * TaskRewardFragment.runStart, so the advised start work goes ahead from inside the advice.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        // If the proxy reports the call as supported, its result is returned and the fragment
        // method is never reached.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 52226);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // State is read as fragment, view model, Bundle, join point; a state array built in
        // another order fails this cast.
        TaskRewardFragment.runStart((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
