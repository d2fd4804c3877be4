/*
 * Replays a captured TaskFragment call into TaskFragment.showLogAroundBody, reading the fragment,
 * view model, ILogParams and JoinPoint from state indexes 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowLogAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ShowLogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Checked before touching state, so a supported PatchProxy result bypasses the casts and
        // the body entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52025);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment.showLogAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (ILogParams) state[2],
                (JoinPoint) state[3]);
        // Null is the only value returned when the body runs.
        return null;
    }
}
