/*
 * Wraps a captured argument array as an AspectJ AroundClosure whose run forwards those arguments
 * to MyFragmentLevelUpListener.showLevelUp, after first letting PatchProxy answer the call.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.a.a.b;

public class MyFragment5Aspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragment5Aspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy reports isSupported, its result is returned and the forward is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56920);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 0 to 4 must hold the listener, MyViewModel, Context, the boxed int and the
        // JoinPoint in that order, or the casts throw ClassCastException.
        Object[] state = this.state;
        // b.a unboxes slot 3 to a primitive int, so that slot must hold a number wrapper
        // and not null.
        MyFragmentLevelUpListener.showLevelUp((MyFragmentLevelUpListener) state[0], (MyViewModel) state[1], (Context) state[2], b.a(state[3]), (JoinPoint) state[4]);
        return (Object) null;
    }
}
