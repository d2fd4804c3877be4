/*
 * Turns a captured TaskFragment call into a deferred invocation of
 * TaskFragment.openTargetAroundBody. run reads six state entries: fragment, view model, Context,
 * two Strings and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenTargetAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OpenTargetAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52033);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The two String entries must keep positions 3 and 4. Swapped, they still cast without
        // error, so the body would receive them reversed.
        TaskFragment.openTargetAroundBody((TaskFragment) state[0], (TaskViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (String) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
