/*
 * Around-closure that calls MyTopicListFragment.adviseGoToTopicList with the fragment,
 * MyTopicListViewModel, Context and JoinPoint it captured. A PatchProxy.proxy check comes first
 * and can return the proxy's result early.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTopicContextAspect extends AroundClosure {
    public MyTopicContextAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55371);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Slot 1 must be a MyTopicListViewModel, not the FollowTopicListViewModel used by the
        // follow-topic closures. Otherwise the cast throws ClassCastException.
        MyTopicListFragment.adviseGoToTopicList((MyTopicListFragment)state[0], (MyTopicListViewModel)state[1], (Context)state[2],
                (JoinPoint)state[3]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
