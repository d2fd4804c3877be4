/*
 * AspectJ around-closure that, when run, passes its captured fragment, view model, DataCallback
 * and join point to TaskRewardFragment.runBindData, letting the advised data-binding work go ahead
 * from inside the advice.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskRewardModelClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public TaskRewardModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parms}, this, patchRedirect, false, 52227);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Index order here must match the order used when the state array was built; the closure
        // always returns null.
        TaskRewardFragment.runBindData((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
