/*
 * AroundClosure that forwards its captured state to MyFragment.onBindPhoneClick and returns null;
 * when PatchProxy reports isSupported, its result is returned and the forward never runs.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentContextOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentContextOnlyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56943);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Four slots are read by index in the order MyFragment, MyViewModel, Context, JoinPoint; a
        // null slot passes through the cast unchanged.
        Object[] state = this.state;
        MyFragment.onBindPhoneClick((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
