package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.refreshModel. The state holds only the fragment, view model and
 * join point.
 */
public class MyFragmentViewModelAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentViewModelAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result replaces the refresh call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56933);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The call returns nothing, so run always yields null unless a patch answers.
        MyFragment.refreshModel((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (JoinPoint) objArr2[2]);
        return (Object) null;
    }
}
