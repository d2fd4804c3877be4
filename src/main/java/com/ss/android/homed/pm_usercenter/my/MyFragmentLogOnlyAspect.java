/*
 * AroundClosure that, unless PatchProxy handles the call, hands its captured MyFragment,
 * MyViewModel, ILogParams and JoinPoint to MyFragment.updateModelLogParams and returns null.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentLogOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLogOnlyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56947);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The state needs at least four slots, with ILogParams at index 2 ahead of the JoinPoint
        // at index 3.
        Object[] state = this.state;
        MyFragment.updateModelLogParams((MyFragment) state[0], (MyViewModel) state[1], (ILogParams) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
