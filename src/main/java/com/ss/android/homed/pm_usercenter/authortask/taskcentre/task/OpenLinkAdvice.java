/*
 * Around-closure whose run calls the static TaskFragment$1.openLinkAroundBody. It passes the
 * captured TaskFragment$1 instance, view model, Context, ILogParams and JoinPoint from state
 * indexes 0 to 4.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenLinkAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OpenLinkAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52010);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The casts depend on the state order fixed where this closure is built. A shorter array
        // throws ArrayIndexOutOfBoundsException before the body runs.
        TaskFragment$1.openLinkAroundBody((TaskFragment$1) state[0],
                (TaskViewModel4Fragment) state[1],
                (Context) state[2], (ILogParams) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
