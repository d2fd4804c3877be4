/*
 * AroundClosure that forwards a captured MyFragment, View and JoinPoint to
 * MyFragment.handleViewClick. It is the only closure here that carries no MyViewModel, and a
 * supported PatchProxy result skips the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentViewClickAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentViewClickAspect(Object[] state) {
        super(state);
    }

    /**
     * run declares throws Throwable, so any exception raised by the forwarded call passes straight
     * out to the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56942);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        MyFragment.handleViewClick((MyFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
