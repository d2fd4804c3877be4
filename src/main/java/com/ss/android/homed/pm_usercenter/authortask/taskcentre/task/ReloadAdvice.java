/*
 * Around-closure that stores a fragment, view model and JoinPoint and, on run, passes them in that
 * order to TaskFragment.reloadAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReloadAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ReloadAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52024);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Index order must match the construction site: 0 fragment, 1 view model, 2 JoinPoint. A
        // mismatch throws ClassCastException.
        TaskFragment.reloadAroundBody((TaskFragment) state[0],
                (TaskViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
