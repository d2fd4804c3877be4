/*
 * Replays a captured call for AspectJ around advice: the state array holds a TaskRewardFragment,
 * its TaskRewardViewModel4Fragment, a Context, an AuthorLevelDataHelper.BannerItem and the
 * JoinPoint, and run passes all five to TaskRewardFragment.runBannerClick.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.taskreward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopBannerClickClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public TopBannerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the replay is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52222);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots are cast by position, so the captured array must keep this order of five values;
        // args is never read.
        TaskRewardFragment.runBannerClick((TaskRewardFragment) state[0], (TaskRewardViewModel4Fragment) state[1], (Context) state[2],
                (AuthorLevelDataHelper.BannerItem) state[3], (JoinPoint) state[4]);
        return null;
    }
}
