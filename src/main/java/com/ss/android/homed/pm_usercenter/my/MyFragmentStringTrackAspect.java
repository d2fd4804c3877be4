package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.trackTab. The state holds the fragment, view model, tab string and
 * join point.
 */
public class MyFragmentStringTrackAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentStringTrackAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // When a patch handles this id, tracking does not run here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56949);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The string in slot 2 is passed on as is, including null.
        MyFragment.trackTab((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (String) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
