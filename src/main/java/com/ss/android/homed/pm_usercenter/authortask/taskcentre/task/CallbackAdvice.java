/*
 * Replays a captured TaskFragment call into TaskFragment.callbackAroundBody as an AspectJ
 * around-closure. It reads the fragment, view model, DataCallback and JoinPoint from the state
 * array given to the constructor.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CallbackAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits run and is returned instead of invoking the
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52035);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment.callbackAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (DataCallback) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
