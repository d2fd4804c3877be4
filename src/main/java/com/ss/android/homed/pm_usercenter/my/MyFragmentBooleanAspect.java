/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel and JoinPoint to
 * MyFragment.pauseModel, unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentBooleanAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentBooleanAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56953);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state array is read by position, so it needs at least three elements in this order;
        // run returns null after the forward.
        Object[] state = this.state;
        MyFragment.pauseModel((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
