package com.ss.android.homed.pm_usercenter.my;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.updateModelLogParams. Its state slots are the fragment, view
 * model, log params and join point.
 */
public class MyFragmentLogOnlyAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentLogOnlyAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A patch supporting this id bypasses the log-param update.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56947);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The log params in slot 2 are passed through without any check.
        MyFragment.updateModelLogParams((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (ILogParams) objArr2[2], (JoinPoint) objArr2[3]);
        return (Object) null;
    }
}
