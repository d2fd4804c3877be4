/*
 * Replays a captured call for AspectJ around advice: the state array holds a TaskRewardFragment,
 * its TaskRewardViewModel4Fragment, an AppInfoProvider array and the JoinPoint, and run passes all
 * four to TaskRewardFragment.runHandleActions.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleActionEventsClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public HandleActionEventsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the replay is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52221);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // state[2] holds the providers as one AppInfoProvider[] object, so the varargs travel as a
        // single array; args itself is never read.
        TaskRewardFragment.runHandleActions((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1],
                (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
