/*
 * AspectJ around-closure that, when run, unpacks its captured state array and passes it to
 * TaskRewardFragment.runSaveInstanceState, letting the advised save-instance-state work go ahead
 * from inside the advice.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardBundleBClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardBundleBClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 52228);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // The cast order is fixed at fragment, view model, Bundle, join point, and must match how
        // the state array was filled, or a ClassCastException is thrown here.
        TaskRewardFragment.runSaveInstanceState((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
