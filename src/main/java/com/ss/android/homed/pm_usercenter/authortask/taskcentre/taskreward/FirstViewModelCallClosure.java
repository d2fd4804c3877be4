/*
 * Replays a captured call for AspectJ around advice: the state array holds a TaskRewardFragment,
 * its TaskRewardViewModel4Fragment and the JoinPoint, and run passes them to
 * TaskRewardFragment.runResumeRefresh.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstViewModelCallClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FirstViewModelCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the replay is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52216);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Only the captured state is read, never args, and each slot is cast by its position.
        TaskRewardFragment.runResumeRefresh((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
