/*
 * AspectJ around-closure that replays a TaskFragment call into TaskFragment.openUrlAroundBody. It
 * uses the fragment, view model, Context, String, ILogParams and JoinPoint saved at construction
 * in state indexes 0 to 5.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenUrlAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OpenUrlAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as is; otherwise run calls the body and then
        // returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52030);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment.openUrlAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
