/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel, String and JoinPoint to
 * MyFragment.trackTab and yields null, unless PatchProxy's supported result comes first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentStringTrackAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentStringTrackAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56949);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // This layout is the same as in the closures for loadTabData and updateModelWithString;
        // only the target method differs.
        Object[] state = this.state;
        MyFragment.trackTab((MyFragment) state[0], (MyViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
