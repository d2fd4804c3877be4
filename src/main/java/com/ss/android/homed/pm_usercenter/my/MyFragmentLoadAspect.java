/*
 * AroundClosure that passes a captured MyFragment, MyViewModel and JoinPoint to
 * MyFragment.resumeModel, unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentLoadAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLoadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run args go only to this proxy check; the forwarded call uses the constructor's
        // state array instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56952);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        MyFragment.resumeModel((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
