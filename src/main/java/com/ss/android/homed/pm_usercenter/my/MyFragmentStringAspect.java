/*
 * AroundClosure that forwards a captured MyFragment, MyViewModel, String and JoinPoint to
 * MyFragment.loadTabData and returns null, unless PatchProxy handles the call first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentStringAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentStringAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56932);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The String in slot 2 may be null; the cast accepts it and passes it on to loadTabData as
        // is.
        Object[] state = this.state;
        MyFragment.loadTabData((MyFragment) state[0], (MyViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
