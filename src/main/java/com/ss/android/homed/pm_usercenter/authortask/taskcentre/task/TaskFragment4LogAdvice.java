/*
 * Around-closure that replays a captured TaskFragment$4 call into
 * TaskFragment$4.pageChangeAroundBody, passing its view model, Context, an int and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TaskFragment4LogAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public TaskFragment4LogAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52018);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The int travels boxed in the Object state array; Conversions.intValue turns index 3 back
        // into a primitive before the call.
        TaskFragment$4.pageChangeAroundBody((TaskFragment$4) state[0], (TaskViewModel4Fragment) state[1], (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
