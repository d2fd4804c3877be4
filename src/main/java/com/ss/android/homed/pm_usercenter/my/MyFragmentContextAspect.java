/*
 * AroundClosure whose run hands its four captured state slots to MyFragment.initModelWithContext;
 * a supported PatchProxy result short-circuits the forward and is returned instead.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentContextAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56930);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The expected slot order is MyFragment, MyViewModel, Context, JoinPoint. The run args are
        // not used here, so all inputs must come from the constructor array.
        Object[] state = this.state;
        MyFragment.initModelWithContext((MyFragment) state[0], (MyViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
