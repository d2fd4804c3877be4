package com.ss.android.homed.pm_usercenter.my;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for MyFragment.refreshViewHolders. It has the same five-slot state layout as the
 * other recycler closures.
 */
public class MyFragmentRecyclerContextAspect extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MyFragmentRecyclerContextAspect(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported hot patch takes over and the original refresh does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 56936);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Slot 2 is a boxed Boolean and slot 3 a RecyclerView, and any other type throws here.
        MyFragment.refreshViewHolders((MyFragment) objArr2[0], (MyViewModel) objArr2[1], (Boolean) objArr2[2], (RecyclerView) objArr2[3], (JoinPoint) objArr2[4]);
        return (Object) null;
    }
}
