package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.openMessageCenter. The state holds the fragment, view model,
 * context and join point.
 */
public class MyFragmentContextLogAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentContextLogAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported hot patch result replaces opening the message center.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56940);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Slot order must match the woven call site, or the casts fail.
        MyFragment.openMessageCenter((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
