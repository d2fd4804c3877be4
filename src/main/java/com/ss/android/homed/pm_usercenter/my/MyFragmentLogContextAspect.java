package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.openPage. The state holds the fragment, view model, context, a
 * string, log params and join point, six slots in all.
 */
public class MyFragmentLogContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLogContextAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // When a patch handles this id, the page is not opened here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56939);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The join point sits in slot 5, after the log params.
        MyFragment.openPage((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Context) objArr2[2], (String) objArr2[3], (ILogParams) objArr2[4], (JoinPoint) objArr2[5]);
        return (Object) null;
    }
}
