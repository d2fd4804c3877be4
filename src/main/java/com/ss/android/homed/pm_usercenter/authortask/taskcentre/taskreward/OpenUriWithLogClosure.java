/*
 * Replays a captured call for AspectJ around advice: the state array holds a TaskRewardFragment,
 * its TaskRewardViewModel4Fragment, a Context, a URL string, the ILogParams and the JoinPoint, and
 * run passes all six to TaskRewardFragment.runOpenUrl.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenUriWithLogClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OpenUriWithLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the replay is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52220);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots are cast by position, so the captured array must keep this exact order of six
        // values; args is never read.
        TaskRewardFragment.runOpenUrl((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
