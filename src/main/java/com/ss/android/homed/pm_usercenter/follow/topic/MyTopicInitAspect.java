/*
 * Around-closure that passes its six captured values to MyTopicListFragment.adviseStart: fragment,
 * view model, two Strings, a Bundle and the JoinPoint. PatchProxy.proxy can report isSupported and
 * take over first.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyTopicInitAspect extends AroundClosure {
    public MyTopicInitAspect(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 55370);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // The two String slots share a type, so the casts cannot catch them being swapped. The
        // Bundle slot may hold null without failing here.
        MyTopicListFragment.adviseStart((MyTopicListFragment)state[0], (MyTopicListViewModel)state[1], (String)state[2],
                (String)state[3], (Bundle)state[4], (JoinPoint)state[5]);
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
