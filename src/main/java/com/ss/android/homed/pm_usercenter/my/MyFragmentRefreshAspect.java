/*
 * AroundClosure that passes a captured MyFragment, MyViewModel and JoinPoint to
 * MyFragment.unregisterListeners and returns null, unless PatchProxy handles the call first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentRefreshAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRefreshAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56945);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reading this.state into a local once keeps all three slot reads on the same array
        // reference.
        Object[] state = this.state;
        MyFragment.unregisterListeners((MyFragment) state[0], (MyViewModel) state[1], (JoinPoint) state[2]);
        return (Object) null;
    }
}
