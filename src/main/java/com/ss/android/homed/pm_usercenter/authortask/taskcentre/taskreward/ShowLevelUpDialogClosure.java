/*
 * Replays a captured call for AspectJ around advice: the state array holds a TaskRewardFragment$4
 * instance, the TaskRewardViewModel4Fragment, a Context, an int and the JoinPoint, and run passes
 * them to TaskRewardFragment$4.runOpenLevelUpTip.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowLevelUpDialogClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ShowLevelUpDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the replay is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52211);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The int argument sits boxed inside the Object[] state, so Conversions.intValue unboxes
        // state[3] before the call.
        TaskRewardFragment$4.runOpenLevelUpTip((TaskRewardFragment$4) state[0], (TaskRewardViewModel4Fragment) state[1],
                (Context) state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
