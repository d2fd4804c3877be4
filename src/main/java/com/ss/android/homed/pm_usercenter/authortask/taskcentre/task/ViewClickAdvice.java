/*
 * Around-closure whose run passes the captured TaskFragment$1 instance, View and JoinPoint from
 * state indexes 0 to 2 into TaskFragment$1.viewClickAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ViewClickAdvice(Object[] args) {
        super(args);
    }

    /**
     * There is no catch here: whatever the body throws propagates out of run, which is declared to
     * throw Throwable.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52011);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        TaskFragment$1.viewClickAroundBody((TaskFragment$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
