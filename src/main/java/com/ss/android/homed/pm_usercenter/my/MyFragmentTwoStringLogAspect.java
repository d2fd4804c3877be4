package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.startModelWithLogParams. Its seven state slots are the fragment,
 * view model, context, two strings, log params and join point.
 */
public class MyFragmentTwoStringLogAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentTwoStringLogAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A patched result short-circuits the model start.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56941);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Both strings are adjacent, so swapping them at the call site would go unnoticed by the
        // casts.
        MyFragment.startModelWithLogParams((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], (String) objArr2[3], (String) objArr2[4], (ILogParams) objArr2[5], (JoinPoint) objArr2[6]);
        return (Object) null;
    }
}
