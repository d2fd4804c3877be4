/*
 * Replays a captured call into TaskFragment.logAroundBody as an AspectJ around-closure. The
 * fragment, view model, ILogParams and JoinPoint are read from state indexes 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public LogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy marks the call supported, its result is returned and logAroundBody is not
        // called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52031);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment.logAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (ILogParams) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
