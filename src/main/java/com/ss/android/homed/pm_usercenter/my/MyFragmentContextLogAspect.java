/*
 * AroundClosure that calls MyFragment.openMessageCenter with the MyFragment, MyViewModel, Context
 * and JoinPoint captured at construction and returns null, unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentContextLogAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentContextLogAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // quickRedirect is static, so every instance of this class shares one value for this
        // check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56940);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        MyFragment.openMessageCenter((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
