/*
 * AroundClosure that hands a captured MyFragment, MyViewModel, DataCallback and JoinPoint to
 * MyFragment.searchWithCallback, unless PatchProxy's supported result is returned first.
 */
package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentSearchAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentSearchAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 56938);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 is cast to the raw DataCallback type, so the cast succeeds for any DataCallback
        // whatever its type argument.
        MyFragment.searchWithCallback((MyFragment) state[0], (MyViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return (Object) null;
    }
}
