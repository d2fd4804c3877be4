package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.updateModelWithString. The state holds the fragment, view model,
 * string and join point.
 */
public class MyFragmentStringOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentStringOnlyAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If a patch supports this id, the update is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56951);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Slot order must match the woven call site exactly.
        MyFragment.updateModelWithString((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (String) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
