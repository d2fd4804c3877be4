/*
 * AroundClosure that forwards six captured slots to MyFragment.openPage: the fragment,
 * MyViewModel, a Context, a String, ILogParams and the JoinPoint. A supported PatchProxy result
 * replaces the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentLogContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLogContextAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56939);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 3 is cast to String and slot 4 to ILogParams, so reversing them throws
        // ClassCastException, while a null in either passes the cast.
        Object[] state = this.state;
        MyFragment.openPage((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return (Object) null;
    }
}
