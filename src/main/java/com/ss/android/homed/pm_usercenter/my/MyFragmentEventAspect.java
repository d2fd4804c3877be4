package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.registerListeners. Its state slots are the fragment, view model
 * and join point.
 */
public class MyFragmentEventAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentEventAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result replaces listener registration.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56944);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Registration has no return value, so run returns null.
        MyFragment.registerListeners((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (JoinPoint) objArr2[2]);
        return (Object) null;
    }
}
