/*
 * Around-closure that calls MyTopicListFragment.adviseScrollRefresh with the fragment, view model
 * and JoinPoint it captured. When PatchProxy.proxy answers isSupported first, its result is
 * returned instead.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTopicRetryAspect extends AroundClosure {
    public MyTopicRetryAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55374);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // run ignores its data argument, so the state array built at construction is the only
        // input.
        MyTopicListFragment.adviseScrollRefresh((MyTopicListFragment)state[0], (MyTopicListViewModel)state[1], (JoinPoint)state[2]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
