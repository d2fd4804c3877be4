/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel and JoinPoint to
 * MyFragment.refreshModel and returns null, unless PatchProxy reports a supported result first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentViewModelAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentViewModelAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56933);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The JoinPoint is the last slot read, here index 2, matching its place at the end of the
        // forwarded argument list.
        Object[] state = this.state;
        MyFragment.refreshModel((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
