/*
 * AroundClosure that passes its four captured state slots to MyFragment.updateModelWithString; if
 * PatchProxy returns a supported result, that result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentStringOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentStringOnlyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56951);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The slots are read as MyFragment, MyViewModel, String, JoinPoint; the run args never
        // reach the forwarded method.
        Object[] state = this.state;
        MyFragment.updateModelWithString((MyFragment) state[0], (MyViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
