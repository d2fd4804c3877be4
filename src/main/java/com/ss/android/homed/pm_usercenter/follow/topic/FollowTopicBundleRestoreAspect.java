/*
 * Around-closure that forwards the captured fragment, view model, Bundle and JoinPoint to
 * FollowTopicListFragment.saveModelState and returns null. It does this only when PatchProxy.proxy
 * does not take over.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowTopicBundleRestoreAspect extends AroundClosure {
    public FollowTopicBundleRestoreAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55298);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // The slot order is fixed by whoever constructs this closure. Swapping the Bundle and
        // JoinPoint slots would throw ClassCastException here.
        FollowTopicListFragment.saveModelState((FollowTopicListFragment)state[0], (FollowTopicListViewModel)state[1],
                (Bundle)state[2], (JoinPoint)state[3]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
