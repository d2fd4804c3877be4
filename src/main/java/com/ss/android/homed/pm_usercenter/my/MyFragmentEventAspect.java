/*
 * AroundClosure that forwards its three captured state slots to MyFragment.registerListeners and
 * returns null, with PatchProxy given the first chance to handle the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentEventAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentEventAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56944);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The argument order MyFragment, MyViewModel, JoinPoint mirrors the constructor array;
        // swapping slots fails at the casts.
        MyFragment.registerListeners((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
