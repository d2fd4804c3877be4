/*
 * Around-closure that forwards a captured TaskFragment call to TaskFragment.callbackLogAroundBody.
 * Index 0 is the fragment, 1 the view model, 2 a DataCallback and 3 the JoinPoint, all taken from
 * the array passed to the constructor.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackLogAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CallbackLogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52036);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment.callbackLogAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (DataCallback) state[2],
                (JoinPoint) state[3]);
        // Returns null whenever the body runs, so the advised call yields no value.
        return null;
    }
}
