package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.onBindPhoneClick. The state holds the fragment, view model,
 * context and join point.
 */
public class MyFragmentContextOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentContextOnlyAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If a patch supports this id, the click handler is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56943);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The casts assume the four-slot order fixed at construction.
        MyFragment.onBindPhoneClick((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
