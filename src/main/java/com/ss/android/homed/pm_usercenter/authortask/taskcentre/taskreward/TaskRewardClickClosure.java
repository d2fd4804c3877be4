/*
 * AspectJ around-closure that, when run, passes its captured fragment, clicked View and join point
 * to TaskRewardFragment.runClick, letting the advised click work go ahead from inside the advice.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardClickClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) throws Throwable {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 52224);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        TaskRewardFragment.runClick((TaskRewardFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
