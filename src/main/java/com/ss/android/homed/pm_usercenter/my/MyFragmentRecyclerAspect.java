package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.notifyViewHolders. The state holds the fragment, view model, a
 * boxed Boolean, the RecyclerView and the join point.
 */
public class MyFragmentRecyclerAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A patched result short-circuits the original call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56931);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // The Boolean stays boxed here, so a null slot passes through without unboxing.
        MyFragment.notifyViewHolders((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Boolean) objArr2[2], (RecyclerView) objArr2[3], (JoinPoint) objArr2[4]);
        return (Object) null;
    }
}
