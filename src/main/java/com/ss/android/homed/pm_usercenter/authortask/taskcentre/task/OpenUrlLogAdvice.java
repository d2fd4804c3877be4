/*
 * Around-closure for TaskFragment.openUrlLogAroundBody, with the same six-entry state layout as
 * OpenUrlAdvice: fragment, view model, Context, String, ILogParams, JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenUrlLogAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OpenUrlLogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52032);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The body call ignores run's own args and always uses this.state, so the closure can be
        // run later with the arguments captured when it was built.
        TaskFragment.openUrlLogAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
