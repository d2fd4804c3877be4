package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.searchWithCallback. The state slots are the fragment, view model,
 * DataCallback and join point.
 */
public class MyFragmentSearchAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentSearchAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result bypasses the search call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56938);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Results reach the caller through the callback, so run itself returns null.
        MyFragment.searchWithCallback((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (DataCallback) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
